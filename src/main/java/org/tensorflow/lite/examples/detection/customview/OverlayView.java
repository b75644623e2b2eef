/*
 * Draws nothing of its own beyond the base View; each draw runs every registered callback in order
 * on the same canvas.
 */
package org.tensorflow.lite.examples.detection.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 叠加在预览上的透明视图，每次绘制时交给登记的回调画检测框
 */
public class OverlayView extends View {
    private final List<DrawCallback> callbacks = new LinkedList<>();

    public OverlayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(final DrawCallback callback) {
        // Callbacks are never removed, and adding the same one twice makes it draw twice.
        callbacks.add(callback);
    }

    @Override
    public synchronized void draw(final Canvas canvas) {
        // The base draw runs first, so the callbacks paint on top of it.
        super.draw(canvas);
        for (final DrawCallback callback : callbacks) {
            callback.drawCallback(canvas);
        }
    }

    /**
     * 绘制回调
     */
    public interface DrawCallback {
        void drawCallback(final Canvas canvas);
    }
}
