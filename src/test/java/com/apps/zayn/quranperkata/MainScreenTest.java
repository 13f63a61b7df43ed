package com.apps.zayn.quranperkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ItemListActivity activity;
    private TabWidget tabs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        tabs = activity.findViewById(android.R.id.tabs);
    }

    private void chooseTab(int index) {
        tabs.getChildTabViewAt(index).performClick();
    }

    @Test
    public void startShowsFourTabsAndChoosingOneShowsItsPage() {
        String[] labels = {"Surah", "Juz", "Cari", "Bookmark"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        chooseTab(1);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.pagerAdapter.a(1).getView().isShown());
        assertEquals(View.GONE, activity.pagerAdapter.a(0).getView().getVisibility());
        int dark = activity.getResources().getColor(R.color.colorPrimaryDark);
        assertEquals(dark, ((ColorDrawable) tabs.getChildTabViewAt(1).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) tabs.getChildTabViewAt(0).getBackground()).getColor());
    }
}
