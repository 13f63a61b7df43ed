/*
 * On the confirm button, parses a bookmark label into a surah name and an ayah, looks up the surah
 * number by name, flips that verse's bookmark flag, and redraws the bookmark list from fresh
 * labels.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class BookmarkRemoveListener implements DialogInterface.OnClickListener {
    final ItemListActivity activity;
    final String entry;
    final QuranDatabase database;

    BookmarkRemoveListener(ItemListActivity activity, String entry, QuranDatabase database) {
        this.activity = activity;
        this.entry = entry;
        this.database = database;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // "1. Al-Fatihah Ayat 3" splits to "Al-Fatihah Ayat 3", then to "Al-Fatihah" and "3". A
        // label missing ". " or " Ayat " throws ArrayIndexOutOfBoundsException.
        String[] hasil = entry.split("\\. ")[1].split("\\ Ayat ");
        String surat = activity.quranData.getSurahNumber(hasil[0]);
        String ayat = hasil[1];

        database.toggleBookmark(surat, ayat);
        activity.bookmarkFragment.showBookmarks(activity.getBookmarkLabels());
    }
}
