/*
 * Hands each click on the view it is attached to straight to the reader activity's togglePause,
 * keeping no state of its own.
 */
package com.apps.zayn.quranperkata;

import android.view.View;

class PlayButtonListener implements View.OnClickListener {
    final QuranActivity activity;

    PlayButtonListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.togglePause();
    }
}
