/*
 * Opens the tapped search result by reading resultPositions[i] as {surah, ayah}; for example, {2,
 * 255} is sent as "2:255:cari". It depends on resultPositions matching the current adapter rows.
 */
package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener  implements AdapterView.OnItemClickListener
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public void onItemClick(AdapterView<?> a, View v, int i, long k) {
        fragment.openQuran(fragment.resultPositions[i][0]+"", fragment.resultPositions[i][1]+"", "cari");
    }

    SearchResultClickListener(MainListFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
