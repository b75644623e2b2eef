// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Only a layout type of an unused video screen. */
public class CustomImageButton extends ImageButton {
    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
