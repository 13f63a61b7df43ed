package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;

    ExitListener(QuranActivity activity) {
        this.activity = activity;
    }

    /**
     * The player is released and the play task cancelled only while audio is playing. The play
     * task is told to stop, and the activity finishes, in either case. The player is released
     * under the activity's lock and dropped, as in stopPlayback, so PlayTask never checks a
     * released one.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        activity.stopped = true;
        synchronized (activity) {
            if(activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
                activity.paused = true;
                activity.playing = false;
                activity.playTask.cancel(true);
            }
        }
        activity.finish();
    }
}
