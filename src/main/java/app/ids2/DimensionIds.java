/*
 * Holds four fixed integer constants that other code refers to by name.
 */
package app.ids2;

public final class DimensionIds {
    public static final int firstSize = 2131165547;
    public static final int secondSize = 2131165548;
    public static final int thirdSize = 2131165999;
    public static final int fourthSize = 2131166001;
}
