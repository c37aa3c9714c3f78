/*
 * Builds one Intent for FinalScreenActivity in the constructor and lets the setters add optional
 * extras before show starts it. Each setter writes straight into that intent, so setters must be
 * called before show, and a setter called twice keeps the last value.
 */
package com.rc.features.common.finalscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import lib.feature.module.applock.FinalScreenOption;

/**
 * Collects what the final ("done") screen shows and opens it. The screen returns to the activity
 * named by targetActivityClassName when the user leaves it.
 */
public final class FinalScreenBuilder {
    private final Context context;
    private final Intent intent;

    public FinalScreenBuilder(Context context, String targetActivityClassName, String featureId, String title,
                              String subtitle, String adPlacement, String screenEvent) {
        this.context = context;
        intent = new Intent(context, FinalScreenActivity.class)
                .putExtra(FinalScreenActivity.EXTRA_TARGET, targetActivityClassName)
                .putExtra(FinalScreenActivity.EXTRA_FEATURE, featureId)
                .putExtra(FinalScreenActivity.EXTRA_TITLE, title)
                .putExtra(FinalScreenActivity.EXTRA_SUBTITLE, subtitle)
                .putExtra(FinalScreenActivity.EXTRA_PLACEMENT, adPlacement)
                .putExtra(FinalScreenActivity.EXTRA_EVENT, screenEvent);
    }

    /** Background colour of the screen, a colour resource id. */
    public void setColor(int colorRes) {
        // FinalScreenActivity resolves this with ContextCompat.getColor, so it must be an R.color
        // id, not an ARGB value.
        intent.putExtra(FinalScreenActivity.EXTRA_COLOR, colorRes);
    }

    public void setAnimated(boolean animated) {
        intent.putExtra(FinalScreenActivity.EXTRA_ANIMATED, animated);
    }

    public void setStatusText(String statusText) {
        // A null status text makes the screen show its default "done" text.
        intent.putExtra(FinalScreenActivity.EXTRA_STATUS, statusText);
    }

    /** The screen has one look, whatever the option. */
    public void setOption(FinalScreenOption option) {
    }

    public void show() {
        // Callers may hand in the application context, which can start an activity only in a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the screen with every extra set so far.
        context.startActivity(intent);
    }
}
