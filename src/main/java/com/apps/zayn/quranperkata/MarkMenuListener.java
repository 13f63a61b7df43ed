/*
 * Handles any choice in a verse's popup by toggling that verse's bookmark. List position p maps to
 * ayah p + 1 of the adapter's surah.
 */
package com.apps.zayn.quranperkata;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class MarkMenuListener implements PopupMenu.OnMenuItemClickListener {
    final VerseAdapter adapter;
    final View anchorView;
    final int position;

    MarkMenuListener(VerseAdapter adapter, View anchorView, int position) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.position = position;
    }

    /**
     * Returning true marks the click as consumed.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
        adapter.toggleBookmark(anchorView, adapter.surahNumber + "", (position + 1) + "");
        return true;
    }
}
