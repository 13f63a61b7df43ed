/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener set on that
 * dialog.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class QuranDialogCancelListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    QuranDialogCancelListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
