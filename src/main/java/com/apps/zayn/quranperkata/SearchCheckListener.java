/*
 * Toggling the "Kata Berurutan" checkbox re-runs MainListFragment.performSearch with the new
 * sequence setting; with fewer than three characters typed, nothing changes.
 */
package com.apps.zayn.quranperkata;

import android.widget.CompoundButton;

class SearchCheckListener  implements  CompoundButton.OnCheckedChangeListener
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        fragment.performSearch();
    }

    SearchCheckListener(MainListFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
