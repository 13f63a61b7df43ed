/*
 * Shows one surah as a scrolling list of Arabic verses, translations and bookmark states, with row
 * i taken as ayah i+1. onCreateView reads the surah and ayah from the arguments and starts
 * LoadVersesTask. Its background step fills three parallel arrays from QuranDatabase, and its
 * UI-thread step builds the VerseAdapter, jumps to the requested ayah and closes the database.
 * getJuz then derives the current juz from the surah and the first visible row, and
 * QuranScrollListener and scrollToPlayingAyat show it in the QuranActivity title.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class VerseFragment extends Fragment {

    private static View rootView;
    private Activity activity;
    private ListView listView;
    /**
     * Parallel arrays filled by loadVerses and indexed by row; onActivityResult writes "1" or "0"
     * into bookmarkFlags.
     */
    private String[] arabicVerses;
    private String[] bookmarkFlags;
    private String[] translations;
    private TextView progressText;
    private VerseAdapter verseAdapter;
    private QuranDatabase quranData;
    /**
     * Numeric strings taken from the arguments; an ayatNo of "0" means open at the top.
     */
    private String suratNo;
    private String ayatNo;
    /**
     * The row and view that onActivityResult recolors after a bookmark change.
     */
    private int selectedPosition;
    private View selectedView;

    /**
     * The title value is stored as "surat" and later parsed with Integer.valueOf, so it must be a
     * surah number such as "18". An ayat of "0" opens the surah at its first row.
     */
    public static final VerseFragment newInstance(String title, String ayat)
    {
        VerseFragment f = new VerseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("surat", title);
        f.setArguments(bundle);
        bundle.putString("ayat", ayat);
        f.setArguments(bundle);
        return f;
    }
    public VerseFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.quran, container, false);

        activity = getActivity();

        listView = (ListView)rootView.findViewById(R.id.lv_quran);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress);
        suratNo = getArguments().getString("surat");
        ayatNo = getArguments().getString("ayat");

        // From Honeycomb on, execute() runs tasks one at a time on a shared serial executor; the
        // thread pool keeps this load from waiting behind other tasks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            new LoadVersesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else{
            new LoadVersesTask().execute();
        }

        return rootView;
    }

    //for going to specific Verse in Surat
    public void scrollToAyat(int idx)
    {
        listView.setSelection(idx - 1);
    }

    public void scrollToPlayingAyat(int idx)
    {
        // idx is the ayah after the one that has just started, so the row two below it is the one
        // playing, e.g. idx 5 selects row 3. The toolbar title is then rebuilt from getJuz.
        listView.setSelection(idx - 2);
        ((QuranActivity)getActivity()).showTitle("JUZ " + this.getJuz());
    }

    /**
     * doInBackground only fills fields through loadVerses. Every view change waits for
     * onPostExecute on the UI thread, which swaps the progress text for the list once the adapter
     * is in place.
     */
    private class LoadVersesTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            loadVerses(suratNo);
            // The result string goes to onPostExecute, which ignores it.
            return "All Done!";
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d("LOAD TEXT", "-----" + values[0]);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            setupAdapter();
            progressText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Fills three arrays from the database result: index 0 split on "." gives Arabic verses, index
     * 1 split on "---" gives translations, index 2 split on "---" gives bookmark flags. They are
     * handed to VerseAdapter together and indexed by the same row position. The database stays
     * open until setupAdapter.
     */
    private void loadVerses(String surah) {
        quranData = new QuranDatabase();
        quranData.openDatabase(getActivity());
        // The surah must parse as an integer; otherwise NumberFormatException is thrown on the
        // background thread.
        String[] surahVersesText = quranData.getSurahVerses(Integer.valueOf(surah));
        // split drops trailing empty strings, so a closing "." adds no empty verse; for example,
        // "a.b.c." yields three entries.
        String[] arabicParts = surahVersesText[0].split("\\.");
        arabicVerses = new String[arabicParts.length];
        for(int i = 0; i< arabicParts.length; i++)
        {
            arabicVerses[i] = arabicParts[i];
        }
        //next part for bookmarks
        String[] bookmarkParts = surahVersesText[2].split("\\---");
        bookmarkFlags = new String[bookmarkParts.length];
        for(int j = 0; j< bookmarkParts.length; j++)
        {
            bookmarkFlags[j] = bookmarkParts[j];
        }
        //begin actual quran verse text now
        String[] translationParts = surahVersesText[1].split("\\---");
        translations = new String[translationParts.length];
        for(int i = 0; i< translationParts.length; i++)
        {
            translations[i] = translationParts[i];
        }
    }

    /**
     * Runs from onPostExecute after loadVerses, since it needs quranData open and all three arrays
     * filled. The text sizes are read before the database is closed at the end.
     */
    public void setupAdapter()
    {
        verseAdapter = new VerseAdapter(activity, arabicVerses, translations, bookmarkFlags,
                quranData.getQuranTextSize(),
                quranData.getTranslationTextSize(),
                Integer.valueOf(suratNo));
        listView.setAdapter(verseAdapter);

        //go to Ayat
        if(!ayatNo.equals("0")) {
            listView.setSelection(Integer.valueOf(ayatNo) - 1);
        }

        listView.setOnItemClickListener(new QuranItemClickListener(this));
        listView.setOnScrollListener(new QuranScrollListener(this));

        // Once the database is closed here, any further query would need openDatabase again.
        quranData.close();
    }

    /**
     * Handles request code 1. "yes" marks the selected row with flag "1" and the mark color; any
     * other value sets "0" and restores an alternating background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (1) : {
                if (resultCode == Activity.RESULT_OK) {
                    String bm = data.getStringExtra("bookmark");
                    if(bm.equals("yes"))    //add bookmark
                    {
                        bookmarkFlags[selectedPosition] = "1";
                        selectedView.setBackgroundColor(getActivity().getResources().getColor(R.color.mark));
                    }
                    else    //remove bookmark
                    {
                        bookmarkFlags[selectedPosition] = "0";

                        //change color
                        if(selectedPosition % 2 == 0) {
                            selectedView.setBackgroundColor(getActivity().getResources().getColor(R.color.sepia));
                        } else {
                            selectedView.setBackgroundColor(getActivity().getResources().getColor(R.color.sepia2));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the 0-based first visible row, which is one less than its ayah number.
     */
    public int getVisibleAyat()
    {
        return listView.getFirstVisiblePosition();
    }

    /**
     * Derives the juz from the surah and the first visible row plus one, taken as its ayah. The
     * branches run from the highest surah down, so each sees only surahs below those already
     * matched, and the boundaries are the juz starts in JuzClickListener. For example, surah 18
     * with row 80 first gives ayah 81, which hits "suraNo==18 && currentAyat>=75", so juz 16; row
     * 10 of the same surah gives juz 15.
     */
    public int getJuz()
    {
        int currentAyat = listView.getFirstVisiblePosition() + 1;
        int suraNo = Integer.valueOf(suratNo);
        int juz = 30;

        Log.d("NO SURAT", "---" + suraNo);
        Log.d("NO AYAT", "---" + currentAyat);

        // Surah 2 at ayah 200 passes every earlier test, fails ">=253" and matches ">=142", giving
        // juz 2, while surah 1 reaches the final else and gets juz 1.
        if(suraNo>=78) juz = 30;
        else if(suraNo>=67) juz = 29;
        else if(suraNo>=58) juz = 28;
        else if(suraNo>51 || (suraNo==51 && currentAyat>=31)) juz = 27;
        else if(suraNo>=51 && currentAyat<31) juz = 26;
        else if(suraNo>=46) juz = 26;
        else if(suraNo>41 || (suraNo==41 && currentAyat>=47)) juz = 25;
        else if(suraNo>=41 && currentAyat<47) juz = 24;
        else if(suraNo>39 || (suraNo==39 && currentAyat>=32)) juz = 24;
        else if(suraNo>=39 && currentAyat<32) juz = 23;
        else if(suraNo>36 || (suraNo==36 && currentAyat>=28)) juz = 23;
        else if(suraNo>=36 && currentAyat<28)  juz = 22;
        else if(suraNo>33 || (suraNo==33 && currentAyat>=31)) juz = 22;
        else if(suraNo>=33 && currentAyat<31) juz = 21;
        else if(suraNo>29 || (suraNo==29 && currentAyat>=46)) juz = 21;
        else if(suraNo>=29 && currentAyat<46) juz = 20;
        else if(suraNo>27 || (suraNo==27 && currentAyat>=56)) juz = 20;
        else if(suraNo>=27 && currentAyat<56) juz = 19;
        else if(suraNo>25 || (suraNo==25 && currentAyat>=21)) juz = 19;
        else if(suraNo>=25 && currentAyat<21) juz = 18;
        else if(suraNo>=23) juz = 18;
        else if(suraNo>=21) juz = 17;
        else if(suraNo>18 || (suraNo==18 && currentAyat>=75)) juz = 16;
        else if(suraNo>=18 && currentAyat<75) juz = 15;
        else if(suraNo>=17) juz = 15;
        else if(suraNo>=15) juz = 14;
        else if(suraNo>12 || (suraNo==12 && currentAyat>=53)) juz = 13;
        else if(suraNo>=12 && currentAyat<53) juz = 12;
        else if(suraNo>=11 && currentAyat>=6) juz = 12;
        else if(suraNo>=11 && currentAyat<6) juz = 11;
        else if(suraNo>9 || (suraNo==9 && currentAyat>=93)) juz = 11;
        else if(suraNo>=9 && currentAyat<93) juz = 10;
        else if(suraNo>=8 && currentAyat>=41) juz = 10;
        else if(suraNo>=8 && currentAyat<41) juz = 9;
        else if(suraNo>=7 && currentAyat>=88) juz = 9;
        else if(suraNo>=7 && currentAyat<88) juz = 8;
        else if(suraNo>=6 && currentAyat>=111) juz = 8;
        else if(suraNo>=6 && currentAyat<111) juz = 7;
        else if(suraNo>=5 && currentAyat>=82) juz = 7;
        else if(suraNo>=5 && currentAyat<82) juz = 6;
        else if(suraNo>=4 && currentAyat>=148) juz = 6;
        else if(suraNo>=4 && currentAyat<148 && currentAyat>=24) juz = 5;
        else if(suraNo>=4 && currentAyat>=24) juz = 5;
        else if(suraNo>=4 && currentAyat<24) juz = 4;
        else if(suraNo>=3 && currentAyat>=93) juz = 4;
        else if(suraNo>=3 && currentAyat<93) juz = 3;
        else if(suraNo>=2 && currentAyat>=253) juz = 3;
        else if(suraNo>=2 && currentAyat>=142) juz = 2;
        else if(suraNo>=2 && currentAyat<142) juz = 1;
        else juz = 1;

        Log.d("no ___JUZ", "---"+juz);

        return juz;
    }
}
