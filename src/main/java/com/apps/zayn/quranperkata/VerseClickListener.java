/*
 * Opens the bookmark popup for a tapped verse row, using the list position captured when getView
 * built that row.
 */
package com.apps.zayn.quranperkata;

import android.view.View;

class VerseClickListener implements View.OnClickListener {
    final VerseAdapter adapter;
    final int position;

    VerseClickListener(VerseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View view) {
        adapter.showMarkMenu(view, position);
    }
}
