/*
 * Holds two fixed int values as public compile-time constants.
 */
package app.ids;

public final class IntegerIds {
    public static final int ID_7F05001F = 2131034143;
    public static final int ID_7F050020 = 2131034144;
}
