/*
 * Serves pager pages from a list of fragments supplied by the caller. Position indexes the list
 * directly, and the count reads the list's size on each call.
 */
package com.apps.zayn.quranperkata;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> pages;

    public SectionPagerAdapter(FragmentManager fm, List<Fragment> pages){
        super(fm);

        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {

        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
