/*
 * Shared stateless click listener that only closes the dialog it is attached to, used for cancel
 * buttons.
 */
package com.rc.features.mediacleaner.socialmediacleaner.filecleaner.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
   public static final DismissListener INSTANCE = new DismissListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
