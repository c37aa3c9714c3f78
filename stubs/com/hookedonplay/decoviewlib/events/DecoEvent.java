// Stand-in for DecoView's DecoEvent (com.hookedonplay.decoviewlib, not served): shows, hides or moves a series after a delay.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    /**
     * This stub has only three event types; DecoView's DecoEvent also has effect and colour-change
     * events.
     */
    public enum EventType { EVENT_MOVE, EVENT_SHOW, EVENT_HIDE }

    public interface ExecuteEventListener {
        void onEventStart(DecoEvent event);

        void onEventEnd(DecoEvent event);
    }

    private final Builder builder;

    private DecoEvent(Builder builder) {
        this.builder = builder;
    }

    public EventType getEventType() {
        return builder.type;
    }

    public float getEndPosition() {
        return builder.endPosition;
    }

    /** -1: every series (show/hide) or the first one (move). */
    public int getIndex() {
        return builder.index;
    }

    public long getDelay() {
        return builder.delay;
    }

    public long getDuration() {
        return builder.duration;
    }

    public ExecuteEventListener getListener() {
        return builder.listener;
    }

    public static class Builder {
        private EventType type = EventType.EVENT_MOVE;
        private float endPosition;
        private int index = -1;
        private long delay;
        private long duration = 1000;
        private ExecuteEventListener listener;

        /** Moves a series to endPosition. */
        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        /** Shows (EVENT_SHOW) or hides a series. */
        public Builder(EventType type, boolean display) {
            this.type = display ? type : EventType.EVENT_HIDE;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            this.listener = listener;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
