/*
 * Holds one static method, run, whose body does nothing.
 */
package app.styleables;

public final class NoOp {
    public static void run() {}
}
