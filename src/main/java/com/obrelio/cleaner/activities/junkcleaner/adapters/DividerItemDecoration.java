/*
 * Draws a horizontal divider drawable under every visible row of a RecyclerView. The constructor
 * loads the drawable once. onDrawOver runs after the children are drawn, so each divider is
 * painted on top of the row content.
 */
package com.obrelio.cleaner.activities.junkcleaner.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        // The getDrawable overload that takes a theme exists from API 21. Older versions use the
        // unthemed call.
        if (Build.VERSION.SDK_INT >= 21) {
            this.divider = context.getResources().getDrawable(R.drawable.line_divvide, context.getTheme());
        } else {
            this.divider = context.getResources().getDrawable(R.drawable.line_divvide);
        }

    }

    // Draws the divider right below each child view
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Left and right are inset by the list's padding, so dividers span only the content area.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int n = 0; n < childCount; ++n) {
            View child = parent.getChildAt(n);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin. For example, a child bottom
            // of 120, a bottomMargin of 4 and an intrinsic height of 2 give bounds with top 124
            // and bottom 126.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }
}
