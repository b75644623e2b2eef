// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The focus ring: shown around the touched point; hidden again with layout(0, 0, 0, 0). */
public class CameraFocus extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraFocus(Context context) {
        this(context, null);
    }

    public CameraFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    public void showCameraFocus(float x, float y) {
        int radius = (int) (getResources().getDisplayMetrics().density * 36);
        layout((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (r > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
    }
}
