/*
 * Estimates exercise output from speed and weight: a calorie figure scaled by a random factor and
 * rounded half up to a whole number, and a road-plus-air resistance power figure clamped to
 * 0..1600 watts.
 */
package app.calc;

import java.math.BigDecimal;

public class EnergyCalculator extends UnitConversions {
    public static int calcCalories(double speedMs, int weightKg) {
        // Random factor between 0.78 and 0.82
        double factor = RandomUtils.randomBetween(0.04d, 0.0d) + 0.78;
        double kcal = speedMs * weightKg / 1000 / 1.11631 * factor;
        BigDecimal bd = new BigDecimal(kcal);
        return bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static double calcPower(double weight, double incline, double speed) {
        double t = weight + 13;
        double h = 9.8067;
        double u = 0.005;
        double roadResistance = Math.sin(Math.atan(incline)) * h * t + Math.cos(Math.atan(incline)) * h * t * u;
        double airResistance = 0.196773 * speed * speed;
        double trainingPower = (roadResistance + airResistance) * speed;
        // Dividing by 0.970 raises the power by about 3 percent; e.g. weight 70, incline 0, speed
        // 5 gives (4.07 + 4.92) * 5 / 0.97, about 46.3.
        double watt = Math.pow(0.970, -1) * trainingPower;
        if (watt > 1600) {
            return 1600;
        }
        if (watt < 0) {
            return 0;
        }
        return watt;
    }
}
