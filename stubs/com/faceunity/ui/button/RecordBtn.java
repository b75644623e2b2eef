// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shutter button: a tap takes a picture; a long press records until released. The ring shows the
 * recorded time (setSecond) against a ten-second lap.
 */
public class RecordBtn extends View {
    private static final long LAP_MS = 10_000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnRecordListener onRecordListener;
    private long second;
    private boolean recording;
    private final Runnable longPress = () -> {
        recording = true;
        if (onRecordListener != null) {
            onRecordListener.startRecord();
        }
    };

    public interface OnRecordListener {
        void takePic();

        void startRecord();

        void stopRecord();
    }

    public RecordBtn(Context context) {
        this(context, null);
    }

    public RecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /** May be called from any thread. */
    public void setSecond(long second) {
        this.second = second;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (recording) {
                    recording = false;
                    if (onRecordListener != null) {
                        onRecordListener.stopRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onRecordListener != null) {
            onRecordListener.takePic();
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? Color.RED : Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.7f, paint);
        if (second > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            ring.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(ring, -90, 360f * (second % LAP_MS) / LAP_MS, false, paint);
        }
    }
}
