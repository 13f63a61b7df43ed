/*
 * Closes the activity's progress dialog and then stops playback when the dialog button is pressed.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class DismissProgressListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    DismissProgressListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.progressDialog.dismiss();
        activity.stopPlayback();
    }
}
