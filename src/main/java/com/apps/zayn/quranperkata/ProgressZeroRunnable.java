/*
 * Sets the progress dialog to zero percent for the given ayah; ayah 3 gives the title "Download
 * Ayat 3".
 */
package com.apps.zayn.quranperkata;

class ProgressZeroRunnable implements Runnable {
    final QuranActivity activity;
    final int ayat;

    ProgressZeroRunnable(QuranActivity activity, int ayat) {
        this.activity = activity;
        this.ayat = ayat;
    }

    @Override public void run() {
        activity.progressDialog.setMessage("Progress: 0 %");
        activity.progressDialog.setTitle("Download Ayat " + ayat);
    }
}
