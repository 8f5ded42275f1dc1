/*
 * Reads the timer's static minutes once in onCreate, after super.onCreate, and hands them with the
 * track to TrackPlayer, which loops, stops and closes it.
 */
package com.fenvorio.binauralbowls;

import android.os.Bundle;

/**
 * Plays Chakras Music for the length left in ChakrasMusicTimer.minutesChakrasMusic.
 */
public class ChakrasMusic extends TrackPlayer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        play(R.raw.chakras_music, ChakrasMusicTimer.minutesChakrasMusic);
    }
}
