/*
 * Reads the timer's static minutes once in onCreate, after super.onCreate, and hands them with the
 * track to TrackPlayer, which loops, stops and closes it.
 */
package com.fenvorio.binauralbowls;

import android.os.Bundle;

/**
 * Plays Across the Sky for the length left in AcrossTheSkyTimer.minutesAcrossTheSky.
 */
public class AcrossTheSky extends TrackPlayer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        play(R.raw.across_the_sky, AcrossTheSkyTimer.minutesAcrossTheSky);
    }
}
