// Stand-in for DotsLoader's LazyLoader (not served): three dots that bounce one after another while shown.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LazyLoader extends LinearLayout {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    public LazyLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Dot size, colour, spacing and timing are fixed here, and the XML attributes are not
        // read, unlike DotsLoader's LazyLoader, which takes them from its lazyloader_ attributes.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < DOTS; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            View view = new View(context);
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(view, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < DOTS; i++) {
            bounce(getChildAt(i), i * STEP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (int i = 0; i < DOTS; i++) {
            getChildAt(i).animate().cancel();
        }
        super.onDetachedFromWindow();
    }

    private void bounce(View dot, long delay) {
        float height = dot.getLayoutParams().height;
        dot.animate().translationY(-height).setStartDelay(delay).setDuration(STEP_MS)
                .withEndAction(() -> dot.animate().translationY(0).setStartDelay(0).setDuration(STEP_MS)
                        .withEndAction(() -> {
                            if (isAttachedToWindow()) {
                                bounce(dot, STEP_MS * (DOTS - 1));
                            }
                        }));
    }
}
