/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves: the one helper the app calls.
 */
package cn.finalteam.galleryfinal.utils;

import java.util.Random;

public class Utils {
    private static final Random RANDOM = new Random();

    /** A random int in [min, max]. */
    public static int getRandom(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }
}
