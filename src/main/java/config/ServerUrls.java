package config;

import com.solnotor.clubcoops.R;

/**
 * The server addresses this package names, handed on from R (string resources).
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    public static final int meetApiUrl = R.string.meet_api_url;
    public static final int calendarApiUrl = R.string.calendar_base_url;
    public static final int endUserApiUrl = R.string.end_user_api_base_url;
}
