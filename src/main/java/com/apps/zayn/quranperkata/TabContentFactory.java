package com.apps.zayn.quranperkata;

/**
 * Content of the reader's surah tabs: an empty view, as on the main screen.
 */
class TabContentFactory extends TabViewFactory {

    TabContentFactory(QuranActivity activity) {
        super(activity);
    }
}
