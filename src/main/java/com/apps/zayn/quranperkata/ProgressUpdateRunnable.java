/*
 * Shows a download percentage and an ayah number on the activity's progress dialog; progress 40
 * with ayah 7 gives "Progress: 40%" and "Download Ayat 7".
 */
package com.apps.zayn.quranperkata;

class ProgressUpdateRunnable implements Runnable {
    final QuranActivity activity;
    final int progress;
    final int ayatNumber;

    ProgressUpdateRunnable(QuranActivity activity, int progress, int ayatNumber) {
        this.activity = activity;
        this.progress = progress;
        this.ayatNumber = ayatNumber;
    }

    @Override public void run() {
        activity.progressDialog.setMessage("Progress: " + progress + "%");
        activity.progressDialog.setTitle("Download Ayat " + ayatNumber);
    }
}
