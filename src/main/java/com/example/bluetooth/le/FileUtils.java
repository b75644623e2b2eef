/*
 * Static helpers for an Android app: copying an asset into a device directory, scanning a
 * directory for a name containing "AB", turning a string array into a list, deleting a directory
 * tree and reading a .txt file as UTF-8 text. copyAssets2SD creates the target directory, hands
 * the byte copy to copyBigDataToSD and records the outcome in the shared static copy flag. getFile
 * reports its match through the static file_uri field, which keeps its value between calls.
 */
package com.example.bluetooth.le;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Set by each copyAssets2SD call: true after a completed copy, false when copyBigDataToSD
     * threw an IOException.
     */
    public static boolean copy;
    /**
     * 参数
     *
     * @param context      上下文
     * @param sd_path      复制到手机的目录
     * @param assets_path  assets中的文件名称
     * @return 复制后的路径，失败时为null
     */

    public static String copyAssets2SD(Context context, String sd_path, String assets_path) {


        File destDir = new File(sd_path);

        if (!destDir.exists()) {

            destDir.mkdirs();
        }


        // The destination path is plain concatenation, so sd_path needs its own trailing
        // separator; for example "/sdcard/app" + "a.db" gives "/sdcard/appa.db".
        File file = new File(sd_path + assets_path);

        try {

            copy = copyBigDataToSD(context, assets_path, file.getAbsolutePath());

        } catch (IOException e) {

            e.printStackTrace();
            copy = false;

        }

        if (copy) {

            return file.getAbsolutePath();

        } else {

            return null;
        }

    }

    /**
     * assetName is the asset name to read and fileName the destination path, which is
     * overwritten.
     */
    public static boolean copyBigDataToSD(Context context, String assetName, String fileName) throws IOException {

        OutputStream outs = new FileOutputStream(fileName);

        InputStream mInputStream = context.getAssets().open(assetName);

        int byteCount = 0;

        byte[] buffer = new byte[1024];

        // read returns -1 at end of stream, ending the loop; each chunk of up to 1024 bytes is
        // written with its real count, so the last partial buffer adds no stale bytes.
        while ((byteCount = mInputStream.read(buffer)) > 0) {

            outs.write(buffer, 0, byteCount);

        }

        Log.e("FlieUtils==", "复制到sd卡完成" + fileName);

        outs.flush();

        mInputStream.close();

        outs.close();

        // Returns true on every normal path; a failed copy shows up only as the thrown
        // IOException.
        return true;
    }

    /**
     * Holds the last name containing "AB" seen by getFile; it stays "" until a match and is not
     * reset between calls.
     */
    public static String file_uri = "";

    public static String getFile(final String filepath) {
        File file = new File(filepath);
        if (file.isDirectory()) {

            file.listFiles();

            // The filter is used only for its side effect: it returns false for every entry, so
            // the returned array is empty and discarded, while each name containing "AB"
            // overwrites file_uri, leaving the last one in listing order.
            file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    final File f = new File(dir, name);
                    //  文件名包含 AB 即为压缩包，记录其文件名
                    if (name.contains("AB")) {
                        file_uri = name;
                    }
                    Log.i("getFile", "name--:" + name + "--" + f.getName());
                    return false;
                }
            });
        }
        // For a non-directory or a directory with no match, this returns whatever file_uri already
        // held.
        return file_uri;
    }


    public static void ImageLoader() {



    }



    public static void GlideShow(Context context, String image_url,ImageView imageView) {

    }


    public static void GlideShow(Activity activity, String image_url,ImageView imageView) {

    }


    public static List<String> Animation(String[] stringArray) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            stringList.add(stringArray[i]);
            Log.i("fromJson", "stringList--:" + stringArray[i]);
            Log.i("fromJson", "stringList--:" + stringList.get(i));
        }
        return stringList;
    }

    public static boolean deleteDir(File dir) {


        // Children are deleted depth-first before the directory itself, because a directory must
        // be empty before delete can succeed; listFiles can return null, hence the check.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    deleteDir(children[i]);
                }
            }
        }
        if (dir.exists()) {
            // 目录此时为空，可以删除
            dir.delete();
        }
        // Returns true whether or not the deletes succeeded.
        return true;
    }




    /**
     * 读取txt文件中的内容
     */
    public static String getFileContent(File file) {
        if (file.isDirectory()) {
            return "";
        }

        String content = "";

        // Only the name suffix is checked, so "notestxt" also passes; any other name returns "".
        if (file.getName().endsWith("txt")) {

        } else {

            return "";
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            //处理编码
            InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufReader = new BufferedReader(isReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {

                // readLine strips line endings and "\n" is appended to each line, so "\r\n"
                // becomes "\n" and a last line without a newline still gets one.
                content += line + "\n";

            }
            inputStream.close();
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        // After a read error, this holds the lines read so far; if the file was not found, it is
        // "".
        return content;
    }


}
