/*
 * Row i of the surah list opens surah i+1 from its start with no ayah, so row 0 sends just "1".
 * Rows beyond index 113 are ignored.
 */
package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.AdapterView;

class SurahClickListener implements AdapterView.OnItemClickListener
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public void onItemClick(AdapterView<?> a, View v, int i, long k) {
        String itemNo = (i + 1)+"";
        if(i+1 <=114)
        {
            fragment.openQuran(itemNo, "", "list");
        }
    }

    SurahClickListener(MainListFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
