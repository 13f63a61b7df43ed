/*
 * Item click listener that VerseFragment sets on its verse list. onItemClick has an empty body, so
 * a tap on a verse row starts nothing through it.
 */
package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.AdapterView;

class QuranItemClickListener implements AdapterView.OnItemClickListener
{
    final VerseFragment fragment;  //access to the owning VerseFragment

    @Override
    public void onItemClick(AdapterView<?> a, View v, int i, long k) {
    }

    QuranItemClickListener(VerseFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
