package facility;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int barcode_scanner = R.layout.barcode_scanner;
    public static final int fragment_facility_code = R.layout.fragment_facility_code;
}
