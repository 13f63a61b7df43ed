/*
 * Keeps the QuranActivity toolbar in step with reading: each scroll state change rebuilds "JUZ n"
 * from VerseFragment.getJuz, which reads the first visible row. onScroll is empty, and the host
 * must be a QuranActivity for the cast.
 */
package com.apps.zayn.quranperkata;

import android.widget.AbsListView;

class QuranScrollListener  implements AbsListView.OnScrollListener
{
    final VerseFragment fragment;   //access to the owning VerseFragment

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //populate text in Toolbar
        ((QuranActivity)fragment.getActivity()).showTitle("JUZ " + fragment.getJuz());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    QuranScrollListener(VerseFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
