// Stand-in for the chezi008 PhotoPreview library (com.chezi008.libphotopreview), which no registry
// serves: a small working preview screen with only the members the app calls.
package com.chezi008.libphotopreview.manager;

import com.chezi008.libphotopreview.listener.GlideListener;

public class PreviewListenerManager {
    private static final PreviewListenerManager INSTANCE = new PreviewListenerManager();

    public GlideListener glideListener;

    public static PreviewListenerManager getInstance() {
        return INSTANCE;
    }
}
