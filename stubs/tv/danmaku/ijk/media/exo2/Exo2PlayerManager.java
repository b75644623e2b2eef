// Stand-in for GSYVideoPlayer's Exo2 engine (ExoPlayer is not served): it plays through
// Android's own MediaPlayer like the system engine.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

public class Exo2PlayerManager extends SystemPlayerManager {
}
