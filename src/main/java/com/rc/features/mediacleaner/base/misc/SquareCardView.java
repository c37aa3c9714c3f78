/*
 * Makes a card whose height always equals its width by passing the width's measure spec for both
 * sides, so any height rule from the layout is never used.
 */
package com.rc.features.mediacleaner.base.misc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card as tall as it is wide. */
public class SquareCardView extends CardView {
    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
