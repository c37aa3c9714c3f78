// Stand-in for PatternLockView (com.andrognito.patternlockview, not served): a 3x3 grid of dots that reports the dots drawn over.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    public static final int DOT_COUNT = 3;

    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[DOT_COUNT * DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours, path width and the 3x3 grid are fixed here, and the XML attributes are not
        // read, unlike PatternLockView, which takes them from attributes such as dotCount and
        // pathWidth.
        pathPaint.setColor(Color.rgb(0x43, 0xC8, 0xFF));
        pathPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        java.util.Arrays.fill(selected, false);
        invalidate();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot whose circle (a third of a cell wide around its centre) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) return new Dot(row, column);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                java.util.Arrays.fill(selected, false);
                for (PatternLockViewListener l : listeners) l.onStarted();
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                List<Dot> drawn = new ArrayList<>(pattern);
                if (!drawn.isEmpty()) {
                    for (PatternLockViewListener l : listeners) l.onComplete(drawn);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot == null || selected[dot.getId()]) return;
        selected[dot.getId()] = true;
        pattern.add(dot);
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) l.onProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the segments between chosen dots are drawn. PatternLockView also draws a line from
        // the last dot to the finger while a pattern is in progress.
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), pathPaint);
        }
        float radius = Math.min(cellWidth(), cellHeight()) / 8f;
        for (int id = 0; id < selected.length; id++) {
            dotPaint.setColor(selected[id] ? Color.rgb(0x43, 0xC8, 0xFF) : Color.GRAY);
            canvas.drawCircle(centerX(id % DOT_COUNT), centerY(id / DOT_COUNT), radius, dotPaint);
        }
    }
}
