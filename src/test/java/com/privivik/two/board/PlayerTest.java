/*
 * Robolectric tests of the audio player BoFangActivity, driven through ShadowMediaPlayer. setUp
 * gives the first clip of AudioModel.getData1() a 125 s length, captures each MediaPlayer created,
 * and builds the activity with the extras the list screens pass. Tests move playback by advancing
 * the main looper's clock, read the play/pause icon by its resource id, and count live progress
 * threads by class name. tearDown destroys the activity if a test hasn't already, which ends that
 * thread. The last two tests check AudioUtil.getDuration and the calculateTime formatter.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privivik.two.board.activity.BoFangActivity;
import com.privivik.two.board.entity.AudioModel;
import com.privivik.two.board.util.AudioUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Job 7: the player loops the clip, pauses and resumes, and shows the time as mm:ss. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * 125,000 ms is 2 min 5 s, which is why the total label reads "02:05".
     */
    private static final int DURATION = 125_000;

    private final AudioModel clip = AudioModel.getData1().get(0);
    private ActivityController<BoFangActivity> controller;
    private BoFangActivity activity;
    private MediaPlayer player;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        // Registered before the activity is built, because ShadowMediaPlayer looks up this info
        // when a data source is set. The second MediaInfo argument is the preparation delay in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip.url)),
                new ShadowMediaPlayer.MediaInfo(DURATION, 100));
        // Each newly created player replaces the field, so it always holds the latest one; the
        // duration test depends on this.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        // What Tab2Frament and MoreActivity put in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoFangActivity.class)
                .putExtra("img", clip.img).putExtra("title1", clip.title2).putExtra("url", clip.url);
        // setup() runs the activity through create, start and resume, so playback begins as on a
        // real launch.
        controller = Robolectric.buildActivity(BoFangActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Stops the progress thread
        if (!activity.isDestroyed()) {
            // Destroying the activity ends its progress thread, so no thread leaks into the next
            // test's count.
            controller.pause().stop().destroy();
        }
    }

    private int icon() {
        ImageButton button = activity.findViewById(R.id.playorpause);
        // Compares the button's drawable by the resource it was created from, which tells the play
        // icon from the pause icon.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static long progressThreads() {
        // Counts every thread in the JVM whose class is a nested class named MyThread, so a thread
        // left over from elsewhere would change the count.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().endsWith("$MyThread")).count();
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheClipInALoopWithPauseAndTimes() {
        TestSupport.waitFor(() -> player.isPlaying());
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        assertEquals(clip.title2, ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertTrue(player.isLooping());
        assertEquals(R.mipmap.zhanting, icon());
        assertEquals(DURATION, seekBar.getMax());

        // The shadow player's position follows the looper clock, so 65 s of idling puts playback
        // at "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        TestSupport.waitFor(() -> label(R.id.progress).equals("01:05"));
        assertEquals("02:05", label(R.id.total));
        // The seek bar is updated periodically, so it may lag the player by up to a second.
        assertTrue(Math.abs(seekBar.getProgress() - player.getCurrentPosition()) < 1000);

        activity.findViewById(R.id.playorpause).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.bofang, icon());
        // Paused, the progress thread ends; playing again starts one
        TestSupport.waitFor(() -> progressThreads() == 0);
        activity.findViewById(R.id.playorpause).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.zhanting, icon());
        assertEquals(1, progressThreads());

        // Past the end it starts again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 20_000);
    }

    @Test
    public void leavingTheScreenPausesThePlaybackAndClosingItReleasesThePlayer() {
        TestSupport.waitFor(() -> player.isPlaying());

        controller.pause();

        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.bofang, icon());
        controller.stop().destroy();
        // END is the shadow state after release(), so destroying the screen frees the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void readingAClipsDurationReleasesItsPlayer() {
        String file = RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp3";
        // Registered with the same path string getDuration will pass, so the shadow can find the 5
        // s length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5_000, 0));

        assertEquals(5_000, AudioUtil.getDuration(file));
        // getDuration creates its own player, which the create listener has just stored in player;
        // END shows that player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void calculateTimeWritesMinutesAndSeconds() {
        // Takes seconds, not milliseconds. Minutes are not capped at 59 and have at least two
        // digits; 7425 s is 123 × 60 + 45, so it shows "123:45".
        assertEquals("00:00", activity.calculateTime(0));
        assertEquals("00:09", activity.calculateTime(9));
        assertEquals("00:45", activity.calculateTime(45));
        assertEquals("01:00", activity.calculateTime(60));
        assertEquals("02:05", activity.calculateTime(125));
        assertEquals("09:59", activity.calculateTime(599));
        assertEquals("10:00", activity.calculateTime(600));
        assertEquals("12:07", activity.calculateTime(727));
        assertEquals("12:34", activity.calculateTime(754));
        assertEquals("100:00", activity.calculateTime(6000));
        assertEquals("123:45", activity.calculateTime(7425));
    }
}
