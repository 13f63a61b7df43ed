package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.TabHost;

/**
 * Content of the main screen's tabs: an empty view, since the pager shows the pages.
 */
class TabViewFactory implements TabHost.TabContentFactory {
    final ItemListActivity activity;

    TabViewFactory(ItemListActivity activity) {
        this.activity = activity;
    }

    @Override public View createTabContent(String tag) {
        return new View(activity);
    }
}
