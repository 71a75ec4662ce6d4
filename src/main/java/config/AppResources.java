package config;

import com.solnotor.clubcoops.R;

/**
 * The application's own values this package names, handed on from R (string resources).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final int appName = R.string.app_name;
    public static final int facilityId = R.string.facility_id;
}
