// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (GSYVideoPlayer is not served):
// a frame with Android's own VideoView, a back button and a full-screen button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private boolean pausedWhilePlaying;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        videoView.setOnPreparedListener(mp -> PlayerFactory.getPlayManager().setMediaPlayer(mp));
    }

    /**
     * Here cacheWithPlay and title are ignored, unlike GSYVideoPlayer, which caches the video
     * while it plays and shows the title.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return url != null;
    }

    public void startPlayLogic() {
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Empty body in this stub; in GSYVideoPlayer this sets whether full screen follows the video's
     * size.
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /**
     * Empty body in this stub; in GSYVideoPlayer this switches the touch gestures for seeking,
     * volume and brightness.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void onVideoPause() {
        pausedWhilePlaying = videoView.isPlaying();
        videoView.pause();
    }

    public void onVideoResume() {
        if (pausedWhilePlaying) {
            videoView.start();
        }
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return videoView::stopPlayback;
    }
}
