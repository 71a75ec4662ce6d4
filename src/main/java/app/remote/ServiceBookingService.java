/*
 * Books and cancels a service slot for one club through the remote API, wrapping each call in the
 * same token round trip. Both methods read the stored token and put it on the request and in the
 * headers map. They then post the request as JSON to a URL built with the API key, parse the reply
 * and save any token it returns. The calls share the headers map and the token stores, so a token
 * returned by book is the one a following unBook sends.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceBookingInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceSlotInput;

import java.io.IOException;
import java.util.HashMap;

import booking.BookResponse;
import booking.UnBookResponse;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class ServiceBookingService {
    private String apiKey;
    private Context context;
    private String clubId;
    private Account account;
    /**
     * Fixed at false by the constructor, which routes token reads and writes through the account
     * rather than SessionTokenStore.
     */
    private boolean isDeviceAuth;
    public ApiClient client;

    private String buildPath(Object aObject, String aCategory, String aService,
                             String aMethod, String aVariable) {
        return "";
    }

    /**
     * Holds only the Authorization entry, overwritten with the latest non-null bearer token read
     * or received.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    public ServiceBookingService(Context context, ApiClient client, String apiKey, String clubId, Account account) {
        this.client = client;
        this.context = context;
        this.apiKey = apiKey;
        this.clubId = clubId;
        this.isDeviceAuth = false;
        this.account = account;
    }

    public BookResponse book(ServiceBookingInput request) throws IOException {
        String url = client.getUrl(apiKey, "Core", "Service", clubId, "Book");
        // With device auth off and a null account, the request is posted without a token and any
        // token in the reply is discarded.
        if (isDeviceAuth) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Service", "Book", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        // A null body returns null before parsing, so the stored token stays as it was.
        if (body == null) {
            return null;
        }

        BookResponse result = BookResponse.fromJson(body, new DateDeserializer());

        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

    public UnBookResponse unBook(ServiceSlotInput request) throws IOException {
        String url = client.getUrl(apiKey, "Core", "Service", clubId, "UnBook");
        if (isDeviceAuth) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Service", "UnBook", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        // Same early return as book: an empty reply to a cancellation yields null, while an
        // IOException from the client still propagates to the caller.
        if (body == null) {
            return null;
        }

        UnBookResponse result = UnBookResponse.fromJson(body, new DateDeserializer());

        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

}
