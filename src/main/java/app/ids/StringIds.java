/*
 * Holds four fixed int values as public compile-time constants for use by name.
 */
package app.ids;

public final class StringIds {
    public static final int ID_7F130755 = 2131953493;
    public static final int ID_7F1309F5 = 2131954165;
    public static final int ID_7F1309F6 = 2131954166;
    public static final int ID_7F130A10 = 2131954192;
}
