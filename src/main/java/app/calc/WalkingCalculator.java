/*
 * Estimates VO2 for a walking speed in km/h and a body weight, using one formula up to 5 km/h,
 * another from 7 km/h and a straight line between them, rounded half up to two decimals.
 */
package app.calc;

import java.math.BigDecimal;

public class WalkingCalculator extends UnitConversions {

    public static double calcWalkingCalories(double speedKmh, double kg) {
        final double treadmillStartVo2 = 3.5;
        final double treadmillAverageSpeed = 5.0d;
        final double treadmillHighSpeed = 7.0d;
        // These equal the two branch formulas evaluated at 5 and 7 km/h, since 1.666666666 * 5 and
        // 3.333333333 * 7 give about these constants, so the three pieces join without jumps.
        double vo2StartingAverage = 8.333333333333334 + kg * treadmillAverageSpeed * 0.3d + treadmillStartVo2;
        double vo2StartingHigh = 23.333333333333332 + kg * treadmillHighSpeed * 0.15d + treadmillStartVo2;

        double vo2AverageSlope = vo2StartingAverage;
        double vo2HighSlope = (vo2StartingHigh - vo2StartingAverage) / (treadmillHighSpeed - treadmillAverageSpeed);
        // The intercept of the joining line; e.g. for 70 kg the ends are 116.83 and 100.33, the
        // slope is -8.25, and 6 km/h gives 108.58.
        double vo2HighApproximate = vo2AverageSlope - vo2HighSlope * treadmillAverageSpeed;

        double resultVo2 = 0;

        if (speedKmh <= treadmillAverageSpeed) {
            resultVo2 = 1.666666666 * speedKmh + speedKmh * kg * 0.30d + treadmillStartVo2;
        } else if (speedKmh >= treadmillHighSpeed) {
            resultVo2 = 3.333333333 * speedKmh + speedKmh * kg * 0.15d + treadmillStartVo2;
        } else {
            // Linear interpolation between the average and high speed estimates
            resultVo2 = vo2HighApproximate + speedKmh * vo2HighSlope;
        }

        BigDecimal energyExpenditure = new BigDecimal((resultVo2));
        energyExpenditure = energyExpenditure.setScale(2, BigDecimal.ROUND_HALF_UP);
        return energyExpenditure.doubleValue();
    }
}
