/*
 * Opens the user's mail app with a message addressed to the support address and the app name as
 * its subject. If no app handles a mailto link, it shows the address in a long toast instead.
 */
package com.obrelio.cleaner.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obrelio.cleaner.R;

/** Writes a mail to the support address in the user's mail app. */
public final class ContactUsUtil {
    private final Context context;
    private final String supportEmail;

    public ContactUsUtil(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
    }

    public void sendEmail() {
        // ACTION_SENDTO with a mailto URI only matches mail apps, and the address is also given as
        // EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(context, supportEmail, Toast.LENGTH_LONG);
        }
    }
}
