/*
 * Finds the launcher activity through the package manager instead of naming a class, then builds
 * that activity through its full lifecycle. It prints the tab labels on one line, followed by one
 * line for each row of the first list that is on screen in the pager: the surah label, its Arabic
 * name and its detail text, separated by two spaces.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric,
 * as the host would, and prints what its screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the next line then fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.zayn.quranperkata");
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, postCreate, resume and visible, so
        // views are attached and isShown gives real answers below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        StringBuilder screen = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append(" [").append(((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText()).append("]");
        }
        // The pager holds several pages, and findList skips every list that is not shown. If no
        // list is shown it returns null, and the loop fails.
        ListView list = findList(activity.findViewById(R.id.viewpager));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With a null convertView the adapter builds a fresh row for every position, so rows
            // that are off screen are printed too.
            View row = list.getAdapter().getView(i, null, list);
            screen.append("\n").append(text(row, R.id.surat)).append("  ").append(text(row, R.id.surat_arab))
                    .append("  ").append(text(row, R.id.surat_detail));
        }
        System.out.println(screen);
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /**
     * Searches depth first in child order and returns the first ListView that is shown, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
