/*
 * Holds three fixed int values as public compile-time constants.
 */
package app.ids;

public final class DrawableIds {
    public static final int ID_7F080250 = 2131231312;
    public static final int ID_7F080425 = 2131231781;
    public static final int ID_7F08045F = 2131231839;
}
