package com.apps.zayn.quranperkata;

import java.util.List;

public class SectionPagerAdapter extends android.support.v4.b.ah {

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    private List<android.support.v4.b.r> pages;

    public SectionPagerAdapter(android.support.v4.b.y fm, List<android.support.v4.b.r> pages){
        super(fm);

        this.pages = pages;
    }

    @Override
    public android.support.v4.b.r a(int position) {

        return pages.get(position);
    }

    @Override
    public int b() {
        return pages.size();
    }

}
