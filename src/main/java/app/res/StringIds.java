package app.res;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int noMeasures = R.string.noMeasures;
}
