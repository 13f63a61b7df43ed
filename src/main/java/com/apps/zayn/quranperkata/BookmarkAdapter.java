/*
 * Builds one list row per bookmark label. Each label is split on ". ": the text before it goes in
 * a narrow centred column, and the text after it goes in a wide column. A third column starts
 * deletion through a BookmarkDeleteListener. That listener reaches back through this adapter's
 * listActivity field, so listActivity must be set before any row's delete column is tapped.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class BookmarkAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private String[] items;

    /**
     * Overwritten on every getView call, so it holds only the position of the row built most
     * recently.
     */
    private int currentPosition;
    /**
     * Package-visible because BookmarkDeleteListener reads it to reach the list activity.
     */
    ItemListActivity listActivity;

    public BookmarkAdapter(Activity activity, String[] items, ItemListActivity listActivity) {
        super(activity, R.layout.custom_list, items);
        this.activity = activity;
        this.items = items;
        this.listActivity = listActivity;
    }

    /**
     * Inflates a fresh row on every call and ignores the recycled view that is passed in.
     */
    public View getView(int position, View view, ViewGroup parent){
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View rowView = inflater.inflate(R.layout.custom_list_bookmark, null, true);

        // define current position
        currentPosition = position;

        //define display space
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The title column takes 70% of the screen width and the two other columns 20% each; a
        // 1080 px screen gives 756 px and 216 px.
        int width = (size.x * 70) / 100;
        int widthHapus = (size.x * 20) / 100;

        // If the layout lacks any of the three ids, the NullPointerException is swallowed and the
        // row is returned with only what was set before it.
        try{
            TextView surat = (TextView) rowView.findViewById(R.id.surat);
            TextView bookmark = (TextView) rowView.findViewById(R.id.bookmark);
            TextView hapus = (TextView) rowView.findViewById(R.id.hapus);

            //set text-view width
            surat.setWidth(width);
            bookmark.setWidth(widthHapus);
            hapus.setWidth(widthHapus);

            // The label "1. Al-Fatihah Ayat 3" gives "Al-Fatihah Ayat 3" here and "1" in the
            // bookmark column. Without ". ", the title stays blank and the whole label goes in the
            // bookmark column.
            String[] itemSplit = items[position].split("\\. ");
            if(itemSplit.length>1) surat.setText(itemSplit[1]);

            final String current = items[position];
            bookmark.setText(items[position].split("\\. ")[0]);
            bookmark.setGravity(Gravity.CENTER);
            // The full label is captured so the delete path can later parse the surah and ayah
            // back out of it.
            hapus.setOnClickListener(new BookmarkDeleteListener(this, current));

        } catch(NullPointerException e) {}

        return rowView;
    }

}
