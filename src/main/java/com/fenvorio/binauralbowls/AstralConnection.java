/*
 * Reads the timer's static minutes once in onCreate, after super.onCreate, and passes them with
 * the track to TrackPlayer, which loops, stops and closes it.
 */
package com.fenvorio.binauralbowls;

import android.os.Bundle;

/**
 * Plays Astral Connection for the length left in AstralConnectionTimer.minutesAstralConnection.
 */
public class AstralConnection extends TrackPlayer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        play(R.raw.astral_connection, AstralConnectionTimer.minutesAstralConnection);
    }
}
