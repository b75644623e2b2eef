/*
 * Draws a three-quarter circle outline and spins the whole view by animating its rotation property
 * from 0 to 360 degrees. Each turn takes one second at constant speed and repeats forever.
 * startAnimator does nothing while the animation is already running; stopAnimator cancels it and
 * returns the view to upright.
 */
package camera.cn.cp.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Chat loading indicator (gpt_load): an open ring that spins while the animator runs.
 */
public class LoadingView extends View {

    private final ObjectAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Converts a 4dp stroke to pixels for the screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3072F6);
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The stroke is centred on the arc, so insetting by the full stroke width keeps it inside
        // the view. The arc runs from 0 to 270 degrees, leaving a quarter gap.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 270, false, paint);
    }

    public void startAnimator() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimator() {
        animator.cancel();
        // cancel() leaves the rotation wherever it stopped, so it is reset explicitly.
        setRotation(0f);
    }
}
