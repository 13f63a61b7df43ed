package com.apps.zayn.quranperkata;

import android.view.View;

class VolumeClickListener implements View.OnClickListener {
    final QuranActivity activity;

    VolumeClickListener(QuranActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the murottal of the current surah, or stops it while it plays.
     */
    @Override public void onClick(View view) {
        if(activity.playing) {
            activity.stopPlayback();
        } else {
            activity.startPlayback();
        }
    }
}
