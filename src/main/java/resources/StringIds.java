package resources;

import com.solnotor.clubcoops.R;

/**
 * The string resources that this package names, handed on from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int myprogress_measures_time_interval_tab_month = R.string.myprogress_measures_time_interval_tab_month;
    public static final int myprogress_measures_time_interval_tab_year = R.string.myprogress_measures_time_interval_tab_year;
}
