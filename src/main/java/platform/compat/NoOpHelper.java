/*
 * Provides one static method that does nothing and returns at once.
 */
package platform.compat;

public final class NoOpHelper {
    public static void noOp() {
    }
}
