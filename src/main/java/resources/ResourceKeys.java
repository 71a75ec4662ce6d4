package resources;

import com.solnotor.clubcoops.R;

/**
 * The string resources that the account's ApiClientFactory reads, handed on from R.
 */
public final class ResourceKeys {
    private ResourceKeys() {
    }

    public static final int SERVICE_URL = R.string.account_service_address;
}
