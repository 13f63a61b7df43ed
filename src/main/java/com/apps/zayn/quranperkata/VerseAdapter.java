/*
 * Builds each verse row from word cells, each holding an Arabic word over its wrapped translation.
 * Cells are packed into right-to-left GridLayouts, and a new grid starts when the summed measured
 * widths would pass the screen width. The ayah number badge follows the last cell. A row's colour
 * comes from the verse's bookmark flag in the database. A tap opens a popup through
 * VerseClickListener, and the popup's choice reaches toggleBookmark through MarkMenuListener,
 * which recolours the row.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Adapter for one surah's verses. Each Arabic verse and translation entry holds "="-separated
 * words that are laid out word by word in right-to-left grids.
 */
public class VerseAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private String[] arabicVerses;
    private String[] translations;
    private String[] bookmarkFlags;
    private int quranTextSize;
    private int translationTextSize;
    /**
     * Package-visible because MarkMenuListener reads it to name the surah when toggling.
     */
    int surahNumber;

    private QuranDatabase database;

    /**
     * arabicVerses and translations are indexed by list position and paired word by word, so each
     * translation entry needs at least as many "=" parts as its Arabic verse. Position p shows
     * verse p + 1 of surahNumber.
     */
    public VerseAdapter(Activity activity, String[] arabicVerses, String[] translations, String[] bookmarkFlags, int quranTextSize, int translationTextSize, int surahNumber) {
        super(activity, R.layout.custom_list, arabicVerses);
        this.activity = activity;
        this.arabicVerses = arabicVerses;
        this.translations = translations;
        this.quranTextSize = quranTextSize;
        this.translationTextSize = translationTextSize;
        this.surahNumber = surahNumber;
        this.bookmarkFlags = bookmarkFlags;
    }

    /**
     * Inflates a new row on every call rather than reusing the passed view. The database opened
     * here stays in the field that showMarkMenu and toggleBookmark use later; the one opened for
     * the previous row is closed first.
     */
    public View getView(int position, View view, ViewGroup parent){
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View rowView = inflater.inflate(R.layout.custom_list, null, true);

        if(database != null) database.close();
        database = new QuranDatabase();
        database.openDatabase(activity);

        // Bookmarked verses get the mark colour; the rest alternate, so odd positions (even ayahs)
        // get sepia and even positions get sepia2. Position 1 is ayah 2 and gets sepia, matching
        // the parity test in toggleBookmark.
        if(database.getBookmarkState(surahNumber + "", (position + 1) + "") == 1){
            rowView.setBackgroundColor(activity.getResources().getColor(R.color.mark));
        } else {
            if(position % 2 != 0) rowView.setBackgroundColor(activity.getResources().getColor(R.color.sepia));
            else rowView.setBackgroundColor(activity.getResources().getColor(R.color.sepia2));
        }

        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.linear_layout);

        // The font is loaded from the assets again for every row built.
        Typeface arabic = Typeface.createFromAsset(activity.getAssets(),"hafs.otf");

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // "=" separates words, and a trailing empty part is dropped by split. Cell i pairs Arabic
        // word i with translation part i.
        String[] arabicWords = arabicVerses[position].split("\\=");
        String translationWords[] = translations[position].split("\\=");

        int countWidth = 0;

        GridLayout myGridLayout = new GridLayout(activity);

        for(int i=0; i<arabicWords.length; i++) {
            TextView arabicText = new TextView(activity);

            SpannableString text = new SpannableString(arabicWords[i]);
            text.setSpan(new RelativeSizeSpan(2f), 0, text.length(), 0);

            arabicText.append(text);

            // wrap the translation after a separator once more than 8 characters are on the line
            String result = "";
            // Counts characters since the last break. A break goes only after a separator, so "of
            // the most merciful" becomes "of the most " plus a break, then "merciful": the space
            // after "most" is character 12, past 8. A long run with no separator is never broken.
            int newLine = 0;
            for(int j=0; j<translationWords[i].length(); j++) {
                String letter = translationWords[i].substring(j, j + 1);

                result += letter;
                newLine++;
                if (letter.equals(" ") || letter.equals("/") || letter.equals("(") || letter.equals(")") || letter.equals("-")) {
                    if (newLine > 8) {
                        result += "\n";
                        newLine = 0;
                    }
                }
            }

            // The Arabic word sits on the first line and its wrapped translation below it, in one
            // TextView.
            arabicText.append("\n" + result);

            //force text to center
            arabicText.setGravity(Gravity.CENTER);

            //setting padding
            arabicText.setPadding(10, 10, 10, 10);

            //set text size
            arabicText.setTextSize(14);

            //set typeface
            arabicText.setTypeface(arabic);

            arabicText.setTextColor(Color.BLACK);

            // Specs of 0 are UNSPECIFIED, so the measured width is the cell's natural width.
            arabicText.measure(0, 0);
            int widthItem = arabicText.getMeasuredWidth();

            countWidth += widthItem;

            // countWidth already includes this cell. When it overflows, the grid so far is flushed
            // and the cell starts a new grid. With width 1080 and cells of 400, 400 and 300, the
            // first two fit (800) and the third gives 1100 ≥ 1070, so it starts a new grid with
            // countWidth 300.
            if(countWidth < width-10) {
                myGridLayout.addView(arabicText);
            } else {
                myGridLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                try {
                    // Right-to-left direction puts the first word at the right edge of each grid
                    // line.
                    myGridLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }catch (Exception e) {}
                linearLayout.addView(myGridLayout);
                myGridLayout = new GridLayout(activity);
                myGridLayout.addView(arabicText);
                countWidth = widthItem;
            }
        }

        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        label.setText(" " + (position + 1) + " ");
        label.setTextSize(14);
        // The badge is 70 px square, and the same 70 is held back in the two width checks below.
        label.setWidth(70);
        label.setHeight(70);
        label.setTextColor(Color.BLACK);
        label.setBackground(activity.getResources().getDrawable(R.drawable.ic_num_place));
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // The badge joins the last grid only if 70 px remain. With width 1080 the limit is 1000,
        // so a countWidth of 1000 sends it to its own grid below. The two checks are complements,
        // so the badge is added exactly once.
        if(countWidth < width-10-70) {
            myGridLayout.addView(label);
        }

        myGridLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        try{myGridLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);}
        catch(Exception e) {}

        linearLayout.addView(myGridLayout);

        if(countWidth >= width-10-70) {
            GridLayout alt = new GridLayout(activity);
            alt.addView(label);
            alt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try{alt.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);}
            catch(Exception e) {}

            linearLayout.addView(alt);
        }

        // Only the surah's last verse gets blank lines appended below it; this runs a count query
        // for every row.
        if(position+1 == database.countVerses(surahNumber + "")) {
            TextView empty = new TextView(activity);
            empty.setText("\n\n\n\n\n");
            empty.setTextSize(14);

            GridLayout itemGrid = new GridLayout(activity);
            itemGrid.addView(empty);

            linearLayout.addView(itemGrid);
        }

        // The position is captured so the popup knows which ayah was tapped.
        rowView.setOnClickListener(new VerseClickListener(this, position));


        return rowView;
    }

    /**
     * Labels the popup item from the verse's current flag, offering to mark it when unmarked and
     * to remove the mark when marked, and adds the items from menu_hasil. Any item the user picks
     * toggles the bookmark.
     */
    public void showMarkMenu(View view, int position){
        int surat = surahNumber;
        int ayat = position+1;

        String markString = "Tandai Ayat Ini";
        if(database.getBookmarkState(surat + "", ayat + "") == 1) {
            markString = "Hapus Tanda Ayat Ini";
        }

        final PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenu().add(markString);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_hasil, popup.getMenu());

        popup.setOnMenuItemClickListener(new MarkMenuListener(this, view, position));

        popup.show();
    }

    /**
     * Recolours the view from the new state. Unmarked colours use the ayah's parity, which matches
     * getView's position parity because ayah equals position + 1. A non-numeric ayatNo throws
     * NumberFormatException after the toggle has already been written.
     */
    public void toggleBookmark(View view, String suratNo, String ayatNo){
        if(database.toggleBookmark(suratNo, ayatNo) == 1)
            view.setBackgroundColor(activity.getResources().getColor(R.color.mark));
        else
        if(Integer.valueOf(ayatNo) % 2 == 0) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.sepia));
        }
        else {
            view.setBackgroundColor(activity.getResources().getColor(R.color.sepia2));
        }
    }

}
