package zones;

import com.solnotor.clubcoops.R;

/**
 * The heart-rate zone color resources that this package names, handed on from R.
 */
public final class ZoneColors {
    private ZoneColors() {
    }

    public static final int zones_zone1 = R.color.zones_zone1;
    public static final int zones_zone2 = R.color.zones_zone2;
    public static final int zones_zone3 = R.color.zones_zone3;
    public static final int zones_zone4 = R.color.zones_zone4;
    public static final int zones_zone5 = R.color.zones_zone5;
}
