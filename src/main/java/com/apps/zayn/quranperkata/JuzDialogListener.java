/*
 * Reads the ayah number typed into the dialog, scrolls the current tab's verse fragment to it, and
 * titles the screen with the juz that holds that ayah in the current surah.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;
import android.widget.EditText;

class JuzDialogListener implements DialogInterface.OnClickListener {
    final QuranActivity activity;
    final EditText input;

    JuzDialogListener(QuranActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // The fragment at the current tab index must be a VerseFragment, or the cast fails.
        VerseFragment fragment = (VerseFragment) activity.fragments.get(activity.tabHost.getCurrentTab());

        // Empty or non-numeric input throws NumberFormatException, so neither the scroll nor the
        // title update happens.
        int ayat = Integer.valueOf(input.getText().toString());
        fragment.scrollToAyat(ayat);

        activity.showTitle("JUZ " + activity.getJuz(activity.surahNumber, Integer.valueOf(input.getText().toString())));
    }
}
