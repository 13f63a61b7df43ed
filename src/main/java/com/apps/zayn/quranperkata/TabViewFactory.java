package com.apps.zayn.quranperkata;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Content of a tab: an empty view, since the pager shows the pages.
 */
class TabViewFactory implements TabHost.TabContentFactory {
    final Context context;

    TabViewFactory(Context context) {
        this.context = context;
    }

    @Override public View createTabContent(String tag) {
        return new View(context);
    }
}
