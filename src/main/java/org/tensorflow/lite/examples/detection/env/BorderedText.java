/*
 * Keeps two paints in step on size and typeface and draws each string twice at one spot, outline
 * pass first and fill second, so the fill covers the inner half of the stroke.
 */
package org.tensorflow.lite.examples.detection.env;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * 带描边的文字：白色字体，黑色描边，在任意背景上都能看清
 */
public class BorderedText {
    private final Paint interiorPaint;
    private final Paint exteriorPaint;

    public BorderedText(final float textSize) {
        interiorPaint = new Paint();
        interiorPaint.setTextSize(textSize);
        interiorPaint.setColor(Color.WHITE);
        interiorPaint.setStyle(Paint.Style.FILL);
        interiorPaint.setAntiAlias(true);

        exteriorPaint = new Paint();
        exteriorPaint.setTextSize(textSize);
        exteriorPaint.setColor(Color.BLACK);
        exteriorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width is an eighth of the size: 48 px text gets a 6 px outline, half of it
        // outside the glyph edges.
        exteriorPaint.setStrokeWidth(textSize / 8);
        exteriorPaint.setAntiAlias(true);
    }

    public void setTypeface(Typeface typeface) {
        interiorPaint.setTypeface(typeface);
        exteriorPaint.setTypeface(typeface);
    }

    public void drawText(final Canvas canvas, final float posX, final float posY, final String text) {
        canvas.drawText(text, posX, posY, exteriorPaint);
        canvas.drawText(text, posX, posY, interiorPaint);
    }

    /**
     * 先用 bgPaint 在文字后画一个底框，再画文字
     */
    public void drawText(final Canvas canvas, final float posX, final float posY, final String text, final Paint bgPaint) {
        Rect bounds = new Rect();
        interiorPaint.getTextBounds(text, 0, text.length(), bounds);
        // Bounds are relative to the baseline, so top is negative: at posY 100 with top -30 and
        // bottom 8 the box spans y 70 to 108. It is measured from the unstroked text, so the
        // outline can spill past it.
        canvas.drawRect(posX, posY + bounds.top, posX + bounds.width(), posY + bounds.bottom, bgPaint);
        drawText(canvas, posX, posY, text);
    }
}
