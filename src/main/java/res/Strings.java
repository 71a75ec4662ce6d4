/*
 * Re-exposes string resource ids from R under the same names for this package.
 */
package res;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int appIdentifier = R.string.appIdentifier;
    /**
     * errorMessage and errorTitle hold the same R.string ids as resources.Strings.errorMessage and
     * errorTitle, so editing either resource changes the text seen through both classes.
     */
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    public static final int mergeDescription = R.string.mergeDescription;
    public static final int mergeLastAccess = R.string.mergeLastAccess;
    public static final int mergeNegativeButton = R.string.mergeNegativeButton;
    public static final int mergePositiveButton = R.string.mergePositiveButton;
    public static final int mergeSummary = R.string.mergeSummary;
    public static final int mergeTitle = R.string.mergeTitle;
    public static final int ok = R.string.ok;
    public static final int styleClass = R.string.styleClass;
}
