// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class XfermodeRadioButton extends RadioButton {
    public XfermodeRadioButton(Context context) {
        super(context);
    }

    public XfermodeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
