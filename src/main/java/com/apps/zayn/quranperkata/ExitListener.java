package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    ExitListener(QuranActivity activity) {
        this.activity = activity;
    }

    /**
     * The player is released and the play task cancelled only while audio is playing. The play
     * task is told to stop, and the activity finishes, in either case.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        activity.stopped = true;
        if(activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.mediaPlayer.stop();
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
            activity.paused = true;
            activity.playing = false;
            activity.playTask.cancel(true);
        }
        activity.finish();
    }
}
