/*
 * Holds one fixed integer constant that other code refers to by name.
 */
package app.ids2;

public final class StringIds {
    public static final int text = 2132017168;
}
