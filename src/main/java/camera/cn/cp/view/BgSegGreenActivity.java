package camera.cn.cp.view;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseFaceUnityActivity;
import camera.cn.cp.entity.FunctionConfigModel;

/**
 * Green-screen camera, opened from GreenMainActivity in photo or live (video) mode. The gimbal
 * controls (speed, BLE state, more, settings) are hidden here.
 */
public class BgSegGreenActivity extends BaseFaceUnityActivity {
    /** Intent extra: photo or live. */
    public static final String MODE = "mode";
    public static final int photo = 0;
    public static final int live = 1;

    @Override
    protected int getFunctionType() {
        return FunctionConfigModel.BG_SEG_GREEN;
    }

    @Override
    protected int getStubBottomLayoutResID() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        SetGreen();
        mRadiogroup.check(getIntent().getIntExtra(MODE, photo) == live ? R.id.video : R.id.photo);
    }
}
