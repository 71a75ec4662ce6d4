package androidx.activity;

/**
 * androidx.activity's two view ids (its R.id), with the values the app's resources gave them. Two
 * constants fixed once in the static initializer and never reassigned.
 */
public final class ActivityIds {
    public static final int report_drawn;
    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static {
        report_drawn = 2131363619;
        view_tree_on_back_pressed_dispatcher_owner = 2131364187;
    }
}
