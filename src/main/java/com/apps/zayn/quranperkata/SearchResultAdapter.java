/*
 * ArrayAdapter for the Spanned result lines that performSearch installs. getView lets ArrayAdapter
 * inflate or reuse the row and bind the text, then sets white 17sp text.
 */
package com.apps.zayn.quranperkata;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SearchResultAdapter extends ArrayAdapter<CharSequence> 
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);

        // The row layout must contain text1, and simple_list_item_2 from performSearch does.
        // Styling runs for every row, reused ones included.
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(17);

        return view;
    }

    SearchResultAdapter(MainListFragment fragment, Context context, int resource, int textViewResourceId, CharSequence[] objects)  //The Constructor
    {
        super(context, resource, textViewResourceId, objects);
        this.fragment = fragment;
    }
}
