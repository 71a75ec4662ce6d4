/*
 * Takes max before min and returns a random double in [min, max), using a new Random on every
 * call.
 */
package app.calc;

import java.util.Random;

public class RandomUtils {
    public static double randomBetween(double max, double min) {
        return min + ((max - min) * new Random().nextDouble());
    }
}
