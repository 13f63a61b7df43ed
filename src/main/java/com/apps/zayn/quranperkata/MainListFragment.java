/*
 * Builds the list screens and the search screen, then sends each list or result tap to openQuran,
 * which starts QuranActivity with a "surah:ayah:origin" extra. onCreateView opens a QuranDatabase
 * and, depending on the mode, attaches an adapter and a click listener. The listeners read back
 * through package-private fields: bookmarkData for bookmark rows, and resultPositions plus the
 * result views for search. performSearch fills resultPositions and the result adapter together, so
 * a tap on row i maps to match i. showBookmarks swaps the bookmark rows only after onCreateView
 * has created listView.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * One fragment serves four modes chosen by "mode": "Surah", "Juz" and "Bookmark" lists, or the
 * "Cari" search form. Any other value leaves the layout empty.
 */
public class MainListFragment extends Fragment {

    private static View rootView;
    private Activity activity;
    private ListView listView;
    /**
     * Rows of the bookmark list. BookmarkClickListener indexes it by tapped position, so it must
     * be replaced together with the adapter, as onCreateView and showBookmarks do.
     */
    String[] bookmarkData;
    TextView resultCount;
    ListView resultList;
    /**
     * Opened in onCreateView for every mode; performSearch and BookmarkClickListener query it.
     */
    QuranDatabase quranData;
    private CheckBox checkBox;
    private EditText searchInput;
    /**
     * Holds one {surah, ayah} pair per search result row; performSearch refreshes it and
     * SearchResultClickListener reads it.
     */
    int[][] resultPositions;

