// Stand-in for GSYVideoPlayer's engine factory (GSYVideoPlayer is not served).
// It keeps one engine of the chosen class; the default is the system MediaPlayer engine.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManagerClass = SystemPlayerManager.class;
    private static IPlayerManager playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> managerClass) {
        playManagerClass = managerClass;
        playManager = null;
    }

    public static IPlayerManager getPlayManager() {
        if (playManager == null) {
            try {
                playManager = playManagerClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                playManager = new SystemPlayerManager();
            }
        }
        return playManager;
    }
}
