package androidx.activity;

/**
 * Two constants fixed once in the static initializer and never reassigned.
 */
public final class a0_2 {
    public static final int a;
    public static final int b;

    static {
        a = 2131363619;
        b = 2131364187;
    }
}
