// Stand-in for DecoView (com.hookedonplay.decoviewlib, not served): draws each series as an arc and runs the events that show or move them.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Returns the index that events name the series by. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public SeriesItem getSeries(int index) {
        return series.get(index);
    }

    /** Removes every series and the events not yet run. */
    public void deleteAll() {
        handler.removeCallbacksAndMessages(null);
        series.clear();
        invalidate();
    }

    /** Runs the event after its delay. */
    public void addEvent(DecoEvent event) {
        handler.postDelayed(() -> run(event), event.getDelay());
    }

    private void run(DecoEvent event) {
        if (event.getListener() != null) event.getListener().onEventStart(event);
        if (event.getEventType() != DecoEvent.EventType.EVENT_MOVE) {
            // Show and hide take effect at once, with no animation, the duration is ignored and
            // the end listener is called right away; in DecoView these events animate over their
            // duration.
            boolean show = event.getEventType() == DecoEvent.EventType.EVENT_SHOW;
            for (int i = 0; i < series.size(); i++) {
                if (event.getIndex() < 0 || event.getIndex() == i) series.get(i).setVisible(show);
            }
            invalidate();
            if (event.getListener() != null) event.getListener().onEventEnd(event);
            return;
        }
        SeriesItem item = series.get(Math.max(0, event.getIndex()));
        item.setVisible(true);
        ValueAnimator animator = ValueAnimator.ofFloat(item.getPosition(), event.getEndPosition());
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(a -> {
            item.setPosition((Float) a.getAnimatedValue(), a.getAnimatedFraction());
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (event.getListener() != null) event.getListener().onEventEnd(event);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            if (!item.isVisible()) continue;
            float half = item.getLineWidth() / 2;
            oval.set(half, half, getWidth() - half, getHeight() - half);
            paint.setStrokeWidth(item.getLineWidth());
            paint.setColor(item.getColor());
            float span = item.getMax() - item.getMin();
            float sweep = span <= 0 ? 0 : 360f * (item.getPosition() - item.getMin()) / span;
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }
}
