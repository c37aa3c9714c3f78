// Stand-in for DecoView's SeriesItem (com.hookedonplay.decoviewlib, not served): one arc's colour, range, position and listeners.
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {
    public interface SeriesItemListener {
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private final int color;
    private final float min;
    private final float max;
    private final float lineWidth;
    private float position;
    private boolean visible;
    private final List<SeriesItemListener> listeners = new ArrayList<>();

    private SeriesItem(Builder builder) {
        color = builder.color;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        visible = builder.visible;
        lineWidth = builder.lineWidth;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public int getColor() {
        return color;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Moves the arc and tells the listeners how far the move is and where the arc stands. */
    public void setPosition(float position, float fraction) {
        // The arc jumps to the new position at once, and each listener is called a single time,
        // with a fraction the caller supplies; DecoView itself animates the move and reports
        // progress several times along the way.
        this.position = position;
        for (SeriesItemListener l : listeners) {
            l.onSeriesItemAnimationProgress(fraction, position);
            l.onSeriesItemDisplayProgress(max == min ? 0 : (position - min) / (max - min));
        }
    }

    public static class Builder {
        private final int color;
        private float min = 0;
        private float max = 100;
        private float initial = 0;
        private boolean visible = true;
        private float lineWidth = 30;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
