package res;

import com.solnotor.clubcoops.R;

/**
 * The bool resources that this package names, handed on from R.
 */
public final class AppBools {
    private AppBools() {
    }

    public static final int scanEnabled = R.bool.scanEnabled;
    public static final int darkMode = R.bool.darkMode;
}
