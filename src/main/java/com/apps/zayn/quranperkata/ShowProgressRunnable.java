/*
 * Shows the activity's progress dialog when run; the dialog must already exist in that field.
 */
package com.apps.zayn.quranperkata;

class ShowProgressRunnable implements Runnable {
    final QuranActivity activity;

    ShowProgressRunnable(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.progressDialog.show();
    }
}
