package resources;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int editCancel = R.string.editCancel;
    public static final int editConfirm = R.string.editConfirm;
    public static final int editDelete = R.string.editDelete;
    public static final int errorConfirm = R.string.errorConfirm;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
}
