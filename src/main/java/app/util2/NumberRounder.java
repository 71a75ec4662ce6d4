/*
 * Rounds a double to a given count of decimal places; for example, round(3.14159, 2) scales to
 * 314.159, rounds to 314 and returns 3.14.
 */
package app.util2;

public class NumberRounder {

    @Deprecated
    public static double round(double n, int digits) {
        if (digits < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, digits);
        n = n * factor;
        long tmp = Math.round(n);
        return (double) tmp / factor;
    }
}
