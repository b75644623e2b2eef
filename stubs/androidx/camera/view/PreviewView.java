// Stand-in for androidx.camera.view.PreviewView (CameraX, not served), which zxing-lite's capture layout
// holds: the phone camera is a device, so this preview stays an empty frame that shows no picture.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
