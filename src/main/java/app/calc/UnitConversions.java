/*
 * Static helpers that convert exercise measures such as VO2, speed, pace and distance between
 * units, most of them rounding through BigDecimal half up to a fixed number of decimals.
 */
package app.calc;

import java.math.BigDecimal;

public class UnitConversions {
    @Deprecated
    public static int calcEnergyExpenditure(double VO2, int timeInSecs, double weightKg) {
        BigDecimal f = new BigDecimal((VO2 * weightKg * (timeInSecs)) / 3600).setScale(0, BigDecimal.ROUND_HALF_UP);
        return f.intValue();
    }

    public static double vo2ToMets(double VO2) {
        BigDecimal f = new BigDecimal((VO2 / 3.5d)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return f.doubleValue();
    }

    public static double calcSpeed(int timeInSec, int distanceMetres, double freq) {
        // A zero distance or freq makes the double quotient infinite or NaN, which new BigDecimal
        // rejects with NumberFormatException.
        BigDecimal f = new BigDecimal((timeInSec * 3600d) / (distanceMetres * freq)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return f.doubleValue();
    }

    public static int calcCaloriesPerTime(double timeInSec, int numberOfDay) {
        // Reduces to timeInSec * numberOfDay * 4000 / 86400; a numberOfDay of 0 makes the divisor
        // infinite and the result 0.
        BigDecimal kcalPerDay = new BigDecimal((timeInSec * 100) / (24 * 60 / ((double) numberOfDay / 60)) * (40)).setScale(0, BigDecimal.ROUND_HALF_UP);
        return kcalPerDay.intValue();
    }

    public static double pace(double speed) {
        return paceInMinutes(speed, BigDecimal.ROUND_HALF_UP, 2);
    }

    public static double paceInMinutes(double avgSpeedKmh, int roundingMode, int decimals) {
        if (avgSpeedKmh == 0.0) {
            return 0.0;
        }
        // Only the eight BigDecimal rounding constants 0..7 are accepted; e.g. 12 km/h gives 60 /
        // 12 = 5.00 minutes per km.
        if (roundingMode > 7 || roundingMode < 0) {
            return 0.0;
        }
        BigDecimal d = new BigDecimal(60 / avgSpeedKmh).setScale(decimals, roundingMode);
        return d.doubleValue();
    }

    public static double calcDistanceRatio(double distance_initial, double cadence) {
        return distance_initial / (cadence * 0.006);
    }

    public static double kmToMiles(double dist) {
        return dist * 0.621371;
    }

    public static long milesToKm(long dist) {
        // The cast truncates toward zero, so 10 miles (16.09 km) returns 16.
        return (long) (dist / 0.621371);
    }

    public static double metersPerSecondToKmh(double speed) {
        BigDecimal val;
        try {
            // A NaN or infinite speed lands in the catch and yields 0.
            val = new BigDecimal(speed * 3.6d).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            val = new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return val.doubleValue();
    }

    public static double roundTo(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // Scales by 10^places, rounds to the nearest whole number and scales back; e.g. 2.567 with
        // 2 places gives 256.7, then 257, then 2.57.
        double d = value * ((double) ((long) Math.pow(10.0d, (double) places)));
        return ((double) Math.round(d)) / ((double) ((long) Math.pow(10.0d, (double) places)));
    }
}
