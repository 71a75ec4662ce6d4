package resources;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int dialogEditProperty = R.layout.dialog_edit_property;
}
