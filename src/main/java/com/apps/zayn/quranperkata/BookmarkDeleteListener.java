/*
 * Passes a tap on a bookmark row's delete column to the list activity's confirmation step,
 * together with the row's full label.
 */
package com.apps.zayn.quranperkata;

import android.view.View;

class BookmarkDeleteListener implements View.OnClickListener {
    final BookmarkAdapter adapter;
    final String entry;

    BookmarkDeleteListener(BookmarkAdapter adapter, String entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override public void onClick(View view) {
        adapter.listActivity.confirmDeleteBookmark(entry);
    }
}
