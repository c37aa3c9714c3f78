// Stand-in for the native-ad template view (ads are not rebuilt): an empty frame where the ad would show.
package com.rc.features.common.nativetemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
