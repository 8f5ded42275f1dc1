/*
 * One static flag shared across screens; being static, it outlives each activity, so tests reset
 * it.
 */
package com.fenvorio.binauralbowls;

/**
 * Purchase flags. unlocked1 is 1 once the astral connection session is bought; nothing in the
 * app sets it, so it stays 0 (not bought).
 */
public class MeditationSelection {
    public static int unlocked1 = 0;
}
