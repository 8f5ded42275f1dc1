/*
 * Runs each timer screen to get the intent it fires, starts the named player with that intent,
 * then advances the shadow main looper to check that the track loops until the chosen minutes end
 * and is then released while the screen finishes. Back and recreation must leave no track looping.
 */
package com.fenvorio.binauralbowls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Before
    public void decodableTracks() {
        // Longer than any wait below, so the shadow player's loop events never fill the waits.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100_000_000, 0));
    }

    /** Taps a duration on a timer screen and starts the player it asked for, as the host would. */
    private TrackPlayer open(Class<? extends Activity> timerScreen, int button) throws ClassNotFoundException {
        Activity timer = Robolectric.buildActivity(timerScreen).setup().get();
        timer.findViewById(button).performClick();
        // The intent the duration tap fired; its component names the player class, which is loaded
        // by name and built with that same intent.
        Intent asked = shadowOf(timer).getNextStartedActivity();
        Class<? extends Activity> player = Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class);
        return (TrackPlayer) Robolectric.buildActivity(player, asked).setup().get();
    }

    private static ShadowMediaPlayer.State state(TrackPlayer player) {
        return ((ShadowMediaPlayer) shadowOf(player.mp)).getState();
    }

    @Test
    public void eachPlayerLoopsItsTrackForTheChosenMinutes() throws Exception {
        // Each row: timer screen, duration button, expected track, minutes until the stop; the 60
        // and 30 buttons give 61 and 32 on some screens, as the timer tests show.
        Object[][] cases = {
            {AcrossTheSkyTimer.class, R.id.imageViewM15, R.raw.across_the_sky, 15},
            {AstralConnectionTimer.class, R.id.imageViewM60, R.raw.astral_connection, 61},
            {ChakrasMusicTimer.class, R.id.imageViewM60, R.raw.chakras_music, 61},
            {ChakrasSingingTimer.class, R.id.imageViewM30, R.raw.chakras_singing, 32},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            TrackPlayer player = open((Class<? extends Activity>) c[0], (Integer) c[1]);
            assertEquals(c[2], ((ShadowMediaPlayer) shadowOf(player.mp)).getSourceResId());
            assertTrue(player.mp.isPlaying());
            assertTrue(player.mp.isLooping());

            // One second short of the end the delayed stop has not run; for example 15 minutes is
            // 900 s, so at 899 s the track still plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes((Integer) c[3]).minusSeconds(1));
            assertTrue(player.mp.isPlaying());
            assertFalse(player.isFinishing());

            // The last second reaches the posted delay, so end runs: the player is released and
            // the screen is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(ShadowMediaPlayer.State.END, state(player));
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void backStopsThePlayerAtOnce() throws Exception {
        // Play stores 1000 minutes, so the scheduled stop lies far ahead when Back is pressed.
        TrackPlayer player = open(AcrossTheSkyTimer.class, R.id.imageViewPlay);
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, state(player));
        assertTrue(player.isFinishing());
        // The delayed stop was removed: nothing is left to run later.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime());
    }

    @Test
    public void recreatedPlayerLeavesNoOldTrackLooping() {
        ActivityController<AcrossTheSky> controller = Robolectric.buildActivity(AcrossTheSky.class).setup();
        TrackPlayer first = controller.get();
        // recreate destroys the first instance without finishing, so only onDestroy's branch can
        // release its track.
        TrackPlayer second = controller.recreate().get();
        assertEquals(ShadowMediaPlayer.State.END, state(first));
        assertTrue(second.mp.isPlaying());
    }
}
