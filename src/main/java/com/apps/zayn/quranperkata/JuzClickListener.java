/*
 * Turns a tap on the juz list into the surah and ayah where that juz begins, then opens it through
 * MainListFragment.openQuran with origin "list". Row i stands for juz i+1, so the table holds
 * thirty starting points. They are the same boundaries VerseFragment.getJuz uses to name the juz
 * being read.
 */
package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.AdapterView;

class JuzClickListener  implements AdapterView.OnItemClickListener
{
    final MainListFragment fragment;  //access to the owning MainListFragment

    @Override
    public void onItemClick(AdapterView<?> a, View v, int i, long k) {

            // Both start as "1", so row 0 and the defaults agree; the first branch only restates
            // them.
            String suc = "1";
            String ayat = "1";
            // Each branch is one juz start. For example, row 1 yields "2" and "142", which
            // openQuran turns into "2:142:list". Where a juz starts at a surah's first ayah, the
            // ayah is still "1" and never empty, so all three fields are sent.
            if (i == 0) {
                suc = "1"; ayat = "1";
            } else if (i == 1) { //juz 2
                suc = "2"; ayat = "142";
            } else if (i == 2) { //juz 3
                suc = "2"; ayat = "253";
            } else if (i == 3) {
                suc = "3"; ayat = "93";
            } else if (i == 4) {
                suc = "4"; ayat = "24";
            } else if (i == 5) {
                suc = "4"; ayat = "148";//jz 6
            } else if (i == 6) {
                suc = "5"; ayat = "82";
            } else if (i == 7) {
                suc = "6"; ayat = "111";
            } else if (i == 8) {
                suc = "7"; ayat = "88";
            } else if (i == 9) {
                suc = "8"; ayat = "41";
            } else if (i == 10) {
                suc = "9"; ayat = "93";
            } else if (i == 11) {
                suc = "11"; ayat = "6";
            } else if (i == 12) {
                suc = "12"; ayat = "53";
            } else if (i == 13) {
                suc = "15"; ayat = "1";
            } else if (i == 14) {
                suc = "17"; ayat = "1";
            } else if (i == 15) {
                suc = "18"; ayat = "75";
            } else if (i == 16) {
                suc = "21"; ayat = "1";
            } else if (i == 17) {
                suc = "23"; ayat = "1";
            } else if (i == 18) {
                suc = "25"; ayat = "21";
            } else if (i == 19) {
                suc = "27"; ayat = "56";
            } else if (i == 20) {
                suc = "29"; ayat = "46";
            } else if (i == 21) {
                suc = "33"; ayat = "31";
            } else if (i == 22) {
                suc = "36"; ayat = "28";
            } else if (i == 23) {
                suc = "39"; ayat = "32";
            } else if (i == 24) {
                suc = "41"; ayat = "47";
            } else if (i == 25) {
                suc = "46"; ayat = "1";
            } else if (i == 26) {
                suc = "51"; ayat = "31";
            } else if (i == 27) {
                suc = "58"; ayat = "1";
            } else if (i == 28) {
                suc = "67"; ayat = "1";//*JUZ29
            } else if (i == 29) {
                suc = "78"; ayat = "1";//*JUZ30
            } else {
                return;
            }

            fragment.openQuran(suc, ayat, "list");
    }

    JuzClickListener(MainListFragment fragment)  //The Constructor
    {
        this.fragment = fragment;
    }
}
