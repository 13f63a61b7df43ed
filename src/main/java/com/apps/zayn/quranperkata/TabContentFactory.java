package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.TabHost;

/**
 * Content of the reader's surah tabs: an empty view, since the pager shows the pages.
 */
class TabContentFactory implements TabHost.TabContentFactory {
    final QuranActivity activity;

    TabContentFactory(QuranActivity activity) {
        this.activity = activity;
    }

    @Override public View createTabContent(String tag) {
        return new View(activity);
    }
}
