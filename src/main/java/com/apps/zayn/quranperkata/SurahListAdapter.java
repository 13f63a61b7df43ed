/*
 * Builds the rows of a list that shows either the surahs or the juz of the Quran, choosing the
 * mode from how many strings it was given. Both the activity and the string array are fixed in the
 * constructor, and getView reads only them and the row position. In surah mode the row title comes
 * from the array entry, while the Arabic name and the Indonesian detail line come from tables
 * inside getView that are keyed by position alone. In juz mode the title is the juz number, and
 * the detail is taken from the entry's text after its first ". " plus a fixed end point for that
 * position. Callers must pass entries in the order those tables assume, because nothing checks
 * that an entry's text matches its position.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter over a fixed String array whose rows are built by hand in getView instead of by
 * ArrayAdapter's default single-TextView binding, so each row can carry a title, an Arabic line
 * and a detail line.
 */
public class SurahListAdapter extends ArrayAdapter<String> {

    /**
     * Kept to reach the layout inflater and the window service from getView; ArrayAdapter's own
     * context is not used for these.
     */
    private final Activity activity;
    /**
     * Same array handed to the superclass; its length picks the display mode and each element
     * supplies a row's title or detail source text.
     */
    private final String[] surahs;
    private int currentPosition;

    /**
     * The array goes to the ArrayAdapter superclass, which makes the row count equal to
     * surahs.length and lets getItem return the same strings; the activity and array are also kept
     * here for getView's own lookups.
     */
    public SurahListAdapter(Activity activity, String[] surahs){
        super(activity, R.layout.custom_list, surahs);
        this.activity=activity;
        this.surahs =  surahs;
    }
    /**
     * Called once per visible row, with position running from zero to surahs.length minus one;
     * fills the title, Arabic and detail views of a newly inflated row and returns it, choosing
     * surah or juz formatting from the array length.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent){
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflates the row layout that holds the three TextViews looked up below, with no parent
        // ViewGroup passed in.
        View rowView = inflater.inflate(R.layout.custom_list_main, null, true);

        currentPosition = position;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        // Both branches below write to all three views, so whichever mode is active, no row keeps
        // text from a layout default.
        TextView title = (TextView) rowView.findViewById(R.id.surat);
        TextView arab= (TextView) rowView.findViewById(R.id.surat_arab);
        TextView detail = (TextView) rowView.findViewById(R.id.surat_detail);


        // More than 40 entries means the surah list; otherwise the list holds the juz entries.
        if(surahs.length>40) {
            // Strips every occurrence of "Surah " from the entry, so an entry shaped like "Surah
            // X" is shown as "X"; an entry without that prefix is shown as it stands.
            title.setText(surahs[position].replace("Surah ", ""));
            // Starts empty so a position past 113, the last index in the chain below, leaves the
            // Arabic line blank instead of throwing.
            String ar="";
            // The chain maps zero-based positions 0 to 113 to Arabic names, so it covers 114 rows
            // and relies on the array listing surahs in the same order; position 0 is the first
            // array entry.
            if(position==0)ar="الفاتحة";
            else if(position==1)ar="البقرة";
            else if(position==2)ar="آل عمران";
            else if(position==3)ar="النّساء";
            else if(position==4)ar="المآئدة";
            else if(position==5)ar="الانعام";
            else if(position==6)ar="الأعراف";
            else if(position==7)ar="الأنفال";
            else if(position==8)ar="التوبة\u200e\u200e";
            else if(position==9)ar="\u064a\u0646\u0648\u0633";
            else if(position==10)ar="هود";
            else if(position==11)ar="يوسف";
            else if(position==12)ar="الرّعد";
            else if(position==13)ar="إبراهيم";
            else if(position==14)ar="الحجر";
            else if(position==15)ar="النّحل";
            else if(position==16)ar="الإسرا";
            else if(position==17)ar="الكهف";
            else if(position==18)ar="مريم";
            else if(position==19)ar="طه";
            else if(position==20)ar="الأنبياء";
            else if(position==21)ar="الحجّ";
            else if(position==22)ar="المؤمنون";
            else if(position==23)ar="النّور";
            else if(position==24)ar="الفرقان";
            else if(position==25)ar="الشّعراء";
            else if(position==26)ar="النّمل";
            else if(position==27)ar="القصص";
            else if(position==28)ar="العنكبوت";
            else if(position==29)ar="الرّوم";
            else if(position==30)ar="لقمان";
            else if(position==31)ar="السّجدة";
            else if(position==32)ar="\u0627\u0644\u0652\u0623\u062d\u0632\u0627\u0628";
            else if(position==33)ar="سبا";
            else if(position==34)ar="فاطر";
            else if(position==35)ar="يس";
            else if(position==36)ar="الصّافات";
            else if(position==37)ar="ص";
            else if(position==38)ar="الزّمر";
            else if(position==39)ar="المؤمن";
            else if(position==40)ar="فصّلت";
            else if(position==41)ar="الشّورى";
            else if(position==42)ar="الزّخرف";
            else if(position==43)ar="الدّخان";
            else if(position==44)ar="الجاثية";
            else if(position==45)ar="\u0627\u0644\u064e\u0623\u062d\u0642\u0627\u0641";
            else if(position==46)ar="محمّد";
            else if(position==47)ar="الفتح";
            else if(position==48)ar="الحجرات";
            else if(position==49)ar="ق";
            else if(position==50)ar="الذّاريات";
            else if(position==51)ar="الطّور";
            else if(position==52)ar="النّجْم";
            else if(position==53)ar="القمر";
            else if(position==54)ar="الرّحْمن";
            else if(position==55)ar="الواقعه";
            else if(position==56)ar="الحديد";
            else if(position==57)ar="المجادلة";
            else if(position==58)ar="الحشْر";
            else if(position==59)ar="\u0627\u0644\u0645\u0645\u062a\u062d\u0646\u0629";
            else if(position==60)ar="الصّفّ";
            else if(position==61)ar="الجمعة";
            else if(position==62)ar="المنافقون";
            else if(position==63)ar="التّغابن";
            else if(position==64)ar="الطّلاق";
            else if(position==65)ar="التّحريم";
            else if(position==66)ar="الملك";
            else if(position==67)ar="القلم";
            else if(position==68)ar="الحآقّة";
            else if(position==69)ar="المعارج";
            else if(position==70)ar="نوح";
            else if(position==71)ar="الجنّ";
            else if(position==72)ar="المزمّل";
            else if(position==73)ar="المدشّر";
            else if(position==74)ar="القيمة";
            else if(position==75)ar="\u0627\u0644\u0652\u0627\u064d\u0646\u0633\u0627\u0646";
            else if(position==76)ar="المرسلات";
            else if(position==77)ar="النّبا";
            else if(position==78)ar="النّازعات";
            else if(position==79)ar="عبس";
            else if(position==80)ar="التّكوير";
            else if(position==81)ar="الانفطار";
            else if(position==82)ar="المطفّفين";
            else if(position==83)ar="الانشقاق";
            else if(position==84)ar="البروج";
            else if(position==85)ar="الطّارق";
            else if(position==86)ar="الْأعلى";
            else if(position==87)ar="الغاشية";
            else if(position==88)ar="الفجر";
            else if(position==89)ar="البلد";
            else if(position==90)ar="الشّمس";
            else if(position==91)ar="الّيل";
            else if(position==92)ar="الضحى\u200e\u200e";
            else if(position==93)ar="الانشراح\u200e\u200e";
            else if(position==94)ar="\u0627\u0644\u062a\u0650\u0651\u064a\u0646\u0650";
            else if(position==95)ar="العَلَق";
            else if(position==96)ar="الْقَدْرِ";
            else if(position==97)ar="الْبَيِّنَةُ";
            else if(position==98)ar="الزلزلة\u200e\u200e";
            else if(position==99)ar="العاديات\u200e\u200e";
            else if(position==100)ar="القارعة\u200e\u200e";
            else if(position==101)ar="التكاثر\u200e\u200e";
            else if(position==102)ar="العصر";
            else if(position==103)ar="\u0627\u0644\u0647\u064f\u0645\u064e\u0632\u0629\u200e\u200e";
            else if(position==104)ar="الْفِيلِ";
            else if(position==105)ar="قُرَيْشٍ";
            else if(position==106)ar="الْمَاعُونَ";
            else if(position==107)ar="الكوثر";
            else if(position==108)ar="الْكَافِرُونَ";
            else if(position==109)ar="النصر\u200e\u200e";
            else if(position==110)ar="المسد\u200e\u200e";
            else if(position==111)ar="الإخلاص\u200e\u200e";
            else if(position==112)ar="الْفَلَقِ";
            else if(position==113)ar="النَّاسِ";

            // Set after the chain so the row always gets a value, even the empty default for an
            // unmatched position.
            arab.setText(ar);

            // Same empty default as the Arabic name: positions with no entry in the chain below
            // show an empty detail line.
            String dt="";
            // Each detail follows the pattern "meaning - place of revelation (count ayat)"; for
            // example position 0 gives a 7-verse Makkiyah entry, and position 1 gives a 286-verse
            // Madaniyah one.
            if (position==0) dt="Pembukaan - Makkiyah (7 ayat)";
            else if (position==1) dt="Sapi Betina - Madaniyah (286 ayat)";
            else if (position==2) dt="Keluarga 'Imran - Madaniyah (200 ayat)";
            else if (position==3) dt="Wanita - Madaniyah (176 ayat)";
            else if (position==4) dt="Hidangan - Madaniyah (120 ayat)";
            else if (position==5) dt="Hewan Ternak - Makkiyah (165 ayat)";
            else if (position==6) dt="Tempat yang tertinggi - Makkiyah (206 ayat)";
            else if (position==7) dt="Harta rampasan perang - Madaniyah (75 ayat)";
            else if (position==8) dt="Pengampunan - Madaniyah (129 ayat)";
            else if (position==9) dt="Nabi Yunus - Makkiyah (109 ayat)";
            else if (position==10) dt="Nabi Hud - Makkiyah (123 ayat)";
            else if (position==11) dt="Nabi Yusuf - Makkiyah (111 ayat)";
            else if (position==12) dt="Guruh (petir) - Makkiyah (43 ayat)";
            else if (position==13) dt="Nabi Ibrahim - Makkiyah (52 ayat)";
            else if (position==14) dt="Gunung Al Hijr - Makkiyah (99 ayat)";
            else if (position==15) dt="Lebah - Makkiyah (128 ayat)";
            else if (position==16) dt="Perjalanan Malam - Makkiyah (111 ayat)";
            else if (position==17) dt="Penghuni-penghuni Gua - Makkiyah (110 ayat)";
            else if (position==18) dt="Maryam (Maria) - Makkiyah (98 ayat)";
            else if (position==19) dt="Ta Ha - Makkiyah (135 ayat)";
            else if (position==20) dt="Nabi-Nabi - Makkiyah (112 ayat)";
            else if (position==21) dt="Haji - Madaniyah & Makkah (78 ayat)";
            else if (position==22) dt="Orang-orang mukmin - Makkiyah (118 ayat)";
            else if (position==23) dt="Cahaya - Madaniyah (64 ayat)";
            else if (position==24) dt="Pembeda - Makkiyah (77 ayat)";
            else if (position==25) dt="Penyair - Makkiyah (227 ayat)";
            else if (position==26) dt="Semut - Makkiyah (93 ayat)";
            else if (position==27) dt="Kisah - Makkiyah (88 ayat)";
            else if (position==28) dt="Laba-laba - Makkiyah (69 ayat)";
            else if (position==29) dt="Bangsa Romawi - Makkiyah (60 ayat)";
            else if (position==30) dt="Keluarga Luqman - Makkiyah (34 ayat)";
            else if (position==31) dt="Sajdah - Makkiyah (30 ayat)";
            else if (position==32) dt="Golongan yg bersekutu - Madaniyah (73 ayat)";
            else if (position==33) dt="Kaum Saba' - Makkiyah (54 ayat)";
            else if (position==34) dt="Pencipta - Makkiyah (45 ayat)";
            else if (position==35) dt="Yaasiin - Makkiyah (83 ayat)";
            else if (position==36) dt="Barisan-barisan - Makkiyah (182 ayat)";
            else if (position==37) dt="Shaad - Makkiyah (88 ayat)";
            else if (position==38) dt="Rombongan-rombongan - Makkiyah (75 ayat)";
            else if (position==39) dt="Orang yang Beriman - Makkiyah (85 ayat)";
            else if (position==40) dt="Yang dijelaskan - Makkiyah (54 ayat)";
            else if (position==41) dt="Musyawarah - Makkiyah (53 ayat)";
            else if (position==42) dt="Perhiasan - Makkiyah (89 ayat)";
            else if (position==43) dt="Kabut - Makkiyah (59 ayat)";
            else if (position==44) dt="Yang bertekuk lutut - Makkiyah (37 ayat)";
            else if (position==45) dt="Bukit-bukit pasir - Makkiyah (35 ayat)";
            else if (position==46) dt="Nabi Muhammad - Madaniyah (38 ayat)";
            else if (position==47) dt="Kemenangan - Madaniyah (29 ayat)";
            else if (position==48) dt="Kamar-kamar - Madaniyah (18 ayat)";
            else if (position==49) dt="Qaaf - Makkiyah (45 ayat)";
            else if (position==50) dt="Angin yg menerbangkan - Makkiyah (60 ayat)";
            else if (position==51) dt="Bukit - Makkiyah (49 ayat)";
            else if (position==52) dt="Bintang - Makkiyah (62 ayat)";
            else if (position==53) dt="Bulan - Makkiyah (55 ayat)";
            else if (position==54) dt="Yg Maha Pemurah - Madaniyah & Makkiyah (78ayat)";
            else if (position==55) dt="Hari Kiamat - Makkiyah (96 ayat)";
            else if (position==56) dt="Besi - Madaniyah (29 ayat)";
            else if (position==57) dt="Wanita yg mengajukan gugatan - Madaniyah (22 ayat)";
            else if (position==58) dt="Pengusiran - Madaniyah (24 ayat)";
            else if (position==59) dt="Wanita yang diuji - Madaniyah (13 ayat)";
            else if (position==60) dt="Satu barisan - Madaniyah (14 ayat)";
            else if (position==61) dt="Hari Jum’at - Madaniyah (11 ayat)";
            else if (position==62) dt="Orang-orang yang munafik - Madaniyah (11 ayat)";
            else if (position==63) dt="Hari dinampakkan kesalahan2 - Madaniyah (18 ayat)";
            else if (position==64) dt="Talak - Madaniyah (12 ayat)";
            else if (position==65) dt="Mengharamkan - Madaniyah (12 ayat)";
            else if (position==66) dt="Kerajaan - Makkiyah (30 ayat)";
            else if (position==67) dt="Pena - Makkiyah (52 ayat)";
            else if (position==68) dt="Hari kiamat - Makkiyah (52 ayat)";
            else if (position==69) dt="Tempat naik - Makkiyah (44 ayat)";
            else if (position==70) dt="Nabi Nuh - Makkiyah (28 ayat)";
            else if (position==71) dt="Jin - Makkiyah (28 ayat)";
            else if (position==72) dt="Orang yang berselimut - Makkiyah (20 ayat)";
            else if (position==73) dt="Orang yang berkemul - Makkiyah (56 ayat)";
            else if (position==74) dt="Kiamat - Makkiyah (40 ayat)";
            else if (position==75) dt="Manusia - Madaniyah (31 ayat)";
            else if (position==76) dt="Malaikat-Malaikat Yg Diutus - Makkiyah (50 ayat)";
            else if (position==77) dt="Berita besar - Makkiyah (40 ayat)";
            else if (position==78) dt="Malaikat-Malaikat Yg Mencabut - Makkiyah (46 ayat)";
            else if (position==79) dt="Ia Bermuka masam - Makkiyah (42 ayat)";
            else if (position==80) dt="Menggulung - Makkiyah (29 ayat)";
            else if (position==81) dt="Terbelah - Makkiyah (19 ayat)";
            else if (position==82) dt="Orang-orang yang curang - Makkiyah (36 ayat)";
            else if (position==83) dt="Terbelah - Makkiyah (25 ayat)";
            else if (position==84) dt="Gugusan bintang - Makkiyah (22 ayat)";
            else if (position==85) dt="Yang datang di malam hari - Makkiyah (17 ayat)";
            else if (position==86) dt="Yang paling tinggi - Makkiyah (19 ayat)";
            else if (position==87) dt="Hari Pembalasan - Makkiyah (26 ayat)";
            else if (position==88) dt="Fajar - Makkiyah (30 ayat)";
            else if (position==89) dt="Negeri - Makkiyah (20 ayat)";
            else if (position==90) dt="Matahari - Makkiyah (15 ayat)";
            else if (position==91) dt="Malam - Makkiyah (21 ayat)";
            else if (position==92) dt="Waktu Dhuha - Makkiyah (11 ayat)";
            else if (position==93) dt="Melapangkan - Makkiyah (8 ayat)";
            else if (position==94) dt="Buah Tin - Makkiyah (8 ayat)";
            else if (position==95) dt="Segumpal Darah - Makkiyah (19 ayat)";
            else if (position==96) dt="Kemuliaan - Makkiyah (5 ayat)";
            else if (position==97) dt="Pembuktian - Madaniyah (8 ayat)";
            else if (position==98) dt="Kegoncangan - Madaniyah (8 ayat)";
            else if (position==99) dt="Berlari kencang - Makkiyah (11 ayat)";
            else if (position==100) dt="Hari Kiamat - Makkiyah (11 ayat)";
            else if (position==101) dt="Bermegah-megahan - Makkiyah (8 ayat)";
            else if (position==102) dt="Masa/Waktu - Makkiyah (3 ayat)";
            else if (position==103) dt="Pengumpat - Makkiyah (9 ayat)";
            else if (position==104) dt="Gajah - Makkiyah (5 ayat)";
            else if (position==105) dt="Suku Quraisy - Makkiyah (4 ayat)";
            else if (position==106) dt="Barang-barang yang berguna - Makkiyah (7 ayat)";
            else if (position==107) dt="Nikmat yang berlimpah - Makkiyah (3 ayat)";
            else if (position==108) dt="Orang-orang kafir - Makkiyah (6 ayat)";
            else if (position==109) dt="Pertolongan - Madaniyah (3 ayat)";
            else if (position==110) dt="Gejolak Api/ Sabut - Makkiyah (5 ayat)";
            else if (position==111) dt="Ikhlas - Makkiyah (4 ayat)";
            else if (position==112) dt="Waktu Subuh - Makkiyah (5 ayat)";
            else if (position==113) dt="Umat Manusia - Makkiyah (6 ayat)";

            // Detail is filled last in this branch; title, Arabic and detail are each set from
            // independent position lookups, so a reordered array would mismatch only the Arabic
            // and detail lines.
            detail.setText(dt);
        }
        else
        {
            // Splits on a literal dot followed by a space, since the dot is escaped in the regex;
            // an entry shaped like "1. Some text" yields parse = ["1", "Some text"], while an
            // entry with no ". " yields a one-element array.
            String[] parse = surahs[position].split("\\. ");
            // Stays empty when the entry has no ". " separator, so such a row shows a blank detail
            // line and no end-point suffix.
            String dt="";
            // Guards the parse[1] access; with only one piece there is no text after the separator
            // to show.
            if(parse.length>1) {
                // Only the text right after the first separator is kept; if the entry has more ".
                // " pieces, those after parse[1] are dropped.
                dt = parse[1];

                // Appends the juz end point for positions 0 to 29, thirty rows in all; for example
                // if parse[1] were "Al Fatihah 1", position 0 would give "Al Fatihah 1 - Al
                // Baqarah 141". Positions from 30 upward keep parse[1] with no suffix.
                if (position == 0) dt += " - Al Baqarah 141";
                else if (position == 1) dt += " - Al Baqarah 252";
                else if (position == 2) dt += " - Al Imran 92";
                else if (position == 3) dt += " - An Nisaa 23";
                else if (position == 4) dt += " - An Nisaa 147";
                else if (position == 5) dt += " - Al Ma’idah 81";
                else if (position == 6) dt += " - Al An’am 110";
                else if (position == 7) dt += " - Al A’raf 87";
                else if (position == 8) dt += " - Al Anfal 40";
                else if (position == 9) dt += " - At Taubah 92";
                else if (position == 10) dt += " - Hud 5";
                else if (position == 11) dt += " - Yusuf 52";
                else if (position == 12) dt += " - Ibrahim 52";
                else if (position == 13) dt += " - An Nahl 128";
                else if (position == 14) dt += " - Al Kahf 74";
                else if (position == 15) dt += " - Ta Ha 135";
                else if (position == 16) dt += " - Al Hajj 78";
                else if (position == 17) dt += " - Al Furqan 20";
                else if (position == 18) dt += " - An Naml 55";
                else if (position == 19) dt += " - Al Ankabut 45";
                else if (position == 20) dt += " - Al Azhab 30";
                else if (position == 21) dt += " - Ya Sin 27";
                else if (position == 22) dt += " - Az Zumar 31";
                else if (position == 23) dt += " - Fussilat 46";
                else if (position == 24) dt += " - Al Jathiya 37";
                else if (position == 25) dt += " - Az Zariyat 30";
                else if (position == 26) dt += " - Al Hadid 29";
                else if (position == 27) dt += " - At Tahrim 12";
                else if (position == 28) dt += " - Al Mursalat 50";
                else if (position == 29) dt += " - An Nas 6";
            }
            // Removes every "Ayat " substring before display; the pattern has no regex
            // metacharacters, so it acts as a plain text replace, and for example "Ayat 5 - Hud 5"
            // would become "5 - Hud 5".
            detail.setText(dt.replaceAll("Ayat ",""));

            // The title is derived from the position, not from the entry text, so position 0 shows
            // "Juz 1" and position 29 shows "Juz 30" whatever the array holds.
            title.setText("Juz "+ (position+1));
            // Juz rows have no Arabic name, so the line is set to empty explicitly.
            arab.setText("");
        }

        // The same newly built row is returned in both modes; nothing from an earlier row is
        // carried over.
        return rowView;
    }


}