    /**
     * data supplies the rows in the list modes and is unused by "Cari".
     */
    public static final MainListFragment newInstance(String mode, String[] data)
    {
        MainListFragment f = new MainListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        f.setArguments(bundle);
        bundle.putStringArray("data", data);
        f.setArguments(bundle);
        return f;
    }
    public MainListFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.all_fragment, container, false);

        activity = getActivity();

        // The mode must be present, because a null mode fails at the first equals call below.
        String mode = getArguments().getString("mode");
        String[] dataList = getArguments().getStringArray("data");
        RelativeLayout v = (RelativeLayout) rootView.findViewById(R.id.all_fragment);

        listView = new ListView(getActivity());
        listView.setDrawSelectorOnTop(true);

        quranData = new QuranDatabase();
        quranData.openDatabase(getActivity());

        if(mode.equals("Surah") || mode.equals("Juz")) { //for Surah or Juz List
            SurahListAdapter surahListAdapter = new SurahListAdapter(getActivity(), dataList);
            listView.setAdapter(surahListAdapter);
            v.addView(listView);
            if (mode.equals("Surah"))
                listView.setOnItemClickListener(new SurahClickListener(this));
            else if (mode.equals("Juz"))
                listView.setOnItemClickListener(new JuzClickListener(this));
        } else if (mode.equals("Bookmark")) {
            // The bookmark adapter needs the host as an ItemListActivity, so this mode works only
            // inside one; any other host gets a ClassCastException.
            BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(getActivity(), dataList, (ItemListActivity) getActivity());
            listView.setAdapter(bookmarkAdapter);
            v.addView(listView);
            bookmarkData = dataList;
            listView.setOnItemClickListener(new BookmarkClickListener(this));
        } else if (mode.equals("Cari")) { //for Search
            // The search form is a four-row table holding the option checkbox, the input, the
            // count label and the result list, added in that order.
            TableLayout tl = new TableLayout(getActivity());
            TableRow tr1 = new TableRow(getActivity());
            TableRow tr2 = new TableRow(getActivity());
            TableRow tr3 = new TableRow(getActivity());
            TableRow tr4 = new TableRow(getActivity());
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT);
            tr1.setLayoutParams(params);
            tr2.setLayoutParams(params);
            tr3.setLayoutParams(params);
            tr4.setLayoutParams(params);
            tr1.setPadding(20, 30, 20, 0);
            tr2.setPadding(20, 10, 20, 0);
            tr3.setPadding(20, 0, 20, 0);
            tr4.setPadding(0, 10, 0, 10);

            //row 1 - kata berurutan
            checkBox = new CheckBox(getActivity());
            checkBox.setText("Kata Berurutan");
            checkBox.setTextSize(18);
            checkBox.setTextColor(Color.WHITE);
            // setButtonTintList exists only from API 21, hence the version check; the catch
            // absorbs a method missing at run time.
            try{
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    checkBox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));//setbuttoncolor programatically
                }
            }//Catch the exception if something does not work.
            catch(NoSuchMethodError ex)
            {}
            tr1.addView(checkBox);

            //row 2 - search input with hint
            searchInput = new EditText(getActivity());
            searchInput.setHint("Cari Kata");
            searchInput.setBackgroundColor(Color.parseColor("#EEEEEE"));
            searchInput.setTextSize(18);
            searchInput.setPadding(10,10,10,10);
            searchInput.setWidth(10000);
            searchInput.setMaxLines(1);
            tr2.addView(searchInput);

            //row 3 = search result counts
            resultCount = new TextView(getActivity());
            resultCount.setTextColor(Color.YELLOW);
            resultCount.setGravity(Gravity.RIGHT);
            resultCount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
            resultCount.setMaxWidth(50);
            tr3.addView(resultCount);

            //row 4 - search listview
            resultList = new ListView(getActivity());
            resultList.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f));
            tr4.addView(resultList);

            //add table to screen
            tl.addView(tr1);
            tl.addView(tr2);
            tl.addView(tr3);
            tl.addView(tr4);
            v.addView(tl);

            //listeners
            searchInput.setOnKeyListener(new SearchKeyListener(this));
            checkBox.setOnCheckedChangeListener(new SearchCheckListener(this));
            resultList.setOnItemClickListener(new SearchResultClickListener(this));
        }

        return rootView;
    }

    /**
     * Searches only when the input has three or more characters; shorter input leaves the previous
     * results and count in place. The match positions are read right after searchVerses, so they
     * line up with the texts given to the adapter.
     */
    public void performSearch()
    {
        boolean sequence = checkBox.isChecked();

        if(searchInput.getText().toString().length() > 2) {
            Spanned[] resultTexts = quranData.searchVerses(0, searchInput.getText().toString(), sequence);
            int resultsCount = quranData.getMatchCount();
            resultPositions = quranData.getMatches();

            // Counts 1 to 99 show "n hasil ditemukan", 100 or more show "Lebih dari n hasil
            // ditemukan", and zero or less show the no-data text. For example, 42 gives "42 hasil
            // ditemukan".
            if(resultsCount > 0 && resultsCount <100)
                resultCount.setText(resultsCount + " hasil ditemukan");
            else if(resultsCount >= 100)
                resultCount.setText("Lebih dari " + resultsCount + " hasil ditemukan");
            else
                resultCount.setText("Tidak ada data ditemukan");

            // simple_list_item_2 with text1 as the target puts each result in the first line, and
            // SearchResultAdapter then restyles that TextView.
            SearchResultAdapter adapter = new SearchResultAdapter(this, getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, resultTexts);

            resultList.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Needs onCreateView to have created listView. The rows and the adapter are replaced together,
     * so taps keep mapping to the right entry.
     */
    public void showBookmarks(String bookmarks[])
    {
        bookmarkData = bookmarks;
        BookmarkAdapter bookmarkAdapter = new  BookmarkAdapter(activity, bookmarkData, (ItemListActivity)getActivity());
        listView.setAdapter(bookmarkAdapter);
    }

    /**
     * Builds the extra "1" as "surah:ayah:origin"; for example, "2", "142" and "list" give
     * "2:142:list". An empty ayah sends only the surah and drops the origin, as happens for
     * SurahClickListener.
     */
    public void openQuran(String suc, String ayat, String origin)
    {
        Context context = getActivity();
        Intent intent = new Intent(context, QuranActivity.class);

        String suraAyat = suc;
        if(!ayat.equals(""))
            suraAyat += ":" + ayat + ":" + origin;

        intent.putExtra("1", suraAyat);

        // The activity is started from getActivity(), so the fragment must be attached when a
        // listener calls this.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

}
