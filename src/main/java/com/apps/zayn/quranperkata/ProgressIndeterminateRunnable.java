/*
 * Puts the activity's progress dialog into a placeholder state that shows neither a percentage nor
 * an ayah number.
 */
package com.apps.zayn.quranperkata;

class ProgressIndeterminateRunnable implements Runnable {
    final QuranActivity activity;

    ProgressIndeterminateRunnable(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.progressDialog.setMessage("Progress: --");
        activity.progressDialog.setTitle("Download..");
    }
}
