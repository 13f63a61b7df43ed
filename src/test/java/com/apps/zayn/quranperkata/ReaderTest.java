/*
 * Exercises the reader screen, opened under Robolectric with the extra "1" the main screen sends,
 * on its tabs, word-by-word rows, bookmarking, the jump dialog, back, juz lookup and database
 * connections. Surah s is at tab and fragment index 114 - s: surah 114 is at 0 and surah 1 at 113,
 * with one more tab beyond it, 115 in all. open builds the activity and hands off to verses, which
 * runs the main looper until the chosen surah's list has an adapter. Each test then works on that
 * list, taps views, and reads the activity's fields.
 */
package com.apps.zayn.quranperkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private QuranActivity activity;

    /** Opens the reader as ItemListActivity does and waits until the surah's verses are listed. */
    private ListView open(String extra, int surah) {
        // The extra is either a bare surah number such as "1" or "112", or "surah:verse:list" such
        // as "1:3:list" to open at that verse.
        Intent intent = new Intent().putExtra("1", extra);
        activity = Robolectric.buildActivity(QuranActivity.class, intent).setup().get();
        return verses(surah);
    }

    private ListView verses(int surah) {
        // 114 - surah turns a surah number into its fragment index: 1 gives 113, 19 gives 95 and
        // 114 gives 0.
        View page = activity.fragments.get(114 - surah).getView();
        ListView list = page.findViewById(R.id.lv_quran);
        long end = SystemClock.uptimeMillis() + 10000;
        // Polls until the page's list has an adapter, running the looper and yielding so that work
        // on other threads can post its result.
        while (list.getAdapter() == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // One more idle lets tasks posted after the adapter was set run before the caller checks
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_judul)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void readShowsTheSurahWordByWordAtItsVerse() {
        ListView list = open("1:3:list", 1);
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // 115 tabs, and surah 1 is the current tab at index 113.
        assertEquals(115, tabs.getTabCount());
        assertEquals(113, activity.tabHost.getCurrentTab());
        assertEquals("1. Al-Fatihah", text(tabs.getChildTabViewAt(113).findViewById(android.R.id.title)));
        // The current tab is coloured sepia.
        assertEquals(activity.getResources().getColor(R.color.sepia), ((ColorDrawable) tabs.getChildTabViewAt(113).getBackground()).getColor());
        assertEquals(7, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Verse 3 is at zero-based position 2, so "1:3:list" leaves row 2 at the top.
        assertEquals(2, list.getFirstVisiblePosition());
        // The title shows the juz of the verse the reader opened at.
        assertEquals("JUZ 1", title());

        // Verse 1: four Arabic words, each with its meaning under it, then the number badge.
        View row = list.getAdapter().getView(0, null, list);
        // The first child of the row's linear_layout is a GridLayout holding one cell for each
        // word.
        GridLayout words = (GridLayout) ((ViewGroup) row.findViewById(R.id.linear_layout)).getChildAt(0);
        // Each cell holds the Arabic word, a newline, then its meaning.
        assertEquals("بِسْمِ\ndengan nama", text(words.getChildAt(0)));
        assertEquals("اللَّهِ\nAllah", text(words.getChildAt(1)));
        // The grid's last child is the verse number, padded with a space on each side.
        TextView badge = (TextView) words.getChildAt(words.getChildCount() - 1);
        assertEquals(" 1 ", text(badge));
        assertTrue(badge.getBackground() != null);

        tabs.getChildTabViewAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.tabHost.getCurrentTab());
        // Choosing tab 0 shows surah 114, which has 6 verses and lies in juz 30.
        assertEquals(6, verses(114).getAdapter().getCount());
        assertEquals("JUZ 30", title());
    }

    @Test
    public void markingAVerseTogglesItsBookmarkAndRowColour() {
        ListView list = open("1", 1);
        // After the idle, layout puts verse 3 at the top, so getChildAt(0) below is its row.
        list.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        int before = ((ColorDrawable) row.getBackground()).getColor();

        row.performClick();
        // The popup offers a single item whose label depends on whether the verse is marked.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(1, menu.getMenu().size());
        assertEquals("Tandai Ayat Ini", menu.getMenu().getItem(0).getTitle().toString());
        // The item's listener is called directly, as if the menu item had been tapped.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(1, activity.quranData.getBookmarkState("1", "3"));
        assertEquals(activity.getResources().getColor(R.color.mark), ((ColorDrawable) row.getBackground()).getColor());
        // A newly built main screen shows the mark made in the reader. The label from
        // getBookmarkLabels has a "1. " prefix that the row's surat text does not.
        ItemListActivity main = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        assertEquals("1. Al-Fatihah Ayat 3", main.getBookmarkLabels()[0]);
        ListView marked = (ListView) ((ViewGroup) main.pagerAdapter.getItem(3).getView().findViewById(R.id.all_fragment)).getChildAt(0);
        assertEquals("Al-Fatihah Ayat 3", text(marked.getAdapter().getView(0, null, marked).findViewById(R.id.surat)));

        // Tapping the same row again now offers removal, and the row's background goes back to the
        // colour it had before.
        row.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Hapus Tanda Ayat Ini", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(0, activity.quranData.getBookmarkState("1", "3"));
        assertEquals(before, ((ColorDrawable) row.getBackground()).getColor());
    }

    private AlertDialog jumpDialog() {
        View jump = activity.findViewById(R.id.tv_jump);
        long now = SystemClock.uptimeMillis();
        Dialog before = ShadowAlertDialog.getLatestDialog();
        // The dialog must not open on ACTION_DOWN; the assertion checks that the latest dialog is
        // still the one from before.
        jump.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertSame(before, ShadowAlertDialog.getLatestDialog());
        // The dialog opens on ACTION_UP at the same time and point.
        jump.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void jumpScrollsToTheVerseAndSetsItsJuz() {
        ListView list = open("1", 1);
        AlertDialog dialog = jumpDialog();
        EditText field = dialog.findViewById(R.id.et_ayat_loncat);
        // The hint gives the surah's verse range, 1-7 for Al-Fatihah's seven verses.
        assertEquals("1-7", field.getHint().toString());
        field.setText("5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Verse 5 is at position 4.
        assertEquals(4, list.getFirstVisiblePosition());
        assertEquals("JUZ 1", title());

        dialog = jumpDialog();
        // The negative button closes the dialog and leaves the list at position 4.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        assertEquals(4, list.getFirstVisiblePosition());
    }

    @Test
    public void backWithoutAudioCloses() {
        open("112", 112);
        // Nothing is playing, so back finishes without asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void juzBoundaries() {
        open("1", 1);
        // Verse 2:141 is in juz 1 and 2:142 starts juz 2; likewise 36:27 is in juz 22 and 36:28 in
        // juz 23.
        assertEquals(1, activity.getJuz(2, 141));
        assertEquals(2, activity.getJuz(2, 142));
        assertEquals(22, activity.getJuz(36, 27));
        assertEquals(23, activity.getJuz(36, 28));
        assertEquals(30, activity.getJuz(114, 1));
        // A surah that starts inside a juz takes that juz, e.g. 19 and 20 lie in juz 16.
        assertEquals(16, activity.getJuz(19, 1));
        assertEquals(25, activity.getJuz(43, 1));
        assertEquals(27, activity.getJuz(55, 1));
        ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(114 - 19).performClick();
        verses(19);
        assertEquals("JUZ 16", title());
        assertEquals(16, ((VerseFragment) activity.fragments.get(114 - 19)).getJuz());
    }

    /** Each row drawn opens the database; the connection opened for the row before is closed. */
    @Test
    public void drawingRowsLeavesNoConnectionsOpen() throws IOException {
        ListView list = open("1", 1);
        long before = openDatabaseFiles();
        // Draws 20 rows, cycling through positions 0 to 6 of the seven verses, so each position is
        // drawn about three times.
        for (int i = 0; i < 20; i++) list.getAdapter().getView(i % 7, null, list);
        // The number of open handles to the database file must not grow after the rows are drawn.
        assertTrue(openDatabaseFiles() <= before);
    }

    private static long openDatabaseFiles() throws IOException {
        // Lists this process's file descriptors under /proc/self/fd, which exists only on Linux.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    // Counts a descriptor only if its link target ends in the database file name.
                    return Files.readSymbolicLink(fd).toString().endsWith("quran_per_kata.db");
                } catch (IOException e) {
                    // A link that can no longer be read, for example because it closed during the
                    // listing, is not counted.
                    return false;
                }
            }).count();
        }
    }
}
