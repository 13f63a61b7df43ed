/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener set on that
 * dialog.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class QuranPromptCancelListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    QuranPromptCancelListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
