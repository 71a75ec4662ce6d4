package app.res;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class AppStrings {
    private AppStrings() {
    }

    public static final int baseUrl = R.string.baseUrl;
}
