/*
 * Runs an SSD detection model through a TensorFlow Lite Interpreter. create maps the model file,
 * reads the labels, builds the instance and then the interpreter, which also records how many
 * detection slots the model outputs. recognizeImage fills the one reusable input buffer from the
 * bitmap, runs the model into four freshly allocated output arrays and turns the first count slots
 * into Recognition objects with pixel boxes. The setters change the shared Options object and then
 * rebuild the interpreter. close drops the interpreter, and recognizeImage needs a live one.
 */
package org.tensorflow.lite.examples.detection.tflite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.common.FileUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SSD 目标检测模型（TensorFlow Lite Object Detection API 导出的 detect.tflite）。
 * 输入：inputSize x inputSize 的 RGB 图（量化模型每通道 1 字节，否则 float 归一化到 [-1,1]）；
 * 输出：位置 [1][N][4]（top,left,bottom,right 归一化）、类别 [1][N]、分数 [1][N]、个数 [1]。
 */
public class TFLiteObjectDetectionAPIModel implements Detector {

    /**
     * With mean and std both 127.5, a channel value of 0 maps to -1, 255 maps to 1 and 64 maps to
     * about -0.498.
     */
    private static final float IMAGE_MEAN = 127.5f;
    private static final float IMAGE_STD = 127.5f;

    private final MappedByteBuffer model;
    private final List<String> labels;
    private final int inputSize;
    private final boolean isQuantized;
    private final int[] intValues;
    private final ByteBuffer imgData;
    private final Interpreter.Options options = new Interpreter.Options();
    private Interpreter tfLite;
    private int numDetections;

    private TFLiteObjectDetectionAPIModel(MappedByteBuffer model, List<String> labels, int inputSize, boolean isQuantized) {
        this.model = model;
        this.labels = labels;
        this.inputSize = inputSize;
        this.isQuantized = isQuantized;
        intValues = new int[inputSize * inputSize];
        // The buffer holds three channels per pixel, each one byte or one 4-byte float. For
        // inputSize 300 that is 270000 bytes quantized or 1080000 bytes as floats.
        imgData = ByteBuffer.allocateDirect(inputSize * inputSize * 3 * (isQuantized ? 1 : 4));
        // Native byte order lays out the values written by putFloat the way the interpreter reads
        // them.
        imgData.order(ByteOrder.nativeOrder());
    }

    /**
     * 从 assets 读取模型与标签并创建解释器。模型或标签不存在时抛出 IOException。
     */
    public static Detector create(Context context, String modelFilename, String labelFilename,
                                  int inputSize, boolean isQuantized) throws IOException {
        MappedByteBuffer model = FileUtil.loadMappedFile(context, modelFilename);
        List<String> labels = FileUtil.loadLabels(context, labelFilename);
        TFLiteObjectDetectionAPIModel d = new TFLiteObjectDetectionAPIModel(model, labels, inputSize, isQuantized);
        d.recreateInterpreter();
        return d;
    }

    private void recreateInterpreter() {
        // Any current interpreter is released before it is replaced. On the first call tfLite is
        // still null, so close does nothing.
        close();
        tfLite = new Interpreter(model, options);
        // Output 0 is the [1][N][4] location tensor, so shape()[1] is N, which sizes every output
        // array in recognizeImage.
        numDetections = tfLite.getOutputTensor(0).shape()[1];
    }

    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap) {
        // The bitmap must be inputSize by inputSize, because getPixels writes width times height
        // ints into intValues, which holds exactly inputSize squared.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        imgData.rewind();
        for (int pixel : intValues) {
            int r = (pixel >> 16) & 0xFF;
            int g = (pixel >> 8) & 0xFF;
            int b = pixel & 0xFF;
            if (isQuantized) {
                imgData.put((byte) r);
                imgData.put((byte) g);
                imgData.put((byte) b);
            } else {
                imgData.putFloat((r - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat((g - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat((b - IMAGE_MEAN) / IMAGE_STD);
            }
        }

        float[][][] outputLocations = new float[1][numDetections][4];
        float[][] outputClasses = new float[1][numDetections];
        float[][] outputScores = new float[1][numDetections];
        float[] outputCount = new float[1];
        Map<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, outputLocations);
        outputs.put(1, outputClasses);
        outputs.put(2, outputScores);
        outputs.put(3, outputCount);
        tfLite.runForMultipleInputsOutputs(new Object[]{imgData}, outputs);

        // The reported count arrives as a float. It is truncated and capped at N, so the loop
        // cannot index past the output arrays.
        int count = Math.min(numDetections, (int) outputCount[0]);
        List<Recognition> recognitions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // labelmap.txt 第 0 行是背景占位 "???"，模型的类别 0 对应第 1 行
            int labelIndex = (int) outputClasses[0][i] + 1;
            String title = labelIndex < labels.size() ? labels.get(labelIndex) : "";
            // The model gives top, left, bottom, right as fractions, while RectF takes left, top,
            // right, bottom, hence the indices 1, 0, 3, 2. With inputSize 300, [0.1, 0.2, 0.5,
            // 0.6] becomes RectF(60, 30, 180, 150).
            RectF location = new RectF(
                    outputLocations[0][i][1] * inputSize,
                    outputLocations[0][i][0] * inputSize,
                    outputLocations[0][i][3] * inputSize,
                    outputLocations[0][i][2] * inputSize);
            recognitions.add(new Recognition("" + i, title, outputScores[0][i], location));
        }
        return recognitions;
    }

    @Override
    public void close() {
        if (tfLite != null) {
            tfLite.close();
            tfLite = null;
        }
    }

    @Override
    public void setNumThreads(int numThreads) {
        options.setNumThreads(numThreads);
        // Options are read when an Interpreter is constructed, so the new setting takes effect
        // only through the rebuild.
        recreateInterpreter();
    }

    @Override
    public void setUseNNAPI(boolean isChecked) {
        options.setUseNNAPI(isChecked);
        recreateInterpreter();
    }
}
