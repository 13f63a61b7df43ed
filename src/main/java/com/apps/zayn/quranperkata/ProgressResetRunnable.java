/*
 * Resets the activity's progress dialog to a placeholder percentage and a title without an ayah
 * number.
 */
package com.apps.zayn.quranperkata;

class ProgressResetRunnable implements Runnable {
    final QuranActivity activity;

    ProgressResetRunnable(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.progressDialog.setMessage("Progress: - %");
        activity.progressDialog.setTitle("Download Ayat ..");
    }
}
