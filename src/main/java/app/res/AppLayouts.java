package app.res;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class AppLayouts {
    private AppLayouts() {
    }

    public static final int biometricItem = R.layout.item_biometric;
}
