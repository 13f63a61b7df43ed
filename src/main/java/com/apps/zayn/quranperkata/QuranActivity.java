/*
 * Shows the Quran as 114 surah pages in a ViewPager tied to a row of tabs, where tab and page
 * index i hold surah 114 - i, and plays recitation audio ayah by ayah from files under the app's
 * files folder. startPlayback takes the surah and first ayah from the current tab, then either
 * starts PlayTask or offers a download. PlayTask walks the ayahs on a pool thread and creates a
 * new MediaPlayer for each one after the one before has finished; for surahs other than 1 and 9 it
 * plays the bismillah first. DownloadTask fetches missing files into
 * basePath/reciterId/surah/ayah.mp3, and downloadingPath marks the file being written so that
 * playAudio waits for it. The UI thread and both tasks share the player and the flags: player
 * access synchronizes on the activity, and the stopped flag ends both loops. setupPager must run
 * before any playback, since it opens the database and builds the tabs and fragments that
 * startPlayback reads.
 */
package com.apps.zayn.quranperkata;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class QuranActivity extends Activity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
    QuranDatabase quranData;
    /**
     * Partial wake lock that keeps the CPU running while audio plays with the screen off.
     * startPlayback acquires it and stopPlayback releases it.
     */
    protected PowerManager.WakeLock wakeLock;
    private AdView adView;
    private ImageButton playButton;
    LinearLayout controlLayout;
    TextView volumeView;
    private TextView titleView;

    ProgressDialog progressDialog;
    PlayTask playTask;
    DownloadTask downloadTask;

    private ViewPager pager;
    TabHost tabHost;
    SectionPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    VerseFragment currentPage;
    private VerseFragment tabFragment;

    private String surahParam;
    private String ayahParam;

    private int surahFromIntent = 0;
    private boolean initialized = false;
    private boolean playingBismillah = false;
    private boolean downloading = false;
    private int pendingPage = 1;
    private String audioUrl;
    private String audioPath;

    /**
     * Polled by both background loops, and set by stopPlayback before it cancels them.
     */
    boolean stopped = false;
    /**
     * The next ayah PlayTask will start. playAudio does not change it; the loop adds 1 only after
     * a start succeeds, so a failed start is retried for the same ayah.
     */
    int currentAyah;
    /**
     * Surah being played, always 114 minus the current tab index. For example, tab 112 gives surah
     * 2.
     */
    int surahNumber;
    private int reciterId;
    /**
     * Path of the file downloadAyahFile is writing now, or "" when none is being written.
     * playAudio compares it with audioPath so that a half-written file is never played.
     */
    private String downloadingPath = "";
    /**
     * Root for audio files, taken from getFilesDir in onCreate. Files sit in
     * basePath/reciterId/surah/ayah.mp3, with unpadded numbers, e.g. .../3/2/255.mp3.
     */
    private String basePath = "";
    int downloadSurah;
    int downloadAyah;
    int downloadAyahMax;
    private File currentFile;
    private File ayahFile;
    /**
     * Number of ayahs in the surah being played, which is also the last ayah number PlayTask will
     * start.
     */
    int playAyahCount;
    /**
     * File being written by downloadAyahFile. It is set to null after a whole download and deleted
     * on failure.
     */
    private File partialFile = null;

    MediaPlayer mediaPlayer;
    String playMode = "continue";
    boolean playing = false;
    boolean paused = false;
    /**
     * Stays -1 until setupPager takes the tab from the intent. A value set earlier is kept.
     */
    int initialTab = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);

        // Lifts StrictMode limits for the UI thread, so disk or network calls made on it are not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        adView = (AdView) findViewById(R.id.adView_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.action_view_button);
        getActionBar().setElevation(0);

        TextView tvJump = (TextView) findViewById(R.id.tv_jump);
        tvJump.setOnTouchListener(new TouchReleaseListener(this));

        controlLayout  = (LinearLayout) findViewById(R.id.layout_control);
        titleView = (TextView) findViewById(R.id.tv_judul);

        volumeView = (TextView) findViewById(R.id.tv_volume);
        volumeView.setOnClickListener(new VolumeClickListener(this));
        playButton = (ImageButton) findViewById(R.id.btn_play);
        playButton.setOnClickListener(new PlayButtonListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Download..");
        progressDialog.setMessage("Progress: --");
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Stop", new DismissProgressListener(this));

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Created here but held only during playback. Releasing it is guarded by isHeld in
        // stopPlayback.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "quranperkata:murotal");

        // The file layout used by every path-building method starts from this directory.
        basePath = getFilesDir().getPath();
    }

    /**
     * Pauses the playing ayah, or resumes the paused one. While paused, PlayTask starts no next
     * ayah.
     */
    public synchronized void togglePause() {
        if(!paused && mediaPlayer != null && mediaPlayer.isPlaying()) {
            paused = true;
            mediaPlayer.pause();
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_media_play));
        } else if(paused && mediaPlayer != null) {
            paused = false;
            mediaPlayer.start();
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_media_pause));
        }
    }


    //show title in action bar
    public void showTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Creates the app, reciter and surah folders when they are missing. It returns false with a
     * toast when one of those paths exists but is not a directory. It then checks each ayah from
     * currentAyah to the surah's count and returns false at the first missing file. If currentAyah
     * is past the count, the loop is empty and the result is true. The ayahFile field is left at
     * the last path checked.
     */
    public boolean checkAudioDownloaded(int surah) {
        boolean result = true;
        int maxVerse = quranData.countVerses("" + surah);

        String reciterPath = this.basePath + "/" + this.reciterId;
        String surahPath = reciterPath + "/" + surah;

        //direktori dasar aplikasi
        File appFolder = new File(this.basePath);

        //direktori qari
        File reciterFolder = new File(reciterPath);

        //direktori surah
        File surahFolder = new File(surahPath);

        if(!appFolder.isDirectory()) {
            if(!appFolder.exists()) {
                appFolder.mkdirs();
            } else {
                Toast.makeText(getApplicationContext(), "Error saat membuat directory Aplikasi", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if(!reciterFolder.isDirectory()) {
            if(!reciterFolder.exists()) {
                reciterFolder.mkdirs();
            } else {
                Toast.makeText(getApplicationContext(), "Error saat membuat directory Qori", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        if(!surahFolder.isDirectory()) {
            if(!surahFolder.exists()) {
                surahFolder.mkdirs();
            } else {
                Toast.makeText(getApplicationContext(), "Error saat membuat directory Surah", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // The scan starts at currentAyah, not 1, so files before the starting ayah need not be
        // present.
        for(int i = currentAyah; i <= maxVerse; i++) {
            String ayahFilePath = surahPath + "/" + i + ".mp3";
            ayahFile = new File(ayahFilePath);
            Log.d("AYAT >> ", "" + ayahFilePath);
            if(!ayahFile.isFile()) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Does the same folder setup as checkAudioDownloaded, but for the single file at
     * downloadSurah/downloadAyah. It also points ayahFile at that file, which DownloadTask then
     * logs.
     */
    public boolean isAyahDownloaded() {
        boolean result = true;

        String reciterPath = this.basePath + "/" + this.reciterId;
        String surahPath = reciterPath + "/" + this.downloadSurah;
        String ayahFilePath = surahPath + "/" + this.downloadAyah + ".mp3";

        //direktori dasar aplikasi
        File appFolder = new File(this.basePath);

        //direktori qari
        File reciterFolder = new File(reciterPath);

        //direktori surah
        File surahFolder = new File(surahPath);

        //direktori file ayat
        ayahFile = new File(ayahFilePath);

        if(!appFolder.isDirectory()) {
            if(!appFolder.exists()) {
                appFolder.mkdirs();
            } else {
                Toast.makeText(getApplicationContext(), "Error saat membuat directory Aplikasi", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if(!reciterFolder.isDirectory()) {
            if(!reciterFolder.exists()) {
                reciterFolder.mkdirs();
            } else {
                Toast.makeText(getApplicationContext(), "Error saat membuat directory Qori", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        if(!surahFolder.isDirectory()) {
            if(!surahFolder.exists()) {
                surahFolder.mkdirs();
            } else {
                Toast.makeText(getApplicationContext(), "Error saat membuat directory Surah", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        if(!ayahFile.isFile()) {
            result = false;
        }

        return result;
    }

    /**
     * Sets audioPath and currentFile as side effects, and playAudio plays whatever audioPath
     * holds. exists() is also true for a file that is still being written, so playAudio needs its
     * own downloadingPath check.
     */
    public boolean isCurrentFileReady() {
        String reciterPath = this.basePath + "/" + this.reciterId;
        String surahPath = reciterPath + "/" + this.surahNumber;
        this.audioPath = surahPath + "/" + this.currentAyah + ".mp3";
        this.currentFile = new File(this.audioPath);

        return this.currentFile.exists();
    }

    public void startPlayback() {
        // Held until stopPlayback, so the pool thread keeps running through ayah changes while the
        // screen is off.
        wakeLock.acquire();
        controlLayout.setVisibility(View.VISIBLE);
        volumeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_volume_off));

        this.playing = true;
        this.stopped = false;
        this.paused = false;
        // fragments and tabs share one index order, so the current tab index picks the visible
        // surah's fragment.
        this.currentPage = (VerseFragment) fragments.get(tabHost.getCurrentTab());
        this.surahNumber = 114 - tabHost.getCurrentTab();

        //ambil data qori
        this.reciterId = this.quranData.getActiveQori();

        //kalau currentAyah belum diset, set default = 1, kalau sudah set ke ayat yg sedang dibaca
        if(currentAyah == -1) {
            // Starts the surah from ayah 1.
            this.currentAyah = 1;
        } else {
            // Otherwise playback starts one past the value getVisibleAyat returns, e.g. 4 gives 5.
            this.currentAyah = currentPage.getVisibleAyat() + 1;
        }

        this.playAyahCount = quranData.countVerses("" + surahNumber);

        // PlayTask starts with the bismillah (1:1) when it plays a surah other than 1 and 9 from its
        // first ayah, so that file must be there too.
        boolean bismillahReady = currentAyah != 1 || surahNumber == 1 || surahNumber == 9
                || new File(this.basePath + "/" + this.reciterId + "/1/1.mp3").isFile();

        //cek file dah terdownload apa blm, kalau blm tawarin untuk download sekarang
        if(checkAudioDownloaded(surahNumber) && bismillahReady) {
            this.playTask = new PlayTask();
            // From Honeycomb on, execute() runs tasks one after another. The thread pool lets
            // PlayTask run alongside a DownloadTask.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                this.playTask.execute();
            }
        } else {
            // Shown when any needed file is missing. The "Ya" choice goes to DownloadStartListener
            // and "Tidak" goes to QuranDialogCancelListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Audio file untuk surat ini belum terdownload sepenuhnya, download sekarang?")
                    .setPositiveButton("Ya", new DownloadStartListener(this))
                    .setNegativeButton("Tidak", new QuranDialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Returns false when the task is cancelled, when the file is still being downloaded, or when
     * the player cannot be created. Exceptions are swallowed, so callers only see false and retry.
     * The player of the ayah before is released once the new one has taken its place. Synchronized
     * with stopPlayback, togglePause and the PlayTask checks, which use the same player.
     */
    public synchronized boolean playAudio() {
        boolean successPlay = false;
        if(!this.playTask.isCancelled()) {
            if(this.downloadingPath.equals(this.audioPath)) {
                // The ayah is still being downloaded. The progress dialog is shown, and false
                // makes the caller try again on a later pass.
                runOnUiThread(new ShowProgressRunnable(this));
            } else {
                try {
                    // Any buffering or download dialog goes away once a real start is attempted.
                    this.progressDialog.dismiss();
                    MediaPlayer previous = mediaPlayer;
                    mediaPlayer = MediaPlayer.create(this.getApplicationContext(), Uri.parse(this.audioPath));
                    if(previous != null) {
                        previous.release();
                    }
                    if(mediaPlayer != null) {
                        mediaPlayer.start();
                        successPlay = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return successPlay;
    }

    /**
     * stopped is set before the tasks are cancelled, because both background loops poll it. The
     * wake lock is released only when held, since releasing an unheld one throws. The player is
     * released whether it plays, is paused or has finished its ayah. Synchronized, so the
     * background tasks never meet a player that is being released.
     */
    public synchronized void stopPlayback() {
        if(wakeLock.isHeld()) {
            wakeLock.release();
        }

        // paused is set together with stopped, so the PlayTask branch that starts a new ayah is
        // closed even before the cancel lands.
        this.stopped = true;
        this.playing = false;
        this.paused = true;

        if(paused) {
            this.playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_media_pause));
        }

        if(mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(this.playTask != null) {
            this.playTask.cancel(true);
        }

        if(this.downloadTask != null) {
            this.downloadTask.cancel(true);
        }

        // Returns the controls to their idle state, the reverse of what startPlayback set.
        controlLayout.setVisibility(View.GONE);
        volumeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_volume_on));

    }

    /**
     * Whether the player plays now. The background tasks ask through this, since the UI thread may
     * release the player at the same moment.
     */
    synchronized boolean isPlayerPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Runs the recitation on a pool thread: first the optional bismillah, then a polling loop over
     * the surah's ayahs. It talks to the UI only through runOnUiThread with the runnables it
     * creates.
     */
    class PlayTask extends AsyncTask<String, Integer, String> {

        final QuranActivity activity = QuranActivity.this;

        @Override
        protected String doInBackground(String... params) {
            runOnUiThread(new ShowPlayerProgressRunnable(this));

            //ambil ayah bismillah kalau mulai dr ayat pertama dan bukan surat ke 1 & 9
            if(currentAyah == 1 && surahNumber != 1 && surahNumber != 9) {
                playingBismillah = true;

                // The fields are pointed at 1:1 only for the bismillah, so the surah position is
                // saved here and restored below.
                int tmpAyah = currentAyah;
                int tmpSurah = surahNumber;
                // isCurrentFileReady builds its path from these fields, so they are set before
                // each check. The loop waits until the bismillah file exists or playback stops.
                do {
                    currentAyah = 1;
                    surahNumber = 1;
                } while(!isCurrentFileReady() && !stopped);

                Log.d("PLAY BISMILLAH","--------");
                runOnUiThread(new SelectPageRunnable(this));
                // Retries until the player starts, so the bismillah finishes starting before the
                // surah loop begins; a stop ends both waits.
                while (!stopped && !playAudio()) {
                    Log.d("DO NOTHING", "-----");
                }

                //kembalikan nilai field ke sedia kala
                currentAyah = tmpAyah;
                surahNumber = tmpSurah;
            }
            //reset variable play bismillah untuk tau status play bismillah
            playingBismillah = false;
            Log.d("PLAY START","--------");
            do {
                //looping sampai selesai atau kalau stopped di-true kan, selama player masih memutar
                Log.d("CHECKING READYNESS ","....");
                // Also sets audioPath to currentAyah's file, so a playAudio call below plays that
                // ayah.
                boolean isFileReady = isCurrentFileReady();
                Log.d("RESULT ","...." + isFileReady);
                // Branch order matters. A running player is checked before a new ayah is started,
                // so only one ayah plays at a time, and paused blocks starting the next one. The
                // lock keeps stopPlayback from releasing the player between a check and its use.
                synchronized (activity) {
                    // The next file is missing and nothing is playing, which means it is still
                    // downloading; the buffering dialog is shown.
                    if(!isFileReady && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        //waiting for file being ready
                        runOnUiThread(new ShowBufferingDialogRunnable(this));
                    } else if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                        //do nothing, wait for it finished. if there is request to play, don't play now.
                        Log.d("PLAY NULL ","OR STILL PLAYING");
                        runOnUiThread(new DismissProgressDialogRunnable(this));
                    } else if(isFileReady && !paused) {
                        Log.d("FILE READY","N NOT PLAYING");
                        if (playAudio()) {
                            Log.d("PLAY SUC", "CESS");
                            currentAyah++;
                            runOnUiThread(new SelectCurrentPageRunnable(this));
                        } else {
                            Log.d("PLAY ", " RETURN FALSE");
                        }
                    } else if (mediaPlayer == null || (mediaPlayer != null && !mediaPlayer.isPlaying() && !stopped && !paused)) {
                        //update ui on origin thread & hit request when player dah di stop
                        runOnUiThread(new PlaybackCheckRunnable(this));
                    }
                }
            } while((playAyahCount >= currentAyah && !stopped) || isPlayerPlaying());

            // Runs after the last ayah has finished or after a stop.
            runOnUiThread(new PlaybackModeRunnable(this));
            Log.d("PLAY FINISH","--------");
            return "All Done!";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Downloads the bismillah and then the surah's ayahs from downloadAyah up to downloadAyahMax.
     * It stops when storage is low, when the device is offline, or when playback stops. It also
     * drives the progress dialogs when nothing is playing.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        final QuranActivity activity = QuranActivity.this;

        @Override
        protected String doInBackground(String... params) {
            //set downloading flag= true saat downloading dimulai
            downloading = true;
            // The bismillah download borrows the download position fields, so they are saved here
            // and restored after it.
            int tmpSurah = downloadSurah;
            int tmpAyah = downloadAyah;
            // isAyahDownloaded and downloadAyahFile read audioUrl and the download fields, so all
            // of them point at 1:1 before the check.
            audioUrl = buildAudioUrl(reciterId, 1, 1);
            downloadAyah = 1;
            downloadSurah = 1;
            //download bismillah dl kalau belum ada
            Log.d("BISMI URL ", "---------------" + ayahFile.getAbsolutePath());
            if(!isAyahDownloaded()) {
                // Retries until the file is saved. When the device is offline it stops retrying
                // and posts the retry prompt instead.
                while(!downloadAyahFile()) {
                    if(!isOnline()) {
                        runOnUiThread(new NoInternetRetryRunnable(this));
                        break;
                    }
                    Log.d("KEEP DOWNLOADING","---------------");
                }
            }

            // Returns to the surah position that the caller set.
            downloadSurah = tmpSurah;
            downloadAyah = tmpAyah;

            //while masih ada sisa ayat yang belum didownload TRUE
            do {
                //cek sisa space storage
                StatFs statFs = new StatFs(basePath);
                // Free space in whole MB: block size times available blocks, divided by 1048576.
                // For example, 4096 × 7680 blocks is 31457280 bytes, or 30 MB, which already stops
                // the download.
                long blockSize = statFs.getBlockSizeLong();
                long availableBlocks = statFs.getAvailableBlocksLong();
                long availableSize = blockSize * availableBlocks;
                long mbFreeSpace = availableSize / (1024*1024);
                if(mbFreeSpace <= 30) {
                    //kalau sisa space mobile 30mb atau kurang, download berhenti.
                    downloading = false;
                    runOnUiThread(new StorageFullRunnable(this));
                    break;
                }

                //cek dlu sebelum download, apakah ayat ini sudah ada di file system kalau blm baru download
                audioUrl = buildAudioUrl(reciterId, downloadSurah, downloadAyah);
                if(!isAyahDownloaded()) {
                    //tampilkan progressbar, hanya saat user tidak play murotal
                    if(!isPlayerPlaying()) {
                        runOnUiThread(new ShowProgressDialogRunnable(this));
                    }

                    Log.d("DOWNLOAD IN BACK ","--------" + downloadAyah);
                    // Only a saved file moves on to the next ayah. A failure retries the same ayah
                    // on the next pass, unless the device turns out to be offline.
                    if(downloadAyahFile()) {
                        downloadAyah++;
                    } else {
                        Log.d("AFTER DOWNLOAD TRY","-------");
                        if(!isPlayerPlaying()) {
                            runOnUiThread(new ShowProgressDialogRetryRunnable(this));
                        }
                        Log.d("CHECKING INET","-------");
                        //kalau file gagal didownload, tes dlu apakah error koneksi atau tidak
                        if(!isOnline()) {
                            runOnUiThread(new NoInternetDialogRunnable(this));
                            break;
                        }
                    }
                } else {
                    Log.d("NOT DOWNLOAD","-------------------" + downloadAyah);
                    // Files already on disk are skipped without a network call.
                    downloadAyah++;
                }

                //ayat dalam surat ke-n masih ada yang belum didownload && belum stopped && masih playing
            } while((downloadAyahMax >= downloadAyah && !stopped && playing));

            Log.d("DOWNLOAD FINISH","--------");
            progressDialog.dismiss();
            //set downloading flag= false saat pendownloadan selesai
            downloading = false;
            return "All Done!";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        /**
         * AsyncTask calls onCancelled instead of this method after a cancel, so this runs only
         * when doInBackground ends normally. It deletes the file partialFile still names, if that
         * file exists.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(partialFile != null && partialFile.exists()) {
                partialFile.delete();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Does a DNS lookup of a fixed host on the calling thread. Any exception, such as no network,
     * gives false. The background tasks and downloadAyahFile call it.
     */
    public boolean isOnline() {
        boolean result = false;
        try {
            InetAddress address = InetAddress.getByName("google.com");
            if (!address.equals("")) result = true;
        } catch (Exception e) {}
        return result;
    }

    /**
     * Reciter ids 0 to 9 each pick a folder; any other id leaves the folder part empty. Surah and
     * ayah are each padded to three digits. For example, reciter 0, surah 2, ayah 255 gives the
     * base URL, then the folder, then 002255.mp3.
     */
    public String buildAudioUrl(int reciter, int surah, int ayah) {
        String baseUrl = "http://quran.ksu.edu.sa/ayat/mp3/";
        String qari = "";
        if(reciter == 0) {
            qari = "Alafasy_64kbps/";
        } else if(reciter == 1) {
            qari = "Ghamadi_40kbps/";
        } else if(reciter == 2) {
            qari = "Hani_Rifai_192kbps/";
        } else if(reciter == 3) {
            qari = "Abu_Bakr_Ash-Shaatree_64kbps/";
        } else if(reciter == 4) {
            qari = "Abdurrahmaan_As-Sudais_64kbps/";
        } else if(reciter == 5) {
            qari = "Husary_64kbps/";
        } else if(reciter == 6) {
            qari = "Saood_ash-Shuraym_64kbps/";
        } else if(reciter == 7) {
            qari = "Muhammad_Ayyoub_64kbps/";
        } else if(reciter == 8) {
            qari = "Muhammad_Jibreel_64kbps/";
        } else if(reciter == 9) {
            qari = "Abdullah_Basfar_64kbps/";
        }

        // Pads to three digits: 2 becomes 002, 36 becomes 036, 114 stays 114.
        if(surah < 10)
            qari += "00" + surah;
        else if(surah >= 10 && surah < 100)
            qari += "0" + surah;
        else if(surah < 1000)
            qari += surah;


        if(ayah < 10)
            qari += "00" + ayah + ".mp3";
        else if(ayah >= 10 && ayah < 100)
            qari += "0" + ayah + ".mp3";
        else if(ayah < 1000)
            qari += ayah + ".mp3";

        baseUrl = baseUrl + qari;

        return baseUrl;
    }

    /**
     * Returns true when the file is saved or already on disk. It returns false when the device is
     * offline before or during the transfer, or when any exception occurs; a partial file is
     * deleted and downloadingPath is cleared in each of those cases. Exceptions also cancel
     * downloadTask. Progress goes to the UI through runnables, and the indeterminate state is set
     * on every exit.
     */
    public boolean downloadAyahFile() {
        Log.d("CHECKING INET","");
        //cek koneksi internet apakah tersedia atau tidak sebelum mulai download
        if(!isOnline()) {
            Log.d("CHECKING INET","---FALSE");
            return false;
        } else {
            Log.d("CHECKING INET","---TRUE");
        }

        InputStream input = null;
        OutputStream output = null;
        try {
            runOnUiThread(new ProgressResetRunnable(this));
            // Splitting a buildAudioUrl result on "/" gives "http:", "", the host, "ayat", "mp3",
            // the folder, and then the file name at index 6. For example, "002255.mp3" gives surah
            // 2 and ayah 255.
            String[] urlArray = audioUrl.split("\\/");
            String[] fileGroup = urlArray[6].split("\\.");
            String fileName = fileGroup[0];
            int surahNumber = Integer.valueOf(fileName.substring(0, 3));
            int ayahNumber = Integer.valueOf(fileName.substring(3));
            int percentSave = 0;
            int buffer = 1024;

            URL url = new URL(audioUrl);
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            //total size of the file to be downloaded
            int fileLength = connection.getContentLength();

            String modBasePath = basePath + "/" + reciterId + "/" + surahNumber;
            File path = new File(modBasePath);
            if(!path.exists()) {
                path.mkdirs();
            }

            modBasePath = modBasePath + "/" + ayahNumber + ".mp3";
            partialFile = new File(modBasePath);
            // A complete file from earlier is kept. The return comes before downloadingPath is
            // set, so playback never waits on this file.
            if(partialFile.exists()) {
                return true;
            }
            // From here until the file is closed, playAudio sees this path as busy and will not
            // play it.
            downloadingPath = modBasePath;

            input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream(modBasePath);
            int count = 0;
            byte data[] = new byte[buffer];
            long downloadedSize = 0;

            runOnUiThread(new ProgressZeroRunnable(this, ayahNumber));

            while((count = input.read(data)) != -1) {
                downloadedSize += count;

                // Whole percent of bytes received. For example, 512000 of 2048000 bytes gives 25.
                int percent = (int) ((downloadedSize * 100) / fileLength);

                //selama persen belum berubah, pastikan koneksi masih ada
                if(percentSave == percent) {
                    if (!isOnline()) {
                        // The part written so far is no whole ayah: it goes, and the path is free
                        // to be fetched again.
                        partialFile.delete();
                        downloadingPath = "";
                        return false;
                    }
                }
                runOnUiThread(new ProgressUpdateRunnable(this, percent, ayahNumber));
                output.write(data, 0, count);
                percentSave = percent;
            }
            output.flush();
            output.close();
            input.close();

            // A finished file is no longer partial. Clearing both fields lets playAudio play it
            // and keeps onPostExecute from deleting it.
            partialFile = null;
            downloadingPath = "";
            return true;
        } catch (SocketTimeoutException e) {
            if(partialFile != null && partialFile.exists()) {
                partialFile.delete();
            }
            downloadingPath = "";
            this.downloadTask.cancel(true);
            return false;
        } catch (FileNotFoundException e) {
            if(partialFile != null && partialFile.exists()) {
                partialFile.delete();
            }
            downloadingPath = "";
            this.downloadTask.cancel(true);
            return false;
        } catch (IOException e) {
            if(partialFile != null && partialFile.exists()) {
                partialFile.delete();
            }
            this.downloadTask.cancel(true);
            downloadingPath = "";
            return false;
        } catch (Exception e) {
            if(partialFile != null && partialFile.exists()) {
                partialFile.delete();
            }
            downloadingPath = "";
            this.downloadTask.cancel(true);
            return false;
        } finally {
            // Closes the streams on every path; closing again after a whole download does nothing.
            try {
                if(output != null) output.close();
                if(input != null) input.close();
            } catch (IOException e) {
            }
            runOnUiThread(new ProgressIndeterminateRunnable(this));
        }
    }


    /**
     * Asks for an ayah number, with a hint showing the current surah's range, e.g. "1-7" for a
     * 7-ayah surah. The EditText goes to JuzDialogListener, which handles the OK choice.
     */
    public void showJumpDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.prompt_add, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptsView);
        final EditText ayatInput = (EditText) promptsView.findViewById(R.id.et_ayat_loncat);
        ayatInput.setHint("1-" + quranData.countVerses("" + surahNumber) );
        //get user input and set it to result
        builder .setCancelable(false)
                .setPositiveButton("OK", new JuzDialogListener(this, ayatInput))
                .setNegativeButton("Cancel", new QuranPromptCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads intent extra "1" as "surah" or "surah:ayah". For example, "2:255" gives surah 2, ayah
     * 255 and initial tab 112, while "36" gives ayah "0". It opens the database before building
     * tabs, because tab labels need surah names. It then builds 114 fragments and 115 tabs:
     * indexes 0 to 113 hold surahs 114 down to 1, and index 114 is a blank spacer.
     */
    public void setupPager() {
        quranData = new QuranDatabase();

        quranData.openDatabase(getApplicationContext());
        surahParam = getIntent().getStringExtra("1");
        String[] tmp = surahParam.split(":");
        if(tmp.length > 1) {
            surahParam = tmp[0];
            ayahParam = tmp[1];
        } else {
            ayahParam = "0";
        }
        // Integer.valueOf throws on a non-numeric extra, so the intent must carry a surah number.
        surahFromIntent = Integer.valueOf(surahParam);

        pager = (ViewPager) findViewById(R.id.viewpager);
        setupTabs();

        fragments = createPageFragments();
        pagerAdapter = new SectionPagerAdapter(getFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        for(int i = 0; i < 114; i++) {
            addSurahTab(i, 114 - i);
        }
        // The extra blank tab has no page, so onTabChanged and onPageScrolled ignore index 114.
        addSurahTab(114, 0);

        if(initialTab == -1) {
            this.initialTab = 114 - surahFromIntent;
        }

        pager.setCurrentItem(initialTab);
        tabHost.setCurrentTab(initialTab);
        this.highlightTab(initialTab);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The pager and tabs are built once, on the first resume and not in onCreate. The flag
        // keeps later resumes from adding the tabs again.
        if(!initialized) {
            initialized = true;
            setupPager();
        }
    }

    /**
     * Builds the list in reverse surah order so that list index i matches tab i. Only the surah
     * from the intent gets the ayah from the intent; every other surah gets "0".
     */
    private List<Fragment> createPageFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        //membalik urutan page quran untuk dirender kemudia dijadikan juz-juz
        for(int i = 114; i >= 1; i--) {
            String ayat = "0";

            //kalau surah memiliki ayat main diset, kalau tidak default ayat "0"
            if(i == Integer.valueOf(surahParam)) {
                ayat = ayahParam;
            }

            tabFragment = VerseFragment.newInstance("" + i, ayat);
            fragments.add(tabFragment);
        }

        return fragments;
    }

    private void setupTabs() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Every tab gets its content from a TabContentFactory, while the pager shows the real page.
     */
    private static void addTab(QuranActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new TabContentFactory(activity));
        tabHost.addTab(tabSpec);
    }

    /**
     * Ignores the spacer tab. For a surah tab, it moves the pager, sets playback to start at ayah
     * 1 of that surah, and stops any playing or paused recitation. The title shows the juz of the
     * surah's first ayah.
     */
    @Override
    public void onTabChanged(String tabId) {
        int selectedTabIndex = tabHost.getCurrentTab();

        Log.d("---TAB CHANGE","----" + selectedTabIndex);

        if(selectedTabIndex < 114) {
            pager.setCurrentItem(selectedTabIndex);
            tabHost.setCurrentTab(selectedTabIndex);
            this.highlightTab(selectedTabIndex);
            this.surahNumber = 114 - tabHost.getCurrentTab();
            this.currentAyah = 1;

            //hentikan murotal saat tab-nya berubah kalau sedang diputar atau di-pause
            if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopPlayback();
            } else if(paused) {
                stopPlayback();
            }
            this.showTitle("JUZ " + this.getJuz(this.surahNumber, 1));
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    /**
     * v == 0 means the page has settled, so the tab row catches up with the pager. The spacer
     * index is skipped.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if(v==0 && i < 114) {
            tabHost.setCurrentTab(i);
            this.highlightTab(i);
        }
    }

    /**
     * Maps a surah and ayah to a juz number from 1 to 30 by testing boundaries from the last juz
     * down. The first matching branch wins. For example, surah 2 ayah 200 gives 2, surah 18 ayah
     * 80 gives 16, surah 51 ayah 10 gives 26, and any surah from 78 on gives 30.
     */
    public int getJuz(int surah, int ayah) {
        int result = 1;
        if(surah >= 78)
            result = 30;
        else if(surah >= 67)
            result = 29;
        else if(surah >= 58)
            result = 28;
        else if(surah > 51 || (surah == 51 && ayah >= 31))
            result = 27;
        else if(surah >= 51 && ayah < 31)
            result = 26;
        else if(surah >= 46)
            result = 26;
        else if(surah > 41 || (surah == 41 && ayah >= 47))
            result = 25;
        else if(surah >= 41 && ayah < 47)
            result = 24;
        else if(surah > 39 || (surah == 39 && ayah >= 32))
            result = 24;
        else if(surah >= 39 && ayah < 32)
            result = 23;
        else if(surah > 36 || (surah == 36 && ayah >= 28))
            result = 23;
        else if(surah >= 36 && ayah < 28)
            result = 22;
        else if(surah > 33 || (surah == 33 && ayah >= 31))
            result = 22;
        else if(surah >= 33 && ayah < 31)
            result = 21;
        else if(surah > 29 || (surah == 29 && ayah >= 46))
            result = 21;
        else if(surah >= 29 && ayah < 46)
            result = 20;
        else if(surah > 27 || (surah == 27 && ayah >= 56))
            result = 20;
        else if(surah >= 27 && ayah < 56)
            result = 19;
        else if(surah > 25 || (surah == 25 && ayah >= 21))
            result = 19;
        else if(surah >= 25 && ayah < 21)
            result = 18;
        else if(surah >= 23)
            result = 18;
        else if(surah >= 21)
            result = 17;
        else if(surah > 18 || (surah == 18 && ayah >= 75))
            result = 16;
        else if(surah >= 18 && ayah < 75)
            result = 15;
        else if(surah >= 17)
            result = 15;
        else if(surah >= 15)
            result = 14;
        else if(surah > 12 || (surah == 12 && ayah >= 53))
            result = 13;
        else if(surah >= 12 && ayah < 53)
            result = 12;
        else if(surah >= 11 && ayah >= 6)
            result = 12;
        else if(surah >= 11 && ayah < 6)
            result = 11;
        else if(surah > 9 || (surah == 9 && ayah >= 93))
            result = 11;
        else if(surah >= 9 && ayah < 93)
            result = 10;
        else if(surah >= 8 && ayah >= 41)
            result = 10;
        else if(surah >= 8 && ayah < 41)
            result = 9;
        else if(surah >= 7 && ayah >= 88)
            result = 9;
        else if(surah >= 7 && ayah < 88)
            result = 8;
        else if(surah >= 6 && ayah >= 111)
            result = 8;
        else if(surah >= 6 && ayah < 111)
            result = 7;
        else if(surah >= 5 && ayah >= 82)
            result = 7;
        else if(surah >= 5 && ayah < 82)
            result = 6;
        else if(surah >= 4 && ayah >= 148)
            result = 6;
        else if(surah >= 4 && ayah >= 24 && ayah < 148)
            result = 5;
        else if(surah >= 4 && ayah >= 24)
            result = 5;
        else if(surah >= 4 && ayah < 24)
            result = 4;
        else if(surah >= 3 && ayah >= 93)
            result = 4;
        else if(surah >= 3 && ayah < 93)
            result = 3;
        else if(surah >= 2 && ayah >= 253)
            result = 3;
        else if(surah >= 2 && ayah >= 142)
            result = 2;
        else if(surah >= 2 && ayah < 142)
            result = 1;

        return result;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * surah is the number shown on the tab, and 0 gives the blank spacer. Label width is a
     * third to a half of the screen, e.g. 360 to 540 px on a 1080 px screen.
     */
    private void addSurahTab(int page, int surah) {
        addTab(this, tabHost, tabHost.newTabSpec("" + surah).setIndicator("" + surah));
        tabHost.getTabWidget().getChildAt(page).setFocusableInTouchMode(true);
        TextView textView = (TextView) tabHost.getTabWidget().getChildAt(page).findViewById(android.R.id.title);
        textView.setTextColor(Color.WHITE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        textView.setMinWidth(displayMetrics.widthPixels / 3);
        textView.setMaxWidth(displayMetrics.widthPixels / 2);
        if(surah != 0) {
            textView.setText(surah + ". " + quranData.getSurahName(surah));
        } else {
            textView.setText(" ");
        }
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Recolours the two neighbours back to the plain colours, since the highlight usually arrives
     * from one of them. It then highlights this tab and scrolls to centre it. The
     * NullPointerException catch covers neighbours that are not there.
     */
    public void highlightTab(int index) {
        final TabWidget tabWidget = tabHost.getTabWidget();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        try {
            if(index > 0) {
                tabWidget.getChildAt(index-1).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextView prevTextView = (TextView) tabWidget.getChildAt(index-1).findViewById(android.R.id.title);
                prevTextView.setTextColor(Color.WHITE);
            }

            if(index < 113) {
                tabWidget.getChildAt(index+1).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextView nextTextView = (TextView) tabWidget.getChildAt(index+1).findViewById(android.R.id.title);
                nextTextView.setTextColor(Color.WHITE);
            }
        } catch (NullPointerException e) {
            // for prev and next
        }

        //recolor after set for previous and next
        tabWidget.getChildAt(index).setBackgroundColor(getResources().getColor(R.color.sepia));
        TextView textView = (TextView) tabWidget.getChildAt(index).findViewById(android.R.id.title);
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        // Scroll offset that centres the tab. For example, left 1800, width 400 and screen 1080
        // give 1800 + 200 - 540 = 1460. Tabs near the start give a negative value, which is
        // clamped to 0.
        int l = tabWidget.getChildAt(index).getLeft() + (tabWidget.getChildAt(index).getWidth() / 2) - (screenWidth / 2);
        if( l < 0) {
            l = 0;
        }
        HorizontalScrollView hs = (HorizontalScrollView) findViewById(R.id.scroll_widget);
        hs.scrollTo(l, 0);
    }

    @Override
    public void onBackPressed() {
        // While audio plays, leaving needs confirmation. The "Ya" choice goes to ExitListener.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Murotal sedang diputar, apakah anda ingin berhenti?")
                    .setPositiveButton("Ya", new ExitListener(this))
                    .setNegativeButton("Tidak", new QuranDialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                playTask.cancel(true);
                paused = true;
                playing = false;
            }
            // A paused recitation, or one between two ayahs, would go on in PlayTask and hold the
            // wake lock after the screen closed.
            stopPlayback();
            finish();
        }
    }

}
