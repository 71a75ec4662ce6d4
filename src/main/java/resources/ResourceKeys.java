package resources;

import com.solnotor.clubcoops.R;

/**
 * The string resources that the account's ApiClientFactory reads, handed on from R: SERVICE_URL
 * is the version path segment its clients put before each call's path (empty: none).
 */
public final class ResourceKeys {
    private ResourceKeys() {
    }

    public static final int SERVICE_URL = R.string.account_service_version;
}
