package com.valvotix.cleanupp.utis;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {

    /**
     * A uniform random number from min to max, both included.
     */
    public static int randInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }
}
