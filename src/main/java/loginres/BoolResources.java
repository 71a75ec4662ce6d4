package loginres;

import com.solnotor.clubcoops.R;

/**
 * The bool resources of the sign-in screens that this package names, handed on from R.
 */
public final class BoolResources {
    private BoolResources() {
    }

    public static final int showBackButton = R.bool.showBackButton;
}
