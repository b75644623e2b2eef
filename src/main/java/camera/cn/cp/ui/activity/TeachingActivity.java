package camera.cn.cp.ui.activity;

import android.os.Bundle;
import android.view.View;

import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityTeachingBinding;
import camera.cn.cp.utils.PreferencesUtil;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Plays a tutorial video whose address comes from the "play_video" extra.
 */
public class TeachingActivity extends BaseActivity {

    private ActivityTeachingBinding teachingBinding;
    private IPlayerManager playManager;
    private boolean first;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "first" preference, false when absent, selects the Exo player and turns on the
        // rotation controls. It is read before super.onCreate, which runs initView. The switch is a
        // static factory setting, so it also applies to players created afterwards.
        first = PreferencesUtil.getBoolean("first", false);
        super.onCreate(savedInstanceState);

        if (first) {
            //EXO模式
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }
        playManager = PlayerFactory.getPlayManager();
    }


    @Override
    public View getLayoutView() {
        teachingBinding = ActivityTeachingBinding.inflate(getLayoutInflater());
        return teachingBinding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        teachingBinding.player.setUp(extras.getString("play_video"), true, null);
        teachingBinding.player.startPlayLogic();

        teachingBinding.player.getBackButton().setOnClickListener(v -> finish());

        if (first) {
            teachingBinding.player.setAutoFullWithSize(true);
            //设置旋转
            orientationUtils = new OrientationUtils(this, teachingBinding.player);

            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            teachingBinding.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                }
            });

            teachingBinding.player.setIsTouchWiget(true);

        }

    }

    @Override
    public void bindListener() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both the view and the manager taken in onCreate. The manager may be null.
        teachingBinding.player.onVideoPause();
        if (playManager != null) {
            playManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        teachingBinding.player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view's media player first, then the factory manager taken in onCreate, then
        // the orientation listener taken in initView.
        teachingBinding.player.getGSYVideoManager().releaseMediaPlayer();
        if (playManager != null) {
            playManager.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
