/*
 * Drives the search field on key-down. Enter runs performSearch and consumes the event. Any other
 * key clears the result list and count, then returns false so the EditText still takes the
 * character. Key-up events pass through untouched.
 */
package com.apps.zayn.quranperkata;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements  View.OnKeyListener
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    fragment.performSearch();
                    return true;
                default:
                    fragment.resultList.setAdapter(null);
                    fragment.resultCount.setText("");
                    break;
            }
        }
        return false;
    }

    SearchKeyListener(MainListFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
