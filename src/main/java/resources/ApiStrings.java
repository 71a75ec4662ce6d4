package resources;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class ApiStrings {
    private ApiStrings() {
    }

    public static final int apiBaseUrl = R.string.apiBaseUrl;
}
