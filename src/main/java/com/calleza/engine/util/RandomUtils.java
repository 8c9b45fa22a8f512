/*
 * Shares one Random across all callers; nextInt throws IllegalArgumentException when n is 0 or
 * less.
 */
package com.calleza.engine.util;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    /**
     * Uniform in [0, n).
     */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
