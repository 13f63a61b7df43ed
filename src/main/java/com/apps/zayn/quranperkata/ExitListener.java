package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    ExitListener(QuranActivity activity) {
        this.activity = activity;
    }

    /**
     * The player is released and the play task stopped only while audio is playing. The activity
     * finishes in either case.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        if(activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.mediaPlayer.stop();
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
            activity.paused = true;
            activity.playing = false;
            activity.stopped = true;
            activity.playTask.cancel(true);
        }
        activity.finish();
    }
}
