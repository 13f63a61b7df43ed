/*
 * Drives the launcher screen under Robolectric: its four tabs, the pager page behind each tab, the
 * surah and juz lists, search, bookmarks and the exit dialog. start builds a fresh activity for
 * each test. The helpers choose a tab and run the main looper, build rows straight from a list's
 * adapter, and tap a row and read extra "1" of the Intent that starts the reader. That extra shows
 * which list the tap came from: a bare surah number, "surah:verse:list" from the juz and bookmark
 * lists, or "surah:verse:cari" from search. answer clicks a button of the latest AlertDialog, then
 * runs the looper.
 */
package com.apps.zayn.quranperkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The tests read the activity's pagerAdapter and quranData fields directly, so those fields
     * must stay visible to this package.
     */
    private ItemListActivity activity;
    private TabWidget tabs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        tabs = activity.findViewById(android.R.id.tabs);
    }

    private void chooseTab(int index) {
        tabs.getChildTabViewAt(index).performClick();
        // The click may post work to the main looper, and idle runs it before the test looks at
        // the pager or the tab colours.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first list of the page, which the fragment adds to its layout. */
    private ListView list(int page) {
        // Reads the view of the page's fragment, so that fragment must already have been created
        // and laid out by the pager.
        ViewGroup layout = activity.pagerAdapter.getItem(page).getView().findViewById(R.id.all_fragment);
        return (ListView) layout.getChildAt(0);
    }

    private View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, which works even for positions
        // that are not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private String tap(ListView list, int position) {
        // The row id passed in is the position itself.
        list.performItemClick(row(list, position), position, position);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each tap reads its
        // own Intent. If the tap started nothing, the next line fails on null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuranActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("1");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only this button is clicked; the looper is then run so the dialog's listener has
        // finished before the caller asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startShowsFourTabsAndChoosingOneShowsItsPage() {
        String[] labels = {"Surah", "Juz", "Cari", "Bookmark"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        // Choosing tab 1 must also move the pager to page 1.
        chooseTab(1);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.pagerAdapter.getItem(1).getView().isShown());
        // The page that is not chosen is GONE, not merely scrolled out of view.
        assertEquals(View.GONE, activity.pagerAdapter.getItem(0).getView().getVisibility());
        // The chosen tab is coloured colorPrimaryDark and every other tab colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryDark), ((ColorDrawable) tabs.getChildTabViewAt(1).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) tabs.getChildTabViewAt(0).getBackground()).getColor());
    }

    @Test
    public void surahListShowsTheDatabaseSurahsAndOpensTheTappedOne() {
        ListView surahs = list(0);
        // 114 surahs and the list's closing " . " row.
        assertEquals(115, surahs.getAdapter().getCount());
        View first = row(surahs, 0);
        assertEquals("001. Al-Fatihah", text(first, R.id.surat));
        assertEquals("الفاتحة", text(first, R.id.surat_arab));
        assertEquals("Pembukaan - Makkiyah (7 ayat)", text(first, R.id.surat_detail));
        // Rows are in surah order: index 11 is surah 12.
        assertEquals("يوسف", text(row(surahs, 11), R.id.surat_arab));
        assertEquals("114. An-Nas", text(row(surahs, 113), R.id.surat));
        // Tapping position 1 sends "2". The extra carries the one-based surah number without the
        // zero padding that the label uses ("001.").
        assertEquals("2", tap(surahs, 1));
    }

    @Test
    public void juzListOpensTheJuzFirstVerse() {
        chooseTab(1);
        ListView juz = list(1);
        // Row index is the juz number minus one: row 29 is Juz 30.
        assertEquals("Juz 30", text(row(juz, 29), R.id.surat));
        assertEquals("Al-Baqarah 142 - Al Baqarah 252", text(row(juz, 1), R.id.surat_detail));
        // The juz extra points at the juz's first verse, read as surah 2, verse 142.
        assertEquals("2:142:list", tap(juz, 1));
    }

    /**
     * These fields are set by openSearch and used by search and the search tests.
     */
    private EditText searchField;
    private TextView resultCount;
    private ListView results;

    private void search(String query) {
        searchField.setText(query);
        // Only a key-down for ENTER is sent, and that alone runs the search.
        searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private void openSearch() {
        chooseTab(2);
        // Reads the fragment's resultCount and resultList fields directly rather than finding
        // those views.
        MainListFragment cari = (MainListFragment) activity.pagerAdapter.getItem(2);
        // The first EditText found depth first in the search page is taken as the query field.
        searchField = find(cari.getView(), EditText.class);
        resultCount = cari.resultCount;
        results = cari.resultList;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchListsHighlightedMatchesAndOpensTheTappedVerse() {
        openSearch();
        search("Tuhan");
        assertEquals("3 hasil ditemukan", resultCount.getText().toString());
        // Each result reads "surah name : verse number", then a newline, then the verse text. trim
        // drops the whitespace around it before comparing.
        assertEquals("Al-Fatihah : 2\nsegala puji, bagi Allah, Tuhan, seluruh alam", results.getAdapter().getItem(0).toString().trim());
        Spanned first = (Spanned) results.getAdapter().getItem(0);
        int word = first.toString().indexOf("Tuhan");
        // The spans covering the five letters of the match are read. If none were there,
        // highlight[0] would throw instead of failing the assertion.
        ForegroundColorSpan[] highlight = first.getSpans(word, word + 5, ForegroundColorSpan.class);
        assertEquals(Color.YELLOW, highlight[0].getForegroundColor());
        // The third result is An-Nas 1, and its extra ends in "cari" instead of "list".
        assertEquals("114:1:cari", tap(results, 2));
    }

    @Test
    public void searchBranches() {
        openSearch();
        // Fewer than three letters leave the results as they were.
        search("kepada manusia");
        assertEquals("1 hasil ditemukan", resultCount.getText().toString());
        ListAdapter before = results.getAdapter();
        search("ma");
        assertEquals("1 hasil ditemukan", resultCount.getText().toString());
        // The count text is the same and the adapter is the same instance, so the two-letter query
        // built no new result list.
        assertSame(before, results.getAdapter());
        // Kata Berurutan: the words must stand together, and ticking it searches again.
        searchField.setText("kepada manusia");
        find(activity.pagerAdapter.getItem(2).getView(), CheckBox.class).performClick();
        // The same query found 1 verse before the checkbox was ticked and finds 0 after it.
        assertEquals("Tidak ada data ditemukan", resultCount.getText().toString());
        assertEquals(0, results.getAdapter().getCount());
        search("tuhan manusia");
        assertEquals("1 hasil ditemukan", resultCount.getText().toString());
        // Brackets and other pattern characters are searched as they stand.
        search("(jalan");
        assertEquals("1 hasil ditemukan", resultCount.getText().toString());
        assertTrue(results.getAdapter().getItem(0).toString().contains("(jalan) yang dimurkai"));
        // Any other key clears the results.
        searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // The count text is emptied rather than showing zero.
        assertEquals("", resultCount.getText().toString());
    }

    private ListView bookmarks(String... marked) {
        for (String key : marked) {
            // Each "surah:verse" key is split into its two parts. The bookmarks are set before the
            // tab is chosen, and the list shown there then holds them.
            activity.quranData.toggleBookmark(key.split(":")[0], key.split(":")[1]);
        }
        chooseTab(3);
        return list(3);
    }

    @Test
    public void bookmarkTabListsMarkedVersesAndOpensTheTappedOne() {
        ListView list = bookmarks("114:2", "1:3");
        // The rows are in surah order: 1:3 comes first although 114:2 was marked first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1", text(row(list, 0), R.id.bookmark));
        assertEquals("Al-Fatihah Ayat 3", text(row(list, 0), R.id.surat));
        assertEquals("An-Nas Ayat 2", text(row(list, 1), R.id.surat));
        // A bookmark opens the reader with the same "surah:verse:list" form that the juz list
        // uses.
        assertEquals("1:3:list", tap(list, 0));
    }

    @Test
    public void hapusAsksAndOnlyYaRemovesTheBookmark() {
        ListView list = bookmarks("1:3");
        row(list, 0).findViewById(R.id.hapus).performClick();
        // The negative button leaves the bookmark as it was: the state stays 1 and the row stays
        // in the list.
        AlertDialog dialog = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Apakah anda ingin menghapus bookmark ini?", shadowOf(dialog).getMessage().toString());
        assertEquals(1, activity.quranData.getBookmarkState("1", "3"));
        assertEquals(1, list.getAdapter().getCount());

        row(list, 0).findViewById(R.id.hapus).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, activity.quranData.getBookmarkState("1", "3"));
        // After the positive answer the row disappears from the same adapter, without the tab
        // being chosen again.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void backAsksAndOnlyYaCloses() {
        // Back does not finish at once; it shows the question first.
        activity.onBackPressed();
        AlertDialog dialog = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Apakah anda ingin keluar?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
