/*
 * Drives the main screen through Robolectric: taps bowl buttons and frequency dialog options, then
 * checks the background, tints, bowl visibility and the two static players, Mpp for the bowl and
 * MyMp for the frequency track. A shadow state of END marks a released player. Each test starts
 * from cleared statics and a freshly set-up activity.
 */
package com.fenvorio.binauralbowls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startMainScreen() {
        // Every source opens as a 500 ms clip with no preparation delay; the shadow player needs
        // such info before it can load a raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The bowl selection and the players live in static fields, which outlive one test's activity.
        MainActivity.Sound1 = MainActivity.Sound2 = MainActivity.Sound3 = MainActivity.Sound4 = 0;
        MainActivity.Sound5 = MainActivity.Sound6 = MainActivity.Sound7 = 0;
        MainActivity.Mpp = MainActivity.MyMp = null;
        // setup() runs create, start and resume, so views and click listeners exist before any
        // tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Compares by the drawable resource id the background was created from, since drawable
     * instances differ per load.
     */
    private int background() {
        return shadowOf(activity.layoutX.getBackground()).getCreatedFromResId();
    }

    private static int sourceOf(MediaPlayer player) {
        return ((ShadowMediaPlayer) shadowOf(player)).getSourceResId();
    }

    /**
     * Opens the frequency dialog, clicks one option inside it and requires that choosing closes
     * the dialog.
     */
    private void chooseFrequency(int id) {
        tap(R.id.imageViewFreq);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    private int[] bowlVisibilities() {
        // Index i holds bowl i + 1, so the expected arrays below read bowl 1 to 7 left to right.
        int[] ids = {R.id.imageViewBowl1, R.id.imageViewBowl2, R.id.imageViewBowl3, R.id.imageViewBowl4,
                R.id.imageViewBowl5, R.id.imageViewBowl6, R.id.imageViewBowl7};
        int[] seen = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            seen[i] = activity.findViewById(ids[i]).getVisibility();
        }
        return seen;
    }

    @Test
    public void bowlButtonsSwitchAndClearTheBowlSound() {
        // First bowl tap: red background, gray tint on its button, bowl 1 shown with the shared
        // vibration animation, and a looping go1 player in Mpp.
        tap(R.id.imageViewC1);
        assertEquals(R.drawable.my_red, background());
        assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY),
                ((ImageView) activity.findViewById(R.id.imageViewC1)).getColorFilter());
        View bowl1 = activity.findViewById(R.id.imageViewBowl1);
        assertEquals(View.VISIBLE, bowl1.getVisibility());
        assertSame(MainActivity.vibration, bowl1.getAnimation());
        MediaPlayer first = MainActivity.Mpp;
        assertEquals(R.raw.go1, sourceOf(first));
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        assertTrue(shadowOf(MainActivity.sp).wasResourcePlayed(R.raw.click));

        // Another bowl replaces the first: only bowl 3 stays visible, bowl 1 loses its animation,
        // and the old player is released (END) before Mpp plays go3.
        tap(R.id.imageViewC3);
        assertEquals(R.drawable.my_yellow, background());
        int I = View.INVISIBLE, V = View.VISIBLE;
        assertArrayEquals(new int[] {I, I, V, I, I, I, I}, bowlVisibilities());
        assertNull(activity.findViewById(R.id.imageViewBowl1).getAnimation());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(first)).getState());
        MediaPlayer third = MainActivity.Mpp;
        assertEquals(R.raw.go3, sourceOf(third));
        assertTrue(third.isPlaying());

        // Tapping the same bowl again clears it: no colour, no bowl shown, the player released and
        // Mpp set to null.
        tap(R.id.imageViewC3);
        assertEquals(R.drawable.no_color, background());
        assertArrayEquals(new int[] {I, I, I, I, I, I, I}, bowlVisibilities());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(third)).getState());
        assertNull(MainActivity.Mpp);
    }

    @Test
    public void frequencyDialogPicksAndClearsTheTrack() {
        TextView label = activity.findViewById(R.id.textViewHz);
        // Alpha writes 10[Hz], starts a looping mid_alpha_10 track in MyMp and shows the headphone
        // toast.
        chooseFrequency(R.id.imageViewAlpha);
        assertEquals("10[Hz]", label.getText().toString());
        MediaPlayer track = MainActivity.MyMp;
        assertEquals(R.raw.mid_alpha_10, sourceOf(track));
        assertTrue(track.isPlaying());
        assertTrue(track.isLooping());
        assertEquals("For best experience, use headphones !", ShadowToast.getTextOfLatestToast());

        // A bowl plays beside the track.
        tap(R.id.imageViewC2);
        assertTrue(MainActivity.Mpp.isPlaying());
        assertTrue(track.isPlaying());

        // No frequency empties the label and releases the track; MyMp is left non-null but silent
        // while the bowl keeps playing.
        chooseFrequency(R.id.imageViewNoFreq);
        assertEquals("", label.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(track)).getState());
        assertFalse(MainActivity.MyMp.isPlaying());
        assertTrue(MainActivity.Mpp.isPlaying());
    }

    @Test
    public void backStopsBothSoundsAndFinishes() {
        // With a bowl and a track both looping, Back must release both players and finish.
        tap(R.id.imageViewC7);
        chooseFrequency(R.id.imageViewGamma);
        MediaPlayer bowl = MainActivity.Mpp, track = MainActivity.MyMp;
        assertEquals(R.raw.gamma40, sourceOf(track));

        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(bowl)).getState());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(track)).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenStillStopsTheLoopingSounds() {
        tap(R.id.imageViewC4);
        chooseFrequency(R.id.imageViewDelta);
        MediaPlayer bowl = MainActivity.Mpp, track = MainActivity.MyMp;

        // Recreation destroys the screen without finishing; the bowl keeps playing through the
        // static field, and the new instance's Back still reaches and releases both players.
        activity = controller.recreate().get();
        assertTrue(bowl.isPlaying());
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(bowl)).getState());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(track)).getState());
    }
}
