package com.apps.zayn.quranperkata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import audioserver.AudioServer;

/** Recitation of surah 112 against the audio server's stand-in (stubs/audioserver). */
@RunWith(RobolectricTestRunner.class)
public class MurottalTest {

    private static final String[] AYAT = {"1:1", "112:1", "112:2", "112:3", "112:4"};
    private static final String ASK = "Audio file untuk surat ini belum terdownload sepenuhnya, download sekarang?";
    private static final String NO_INTERNET = "Tidak dapat mendownload file audio karena saat ini anda tidak terhubung dengan internet";

    @Rule public TemporaryFolder served = new TemporaryFolder();

    private AudioServer server;
    private QuranActivity activity;
    private String basePath;
    private final List<String> played = Collections.synchronizedList(new ArrayList<String>());
    private final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<MediaPlayer>());
    private final Set<String> progress = new LinkedHashSet<>();
    private final List<Integer> rows = new ArrayList<>();
    private ListView verses112;
    private final File hosts = new File(System.getProperty("jdk.net.hosts.file"));
    private byte[] hostsText;

    @Before
    public void openSurah112() throws IOException {
        hostsText = Files.readAllBytes(hosts.toPath());
        for (String ayah : AYAT) put(served(ayah), ayah);
        server = new AudioServer(Integer.getInteger("http.proxyPort"), served.getRoot());
        activity = Robolectric.buildActivity(QuranActivity.class, new Intent().putExtra("1", "112")).setup().get();
        basePath = activity.getFilesDir().getPath();
        ShadowStatFs.registerStats(basePath, 100000, 100000, 100000);
        // The device's player: a file that is there plays for 200 ms; the test notes which it was.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (String ayah : AYAT) {
                if (source.equals(DataSource.toDataSource(activity, Uri.parse(local(ayah).getPath()))) && local(ayah).isFile()) {
                    played.add(ayah);
                    return new ShadowMediaPlayer.MediaInfo(200, 0);
                }
            }
            return null;
        });
        // As on a device, a released player throws when it is used again.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        verses112 = activity.fragments.get(2).getView().findViewById(R.id.lv_quran);
        runUntil(() -> verses112.getAdapter() != null);
    }

    @After
    public void stopAll() throws IOException {
        Files.write(hosts.toPath(), hostsText);
        activity.stopPlayback();
        server.stop();
    }

    private static void put(File file, String ayah) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), audio(ayah));
    }

    private static byte[] audio(String ayah) {
        StringBuilder text = new StringBuilder();
        while (text.length() < 6000) text.append("audio ").append(ayah).append(' ');
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    private File served(String ayah) {
        String[] sa = ayah.split(":");
        return new File(served.getRoot(), String.format("ayat/mp3/Alafasy_64kbps/%03d%03d.mp3", Integer.valueOf(sa[0]), Integer.valueOf(sa[1])));
    }

    private File local(String ayah) {
        return new File(basePath + "/0/" + ayah.replace(':', '/') + ".mp3");
    }

    /** Runs the main thread, as the device would, until done holds; notes the list's selected row and the progress dialog's texts. */
    private void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; played " + played);
            step();
        }
    }

    /**
     * Runs what is due, then moves the clock on by 50 ms. While an ayah plays, PlayTask posts to the
     * main thread without pause; the bound keeps the clock moving, so that the player's own end,
     * which waits in the same queue, is not left behind everything posted in the meantime.
     */
    private void step() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !main.isIdle(); i++) {
            main.runOneTask();
            note();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        ShadowLog.clear();
        Thread.yield();
    }

    private void note() {
        int row = verses112.getSelectedItemPosition();
        if (row >= 0 && (rows.isEmpty() || rows.get(rows.size() - 1) != row)) rows.add(row);
        if (activity.progressDialog.isShowing()) {
            progress.add(shadowOf(activity.progressDialog).getTitle() + " " + shadowOf(activity.progressDialog).getMessage());
        }
    }

    private List<AlertDialog> asked(String message) {
        List<AlertDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) found.add((AlertDialog) dialog);
        }
        return found;
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    /** Runs the main thread, with the clock standing, until what is queued now has run. */
    private void settle() {
        AtomicBoolean reached = new AtomicBoolean();
        new Handler(Looper.getMainLooper()).post(() -> reached.set(true));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!reached.get()) {
            main.runOneTask();
            note();
        }
    }

    private void tapVolume() {
        activity.findViewById(R.id.tv_volume).performClick();
        settle();
    }

    private int icon(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void downloadsThenPlaysTheVersesInOrderAndGoesOnToTheNextSurah() throws IOException {
        tapVolume();
        assertEquals(1, asked(ASK).size());
        assertEquals(R.drawable.ic_volume_off, icon(activity.volumeView.getBackground()));
        answer(asked(ASK).get(0), DialogInterface.BUTTON_POSITIVE);
        runUntil(() -> asked(ASK).size() == 2);
        for (String ayah : AYAT) {
            assertArrayEquals(ayah, audio(ayah), Files.readAllBytes(local(ayah).toPath()));
        }
        assertEquals(List.of(AYAT), played);
        // The progress dialog shows which verse downloads and how far it has come.
        assertTrue(progress.toString(), progress.stream().anyMatch(p -> p.matches("Download Ayat \\d Progress: [1-9]\\d?%")));
        assertTrue(progress.toString(), progress.stream().anyMatch(p -> p.matches("Download Ayat \\d Progress: 100%")));
        assertEquals(List.of(0, 1, 2, 3), rows);
        // Each ayah's player is released when the next one starts.
        for (MediaPlayer player : players.subList(0, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        assertEquals(1, activity.tabHost.getCurrentTab());
        assertEquals(113, activity.surahNumber);
    }

    @Test
    public void noInternetSaysSoAndDownloadsNothing() throws IOException {
        Files.write(hosts.toPath(), new byte[0]);
        tapVolume();
        answer(asked(ASK).get(0), DialogInterface.BUTTON_POSITIVE);
        runUntil(() -> !asked(NO_INTERNET).isEmpty());
        answer(asked(NO_INTERNET).get(0), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(local("1:1").exists());
        assertTrue(played.isEmpty());
        assertFalse(activity.playing);
        runUntil(() -> activity.playTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    /**
     * The connection is gone when the download looks at it in the middle of 112:1, and back at
     * the next look: the part fetched is thrown away, and the ayah is fetched whole and played.
     */
    @Test
    public void anAyahCutOffMidwayIsFetchedAgain() throws Exception {
        put(local("1:1"), "1:1");
        // 1 KB of it is under 1 %, so the download looks at the connection after its first read.
        byte[] ayah = Arrays.copyOf(audio("112:1"), 102500);
        Files.write(served("112:1").toPath(), ayah);
        // The hosts file becomes a pipe that answers each lookup in turn; the first one made after
        // the ayah's file is opened finds no host. The pause lets each lookup end before the next
        // answer is opened.
        Files.delete(hosts.toPath());
        new ProcessBuilder("mkfifo", hosts.getPath()).start().waitFor();
        AtomicBoolean cut = new AtomicBoolean();
        AtomicBoolean done = new AtomicBoolean();
        Thread lookups = new Thread(() -> {
            while (!done.get()) {
                try (OutputStream answer = new FileOutputStream(hosts)) {
                    if (cut.get() || !local("112:1").exists()) answer.write(hostsText);
                    else cut.set(true);
                } catch (IOException e) {
                    // The lookup read what it needed and closed the pipe first.
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        lookups.start();
        try {
            tapVolume();
            answer(asked(ASK).get(0), DialogInterface.BUTTON_POSITIVE);
            runUntil(() -> played.contains("112:1"));
        } finally {
            // The pipe answers until the tasks have ended, so no lookup waits on it afterwards; it
            // goes even when they do not end.
            activity.stopPlayback();
            try {
                runUntil(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED && activity.playTask.getStatus() == AsyncTask.Status.FINISHED);
            } finally {
                done.set(true);
                new RandomAccessFile(hosts, "rw").close();
                lookups.join();
                Files.delete(hosts.toPath());
            }
        }
        assertTrue(cut.get());
        assertArrayEquals(ayah, Files.readAllBytes(local("112:1").toPath()));
    }

    /** The surah's audio is there but the bismillah is not: it is asked for, fetched and played first. */
    @Test
    public void aMissingBismillahIsFetched() throws IOException {
        for (String ayah : AYAT) if (!ayah.equals("1:1")) put(local(ayah), ayah);
        tapVolume();
        answer(asked(ASK).get(0), DialogInterface.BUTTON_POSITIVE);
        runUntil(() -> played.size() == 2);
        assertEquals(List.of("1:1", "112:1"), played);
    }

    @Test
    public void fullStorageStopsTheDownload() {
        ShadowStatFs.registerStats(basePath, 1000, 1000, 1000);
        tapVolume();
        answer(asked(ASK).get(0), DialogInterface.BUTTON_POSITIVE);
        runUntil(() -> "Media Penyimpanan penuh, proses download terhenti. ".equals(ShadowToast.getTextOfLatestToast()));
        runUntil(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED || activity.downloadTask.isCancelled());
        assertFalse(local("112:1").exists());
        // The progress dialog's button stops what is left.
        activity.progressDialog.show();
        answer(activity.progressDialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.playing);
        assertEquals(View.GONE, activity.controlLayout.getVisibility());
    }

    /** All the surah's audio is already there: it plays without asking. */
    private void playDownloaded() throws IOException {
        for (String ayah : AYAT) put(local(ayah), ayah);
        tapVolume();
        assertTrue(asked(ASK).isEmpty());
        runUntil(() -> played.size() == 2 && activity.mediaPlayer.isPlaying());
    }

    @Test
    public void playButtonPausesAndResumes() throws IOException {
        playDownloaded();
        ImageButton play = activity.findViewById(R.id.btn_play);
        assertEquals(View.VISIBLE, activity.controlLayout.getVisibility());
        play.performClick();
        assertEquals(R.drawable.ic_media_play, icon(play.getDrawable()));
        for (int i = 0; i < 40; i++) step();
        assertEquals(2, played.size());
        assertFalse(activity.mediaPlayer.isPlaying());
        play.performClick();
        assertEquals(R.drawable.ic_media_pause, icon(play.getDrawable()));
        runUntil(() -> played.size() == 3);
    }

    @Test
    public void volumeViewStops() throws IOException {
        playDownloaded();
        tapVolume();
        assertFalse(activity.playing);
        assertEquals(View.GONE, activity.controlLayout.getVisibility());
        assertEquals(R.drawable.ic_volume_on, icon(activity.volumeView.getBackground()));
        for (int i = 0; i < 40; i++) step();
        assertEquals(2, played.size());
    }

    @Test
    public void backWhilePlayingAsksAndOnlyYaStops() throws IOException {
        playDownloaded();
        activity.onBackPressed();
        String stop = "Murotal sedang diputar, apakah anda ingin berhenti?";
        answer(asked(stop).get(0), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(activity.playing);
        activity.onBackPressed();
        answer(asked(stop).get(1), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(activity.stopped);
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void backWhilePausedClosesAndEndsThePlayTask() throws IOException {
        playDownloaded();
        activity.findViewById(R.id.btn_play).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        runUntil(() -> activity.playTask.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(activity.mediaPlayer);
        assertFalse(activity.wakeLock.isHeld());
    }
}
