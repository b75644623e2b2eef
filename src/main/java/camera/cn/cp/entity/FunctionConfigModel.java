package camera.cn.cp.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Which extra controls a camera screen offers, by the screen's function type (getFunctionType of
 * BaseFaceUnityActivity).
 */
public class FunctionConfigModel {
    /** The beauty camera screens (FaceBeautyActivity and its YOLO versions). */
    public static final int FACE_BEAUTY = 1;
    /** The green-screen camera (BgSegGreenActivity). */
    public static final int BG_SEG_GREEN = 10;

    public static Map<Integer, FunctionConfigModel> functionSwitchMap = new HashMap<>();

    static {
        functionSwitchMap.put(FACE_BEAUTY, new FunctionConfigModel(true, true, true));
        functionSwitchMap.put(BG_SEG_GREEN, new FunctionConfigModel(false, false, true));
    }

    /** "More" offers the 480p / 720p / 1080p choice. */
    public boolean isOpenResolutionChange;
    /** "More" opens the choice of a photo or video (SelectDataActivity). */
    public boolean isOpenPhotoVideo;
    /** A tap on the preview focuses there and shows the exposure bar. */
    public boolean isShowAutoFocus;

    public FunctionConfigModel(boolean isOpenResolutionChange, boolean isOpenPhotoVideo, boolean isShowAutoFocus) {
        this.isOpenResolutionChange = isOpenResolutionChange;
        this.isOpenPhotoVideo = isOpenPhotoVideo;
        this.isShowAutoFocus = isShowAutoFocus;
    }
}
