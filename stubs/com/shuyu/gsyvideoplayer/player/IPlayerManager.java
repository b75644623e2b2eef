// Stand-in for GSYVideoPlayer's player-engine interface (GSYVideoPlayer is not served).
// An engine here controls the android.media.MediaPlayer that the player view plays through.
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

public interface IPlayerManager {
    /** Called by the player view once Android's MediaPlayer is prepared. */
    void setMediaPlayer(MediaPlayer mediaPlayer);

    void pause();

    void release();
}
