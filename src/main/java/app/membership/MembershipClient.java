package app.membership;

import android.accounts.Account;
import android.content.Context;

import java.util.HashMap;

import xi.ApiClient;

/**
 * Client of the signed-in user's membership calls, keyed by the user id given at construction.
 * Its callers only build it; it holds the same state as the other service clients.
 */
public class MembershipClient {

    private String apiKey;
    private Context context;
    private String userId;
    private Account account;
    private boolean isDeviceAuth;
    public ApiClient client;

    protected HashMap<String, String> headers = new HashMap<>();

    public MembershipClient(Context context, ApiClient client, String apiKey, String userId, Account account) {
        this.client = client;
        this.context = context;
        this.apiKey = apiKey;
        this.userId = userId;
        this.isDeviceAuth = false;
        this.account = account;
    }
}
