package camera.cn.cp.data;

import camera.cn.cp.DemoConfig;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.ui.entity.PropBean;

/**
 * Props of a camera function. For the gesture function (17) the props need the hand-gesture AI
 * processor, which this factory loads on the renderer and releases again.
 */
public class PropDataFactory {
    /** Function type of gesture recognition. */
    public static final int TYPE_GESTURE = 17;

    public interface PropListener {
        void onItemSelected(PropBean propBean);
    }

    private final int mPropType;

    /**
     * @param listener     hears the props chosen on a prop panel; the camera screens show none
     * @param propType     camera function type
     * @param defaultIndex prop shown first on such a panel
     */
    public PropDataFactory(PropListener listener, int propType, int defaultIndex) {
        mPropType = propType;
    }

    public void bindCurrentRenderer() {
        if (mPropType == TYPE_GESTURE) {
            FUAIKit.getInstance().loadAIProcessor(DemoConfig.BUNDLE_AI_HAND, FUAITypeEnum.FUAITYPE_HANDGESTURE);
        }
    }

    public void releaseAIProcessor() {
        if (mPropType == TYPE_GESTURE) {
            FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_HANDGESTURE);
        }
    }
}
