package com.peldevo.ggl.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** A random number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        // For example, 1 and 6 call nextInt(6), which gives 0..5, then add 1 for 1..6. A max below
        // min makes nextInt throw.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
