/*
 * Draws a progress gauge: a grey track of ARC_ANGLE degrees with a gap at the bottom, a coloured
 * arc over it whose sweep is the progress share of the track, and that share as a whole percentage
 * in the centre. The setters keep progress within 0..max and request a redraw, and onDraw works
 * out every size again from the view's current size on each pass.
 */
package com.rc.features.mediacleaner.base.animations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An open arc (270 degrees) that fills with the progress, with the percentage in its middle. */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..max, so onDraw's sweep never runs past the track; with max 100, 150 is
        // stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Re-clamps the kept progress to the new limit, so progress 80 becomes 50 after
            // setMax(50); a max of zero or less is ignored, so onDraw never divides by zero.
            setProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width keeps the stroke inside the view; the square uses the shorter side
        // and sits at the top-left corner.
        float inset = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        // Android counts angles clockwise from three o'clock, so 270 - 135 = 135° starts the arc
        // at the lower left and the sweep ends at 45°, leaving the gap centred at the bottom.
        float start = 270f - ARC_ANGLE / 2;
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, start, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // The sweep scales with progress: 40 of 100 gives 270 * 40 / 100 = 108°.
        canvas.drawArc(bounds, start, ARC_ANGLE * progress / max, false, arcPaint);
        // Ascent is negative and descent positive, so subtracting their mean puts the middle of
        // the text on the arc's centre.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // Integer maths truncates, so progress 1 of max 3 shows 33%.
        canvas.drawText(progress * 100 / max + "%", bounds.centerX(), y, textPaint);
    }
}
