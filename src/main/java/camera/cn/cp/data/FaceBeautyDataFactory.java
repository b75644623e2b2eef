/*
 * Holds the beauty panel's two settings, the chosen filter index and an on/off flag, beside one
 * FaceBeauty made from the beautification bundle. Choosing a filter writes its key into that
 * FaceBeauty and reports the filter's label to the listener. The switch only stores the flag and
 * reports it, leaving FaceBeauty untouched. bindCurrentRenderer hands the FaceBeauty to the
 * FURenderKit singleton.
 */
package camera.cn.cp.data;

import camera.cn.cp.DemoConfig;
import camera.cn.cp.R;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.ui.infe.AbstractFaceBeautyDataFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Data of the beauty panel: the filters and the beauty switch, applied to the renderer's
 * FaceBeauty and reported to the screen.
 */
public class FaceBeautyDataFactory extends AbstractFaceBeautyDataFactory {

    public interface FaceBeautyListener {
        /** @param res string resource naming the chosen filter */
        void onFilterSelected(int res);

        void onFaceBeautyEnable(boolean enable);
    }

    /**
     * Kept parallel to FILTER_NAMES, so one index picks both the key and the label: for example, 2
     * gives "bailiang" and fu_filter_fair. Valid indexes are 0 to 3.
     */
    private static final String[] FILTER_KEYS = {"origin", "ziran", "bailiang", "fennen"};
    private static final List<Integer> FILTER_NAMES = Arrays.asList(
            R.string.fu_filter_origin, R.string.fu_filter_natural, R.string.fu_filter_fair, R.string.fu_filter_pink);

    private final FaceBeautyListener mFaceBeautyListener;
    private final FaceBeauty mFaceBeauty = new FaceBeauty(DemoConfig.BUNDLE_FACE_BEAUTIFICATION);
    private int mCurrentFilterIndex = 0;
    private boolean mFaceBeautyEnable = true;

    public FaceBeautyDataFactory(FaceBeautyListener listener) {
        mFaceBeautyListener = listener;
    }

    /** Puts this factory's beauty settings on the current renderer. */
    public void bindCurrentRenderer() {
        FURenderKit.getInstance().setFaceBeauty(mFaceBeauty);
    }

    @Override
    public List<Integer> getFilterNames() {
        return FILTER_NAMES;
    }

    @Override
    public int getCurrentFilterIndex() {
        return mCurrentFilterIndex;
    }

    @Override
    public void onFilterSelected(int index) {
        mCurrentFilterIndex = index;
        mFaceBeauty.setFilterName(FILTER_KEYS[index]);
        // mFaceBeautyListener is used here without a null check, so the listener given to the
        // constructor must be non-null.
        mFaceBeautyListener.onFilterSelected(FILTER_NAMES.get(index));
    }

    @Override
    public boolean isFaceBeautyEnable() {
        return mFaceBeautyEnable;
    }

    @Override
    public void enableFaceBeauty(boolean enable) {
        mFaceBeautyEnable = enable;
        mFaceBeautyListener.onFaceBeautyEnable(enable);
    }
}
