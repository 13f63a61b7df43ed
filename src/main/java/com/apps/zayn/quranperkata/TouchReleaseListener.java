/*
 * Opens the activity's jump dialog when a touch on the view is released. Returning true consumes
 * every touch event, so the view's own touch handling never runs.
 */
package com.apps.zayn.quranperkata;

import android.view.MotionEvent;
import android.view.View;

class TouchReleaseListener implements View.OnTouchListener {
    final QuranActivity activity;

    TouchReleaseListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            activity.showJumpDialog();
        }
        return true;
    }
}
