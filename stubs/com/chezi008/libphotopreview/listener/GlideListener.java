// Stand-in for the chezi008 PhotoPreview library (com.chezi008.libphotopreview), which no registry
// serves: a small working preview screen with only the members the app calls.
package com.chezi008.libphotopreview.listener;

import android.widget.ImageView;

/** Loads one item into the preview's image view (the app hands this on to Glide). */
public interface GlideListener {
    void loadLocalImage(ImageView view, String path);
}
