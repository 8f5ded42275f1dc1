/*
 * Subclasses call play from onCreate: it creates mp, starts it looping and posts end on the
 * main-thread handler, delayed by the chosen minutes. Whichever comes first, end or Back, stops
 * and releases mp and finishes the screen. Back removes the pending end first, so end cannot later
 * run against the player Back already released.
 */
package com.fenvorio.binauralbowls;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the four players: loops one track for the minutes its timer screen chose, then stops
 * and releases it and closes. Back does the same at once.
 */
public abstract class TrackPlayer extends Activity {
    public MediaPlayer mp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            stopTrack();
            finish();
        }
    };

    protected void play(int track, int minutes) {
        mp = MediaPlayer.create(this, track);
        mp.setLooping(true);
        mp.start();
        // The long literal keeps the product in long; 15 minutes gives 900000 ms.
        handler.postDelayed(end, minutes * 60000L);
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(end);
        stopTrack();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroyed without finishing (a rotation recreates the player and starts the track
        // anew): the track and its stop must not outlive this instance.
        if (!isFinishing()) {
            handler.removeCallbacks(end);
            stopTrack();
        }
        super.onDestroy();
    }

    private void stopTrack() {
        mp.stop();
        mp.release();
    }
}
