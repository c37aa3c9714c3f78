/*
 * Draws a circular gauge: a translucent full ring as the track, a white arc over it that sweeps
 * clockwise from twelve o'clock in proportion to progress, and the value as centered text.
 * setProgress stores the value and calls invalidate, so onDraw always shows the last value set.
 */
package com.obrelio.cleaner.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A circle gauge: a ring filled to the given percentage, with the number in the middle. */
public class CircleProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp in pixels, and the text is 20 sp, so the text follows the user's font
        // scale.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x55FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.WHITE);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** A value outside 0..100 (the callers' failure value) shows no number and an empty ring. */
    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        // A stroke is centered on its path, so insetting by half the stroke keeps the ring's outer
        // edge inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(oval, track);
        boolean known = progress >= 0 && progress <= 100;
        // The angle starts at -90, which is the top of the circle, and the sweep goes clockwise:
        // 25 gives 90 degrees and 100 gives a full circle.
        if (known) canvas.drawArc(oval, -90, 360f * progress / 100, false, arc);
        // ascent is negative, so subtracting the mean of descent and ascent centers the glyphs
        // vertically on the view.
        float y = getHeight() / 2f - (text.descent() + text.ascent()) / 2;
        canvas.drawText(known ? progress + "%" : "-", getWidth() / 2f, y, text);
    }
}
