// Stand-in for GSYVideoPlayer's player bridge (GSYVideoPlayer is not served).
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    void releaseMediaPlayer();
}
