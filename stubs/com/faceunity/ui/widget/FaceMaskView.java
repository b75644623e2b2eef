// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Only a layout type of an unused poster screen. */
public class FaceMaskView extends View {
    public FaceMaskView(Context context) {
        super(context);
    }

    public FaceMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
