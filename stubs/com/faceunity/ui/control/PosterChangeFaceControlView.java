// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Only a layout type of an unused poster screen. */
public class PosterChangeFaceControlView extends FrameLayout {
    public PosterChangeFaceControlView(Context context) {
        super(context);
    }

    public PosterChangeFaceControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
