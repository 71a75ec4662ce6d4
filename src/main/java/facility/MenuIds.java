package facility;

import com.solnotor.clubcoops.R;

/**
 * The menu resources that this package names, handed on from R.
 */
public final class MenuIds {
    private MenuIds() {
    }

    public static final int menu_facility_code = R.menu.menu_facility_code;
}
