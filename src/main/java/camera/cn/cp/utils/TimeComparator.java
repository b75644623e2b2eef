package camera.cn.cp.utils;

import com.chezi008.libphotopreview.bean.PhotoBean;

import java.io.File;
import java.util.Comparator;

/**
 * Orders media files newest first, by the time each file was last written.
 */
public class TimeComparator implements Comparator<PhotoBean> {

    @Override
    public int compare(PhotoBean a, PhotoBean b) {
        return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
    }
}
