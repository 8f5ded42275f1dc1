/*
 * Reads the timer's static minutes once in onCreate, after super.onCreate, and passes them with
 * the track to TrackPlayer, which loops, stops and closes it.
 */
package com.fenvorio.binauralbowls;

import android.os.Bundle;

/**
 * Plays Chakras Singing for the length left in ChakrasSingingTimer.minutesChakrasSinging.
 */
public class ChakrasSinging extends TrackPlayer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        play(R.raw.chakras_singing, ChakrasSingingTimer.minutesChakrasSinging);
    }
}
