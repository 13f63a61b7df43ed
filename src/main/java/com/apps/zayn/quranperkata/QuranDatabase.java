/*
 * Wraps a SQLite database that QuranDatabaseHelper puts in place. The surat and quran tables hold
 * surah names, verse text and bookmark flags, and pengaturan holds key/value settings.
 * openDatabase must succeed before any other call, since every query goes through db. Queries
 * share the cursor fields c and c2, and each new query replaces the one before it. searchVerses
 * walks c while calling getSurahName on c2, so the two don't collide. searchVerses also leaves its
 * matches in hasil and hasilJumlah for getMatches and getMatchCount.
 */
package com.apps.zayn.quranperkata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuranDatabase {

    QuranDatabaseHelper databaseHelper;
    SQLiteDatabase db;

    /**
     * Shared by all queries; a method that walks one cursor may only call methods that use the
     * other one.
     */
    Cursor c;
    Cursor c2;

    /**
     * Rows of {surah, ayah} from the latest searchVerses call, in result order; hasilJumlah is how
     * many there are.
     */
    int[][] hasil;
    int hasilJumlah = 0;

    /**
     * Puts the database file in place, then opens it and makes sure the settings table exists. An
     * IOException from ensureDatabase is swallowed, and isDatabaseCopied then decides. Returns
     * false when the file is absent or when opening throws SQLiteException. The local hasil hides
     * the field of the same name.
     */
    public boolean openDatabase(Context ctx){
        boolean hasil = false;

        databaseHelper = new QuranDatabaseHelper(ctx);

        try {
            databaseHelper.ensureDatabase();
        } catch (IOException e) {}

        if( databaseHelper.isDatabaseCopied() ) {
            databaseHelper.openDatabase();
            try {
                db = databaseHelper.getReadableDatabase();
            } catch (SQLiteException sqle){
                sqle.printStackTrace();
                Log.d(">", "------------------------");
                return hasil;
            }

            ensureSettingsTable();
            hasil = true;
        }

        return hasil;
    }

    public void close(){
        databaseHelper.close();
    }

    /**
     * Probes pengaturan with a query, and any exception makes it create the table with five
     * default settings. If the table already exists nothing is inserted, so a key missing from it
     * stays missing.
     */
    public void ensureSettingsTable(){
        try {
            c = db.rawQuery("SELECT key FROM pengaturan", null);
            c.close();
        } catch(Exception e) {
            db.execSQL("CREATE TABLE pengaturan ( key VARCHAR,  value VARCHAR )  ");
            db.execSQL("INSERT INTO pengaturan VALUES('qori_aktif','0') ");
            db.execSQL("INSERT INTO pengaturan VALUES('tampilkan_terjemahan','YA') ");
            db.execSQL("INSERT INTO pengaturan VALUES('tampilkan_tajwid','YA') ");
            db.execSQL("INSERT INTO pengaturan VALUES('ukuran_huruf_quran','24') ");
            db.execSQL("INSERT INTO pengaturan VALUES('ukuran_huruf_terjemahan','16') ");
        }
    }

    /**
     * Returns one label per surah, zero-padded to three digits: no "7" becomes "007. Surah " plus
     * the name. The array has one extra slot beyond the row count.
     */
    public String[] loadSurahNames(){
        c = db.rawQuery("SELECT no,nama FROM surat", null);
        String[] surahNames = new String[c.getCount()+1];
        int i=0;
        while (c.moveToNext()) {
            String temp = c.getString(0) + ". Surah " + c.getString(1);

            if(c.getString(0).length()==1) temp = "00" + temp;
            else if(c.getString(0).length()==2) temp = "0" + temp;

            surahNames[i] = temp;
            i++;
        }
        // After the loop i equals the row count, so this fills the extra last slot.
        surahNames[i] = " . ";

        if (c != null && !c.isClosed()) {
            c.close();
        }

        return surahNames;
    }

    /**
     * Gives "surah:ayah" keys, such as "2:255", for every verse whose bookmark is '1', ordered by
     * surah and then ayah.
     */
    public String[] loadBookmarkedKeys(){
        c2 = db.rawQuery("SELECT no_surat,no_ayat FROM quran WHERE bookmark='1' ORDER BY no_surat,no_ayat", null);
        String[] keys = new String[c2.getCount()];
        int i=0;
        while (c2.moveToNext()) {
            keys[i] = c2.getString(0) + ":" + c2.getString(1);
            i++;
        }

        if (c2 != null && !c2.isClosed()) {
            c2.close();
        }

        return keys;
    }

    /**
     * Returns an empty string when no surah has that number.
     */
    public String getSurahName(int number){
        String hasil = "";
        c2 = db.rawQuery("SELECT nama FROM surat WHERE no='" + number + "'", null);
        if(c2.moveToFirst()) hasil = c2.getString(0);

        if (c2 != null && !c2.isClosed()) {
            c2.close();
        }

        return hasil;
    }

    /**
     * The name is bound as a parameter. Returns an empty string when no surah has that name.
     */
    public String getSurahNumber(String nama){
        String hasil = "";
        c2 = db.rawQuery("SELECT no FROM surat WHERE nama=?", new String[] {nama});
        if(c2.moveToFirst()) hasil = c2.getString(0);

        if (c2 != null && !c2.isClosed()) {
            c2.close();
        }

        return hasil;
    }

    /**
     * Builds three strings over the surah's verses in ayah order: the Arabic texts each ending in
     * ".", the translations each ending in "---", and the bookmark flags each ending in "---". Two
     * verses flagged 0 and 1 give "0---1---". The two setting reads finish with c before the verse
     * query reassigns it.
     */
    public String[] getSurahVerses(int number){
        boolean showTranslation = isTranslationShown();
        boolean showTajwid = isTajwidShown();

        String[] verseLabels = new String[] {"", "", ""};

        c = db.rawQuery("SELECT arab,indo,no_ayat,bookmark FROM quran WHERE no_surat='" + number + "' ORDER BY no_ayat", null);
        while (c.moveToNext()) {
            verseLabels[0] += c.getString(0) + ".";
            verseLabels[1] += c.getString(1) + "---";
            verseLabels[2] += c.getInt(3) + "---";
        }

        if(c != null && !c.isClosed()){
            c.close();
        }

        return verseLabels;
    }

    /**
     * Finds up to 100 verses whose translation, with "=" read as a space, contains key, limited to
     * surah surat when it is above 0. Each result is an HTML row with a yellow "name : ayah"
     * header and the query highlighted. When asli is false, spaces become "%", so "x y" matches
     * LIKE "%x%y%", meaning both words in order with anything between them.
     */
    public Spanned[] searchVerses(int surat, String key, boolean asli){
        String[] split = null;
        if(!asli) {
            key = key.replace(" ", "%");
        }

        String suratStr = "";
        if(surat > 0) suratStr = " AND no_surat='" + surat + "' ";

        c = db.rawQuery("SELECT no_surat,no_ayat," +
                        "replace(indo,'=',', ') as indo " +
                        "FROM quran " +
                        "WHERE replace(indo,'=',' ')" +
                        " LIKE ? " + suratStr +
                        " LIMIT 0,100", new String[] {"%" + key + "%"});

        Spanned[] verseLabelsSpan = new Spanned[c.getCount()];

        // Spaces are restored and the key is split into words for highlighting; a "%" typed in the
        // key itself also ends up as a word break.
        if(!asli) {
            key = key.replace("%", " ");
            split = key.split("\\ ");
        }

        int idx = 0;

        // Sized to the row count, which the LIMIT caps at 100.
        hasil = new int[c.getCount()][2];

        while (c.moveToNext()) {
            hasil[idx][0] = c.getInt(0);
            hasil[idx][1] = c.getInt(1);

            String txt = c.getString(2);
            // getSurahName works on c2, so c keeps its place in this loop.
            String surahName = getSurahName(c.getInt(0));

            // highlight the search words, case-insensitive
            if(!asli) {
                for (int j = 0; j < split.length; j++) {
                    // Matching ignores case, but the matched text is replaced with the search word
                    // as typed, so its displayed case follows the query. The word is matched and
                    // written literally, so "(" or "?" in it are plain characters.
                    txt = txt.replaceAll("(?i)" + Pattern.quote(split[j]), "<font color='yellow'>" + Matcher.quoteReplacement(split[j]) + "</font>");
                }
            } else {
                txt = txt.replaceAll("(?i)" + Pattern.quote(key), "<font color='yellow'>" + Matcher.quoteReplacement(key) + "</font>");
            }

            // Rows are separated by a rule, and the last row ends with four line breaks instead.
            String bookmark = "<hr>";
            if(idx == c.getCount()-1) bookmark = "<br><br><br><br>";

            verseLabelsSpan[idx] = Html.fromHtml(
                    "<font color='yellow'>" + surahName + " : " + c.getInt(1) + "</font><br>" +
                    txt +
                    bookmark
            );

            idx++;
        }

        if(c != null && !c.isClosed()){
            c.close();
        }
        // Equals the number of rows returned, the same as the length of the returned array.
        hasilJumlah = idx;
        return verseLabelsSpan;
    }

    public int getMatchCount(){
        return hasilJumlah;
    }

    public int[][] getMatches(){
        return this.hasil;
    }

    /**
     * Returns the flag of the first matching row, or 0 when none matches. The cursor is closed
     * here only when a row was read; otherwise toggleBookmark closes it.
     */
    public int getBookmarkState(String surah, String ayat){
        int bookmark = 0;

        c = db.rawQuery("SELECT bookmark FROM quran WHERE no_surat='"+surah+"' AND no_ayat='"+ayat+"'  ", null);
        while (c.moveToNext()) {
            bookmark = c.getInt(0);
            c.close();
            break;
        }

        return bookmark;
    }

    /**
     * Maps 0 to 1 and 1 to 0 and writes the result back; any other stored value is written back
     * unchanged. With no matching verse, 0 becomes 1 and is returned even though the UPDATE
     * changes no row.
     */
    public int toggleBookmark(String surah, String ayat){
        int bookmark = getBookmarkState(surah, ayat);

        if(bookmark == 0) bookmark = 1;
        else if(bookmark == 1) bookmark = 0;

        db.execSQL("UPDATE quran SET bookmark='"+bookmark+"' WHERE no_surat='"+surah+"' AND no_ayat='"+ayat+"'  ");

        // Closes the cursor that getBookmarkState leaves open when it found no row.
        if( c != null && !c.isClosed() ){
            c.close();
        }

        return bookmark;
    }

    /**
     * True only when the first stored value is exactly "YA"; a missing key gives false.
     */
    public boolean isTranslationShown(){
        boolean result = false;

        c = db.rawQuery("SELECT value FROM pengaturan WHERE key='tampilkan_terjemahan'  ", null);
        while (c.moveToNext()) {
            if( c.getString(0).equals("YA") ) {
                result = true;
            }
            break;
        }
        c.close();

        return result;
    }

    /**
     * True only when the first stored value is exactly "YA"; a missing key gives false.
     */
    public boolean isTajwidShown(){
        boolean result = false;

        c = db.rawQuery("SELECT value FROM pengaturan WHERE key='tampilkan_tajwid'  ", null);
        while (c.moveToNext()) {
            if( c.getString(0).equals("YA") ) {
                result = true;
            }
            break;
        }
        c.close();

        return result;
    }

    /**
     * Falls back to 16 when the key is absent.
     */
    public int getTranslationTextSize(){
        int result = 16;

        c = db.rawQuery("SELECT value FROM pengaturan WHERE key='ukuran_huruf_terjemahan'  ", null);
        while (c.moveToNext()) {
            result= c.getInt(0);
            break;
        }
        c.close();
        return result;
    }

    /**
     * Falls back to 24 when the key is absent.
     */
    public int getQuranTextSize(){
        int result = 24;

        c = db.rawQuery("SELECT value FROM pengaturan WHERE key='ukuran_huruf_quran'  ", null);
        while (c.moveToNext()) {
            result= c.getInt(0);
            break;
        }
        c.close();
        return result;
    }

    /**
     * Falls back to 0 when the key is absent.
     */
    public int getActiveQori(){
        int result = 0;

        c = db.rawQuery("SELECT value FROM pengaturan WHERE key='qori_aktif'  ", null);
        while (c.moveToNext()) {
            result = c.getInt(0);
            break;
        }
        c.close();
        return result;
    }

    /**
     * Counts the verses of one surah. VerseAdapter compares this count with each row's ayah to
     * find the last verse.
     */
    public int countVerses(String key){
        int result = 0;

        c = db.rawQuery("SELECT count(*) FROM quran WHERE no_surat='" + key + "'  ", null);

        while (c.moveToNext()) {
            result = c.getInt(0);
            break;
        }
        c.close();
        return result;
    }


}
