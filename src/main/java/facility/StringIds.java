/*
 * Holds five string resource ids copied from R as int constants; the private constructor keeps the
 * class from being instantiated, so it acts only as a namespace.
 */
package facility;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int bad_access_code_message = R.string.bad_access_code_message;
    public static final int bad_access_code_title = R.string.bad_access_code_title;
    public static final int camera_not_available_message = R.string.camera_not_available_message;
    public static final int scan_connection_error = R.string.scan_connection_error;
    public static final int scan_error_message = R.string.scan_error_message;
}
