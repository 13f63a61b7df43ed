/*
 * Copies the current ayah, the ayah count and the surah into the activity's download fields, then
 * creates and starts a new play task and a new download task.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;

class DownloadStartListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    DownloadStartListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.downloadAyah = activity.currentAyah;
        activity.downloadAyahMax = activity.playAyahCount;
        activity.downloadSurah = activity.surahNumber;
        //execute stream & download
        activity.playTask = activity.new PlayTask();
        // From Honeycomb on, plain execute() runs tasks one at a time on a serial executor; the
        // thread pool lets playback and download run at the same time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            activity.playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            activity.playTask.execute();

        // The task is kept on the activity, as playTask is, so other code can reach it later; the
        // exit handler cancels playTask this way.
        activity.downloadTask = activity.new DownloadTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            activity.downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            activity.downloadTask.execute();
    }
}
