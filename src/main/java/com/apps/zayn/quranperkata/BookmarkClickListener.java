/*
 * Opens the tapped bookmark in QuranActivity by parsing its row text back into a surah number and
 * ayah.
 */
package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.AdapterView;

class BookmarkClickListener  implements AdapterView.OnItemClickListener
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public void onItemClick(AdapterView<?> a, View v, int i, long k) {

        // Expects "<n>. <surah name> Ayat <ayah>", so "3. Yasin Ayat 12" gives {"Yasin", "12"};
        // text without ". " throws here.
        String[] sParts = fragment.bookmarkData[i].split("\\. ")[1].split("\\ Ayat ");

        String suc = fragment.quranData.getSurahNumber(sParts[0]);
        String ayat = sParts[1];
        fragment.openQuran(suc, ayat, "list");
    }

    BookmarkClickListener(MainListFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
