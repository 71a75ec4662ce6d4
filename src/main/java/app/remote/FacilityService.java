/*
 * Calls four facility endpoints of a remote API for one club and carries an auth token through the
 * calls. Every method builds a URL from the client, posts the request as JSON, parses the reply
 * and saves any token the reply returns, so the next call can use it. Three of the methods also
 * attach the stored token to the request body and to the headers map before posting. The headers
 * map and the token stores are shared across calls. A null body ends a call early with null and
 * leaves the stored tokens as they were.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityCalendarEventQueryInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityTokenBodyInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityTokenInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityUrlInput;

import java.io.IOException;
import java.util.HashMap;

import facility.AppCustomizationResponse;
import facility.CalendarEventsResponse;
import facility.PrivacyPolicyResponse;
import facility.PublicProfileResponse;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class FacilityService {

    private String apiKey;
    private Context context;
    private String clubId;
    private Account account;
    /**
     * Set to false by the constructor and not changed in this class. When it is true, tokens are
     * read from and written to SessionTokenStore instead of the account's access token.
     */
    private boolean isDeviceAuth;
    public ApiClient client;

    /**
     * Returns an empty string whatever its arguments, and that value is what each method passes as
     * the last argument of client.request.
     */
    private String buildPath(Object aObject, String aCategory, String aService,
                             String aMethod, String aVariable) {
        return "";
    }

    /**
     * Receives an Authorization value of Bearer plus the token each time a token is read before a
     * request or returned in a reply. Entries are only overwritten, so it keeps the last non-null
     * token seen.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    /**
     * account may be null. With no account and device auth off, no token is sent or saved.
     */
    public FacilityService(Context context, ApiClient client, String apiKey, String clubId, Account account) {
        this.client = client;
        this.context = context;
        this.apiKey = apiKey;
        this.clubId = clubId;
        this.isDeviceAuth = false;
        this.account = account;
    }

    public PrivacyPolicyResponse getPrivacyPolicy(FacilityTokenInput request) throws IOException {
        String url = client.getUrl(apiKey, "Core", "Facility", clubId, "GetPrivacyPolicy");
        // Device auth is checked before the account. With neither, the request goes out without a
        // token and no header is set.
        if (isDeviceAuth) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            // A null token is still written to the request, but the header keeps whatever bearer
            // value an earlier call left.
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Facility", "GetPrivacyPolicy", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        // An empty reply ends the call before parsing, so no returned token is stored.
        if (body == null) {
            return null;
        }

        PrivacyPolicyResponse result = PrivacyPolicyResponse.fromJson(body, new DateDeserializer());

        // The reply may carry a new token. Saving it means the next call reads that token from the
        // store, so a token replaced during this call takes over from the one just sent.
        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

    public AppCustomizationResponse getMyWellnessAppCustomization(FacilityTokenBodyInput request) throws IOException {
        // Unlike getPrivacyPolicy and searchCalendarEvents, this endpoint's URL is built with a
        // null API key.
        String url = client.getUrl(null, "Core", "Facility", clubId, "MyWellnessAppCustomization");
        if (isDeviceAuth) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Facility", "MyWellnessAppCustomization", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        if (body == null) {
            return null;
        }

        AppCustomizationResponse result = AppCustomizationResponse.fromJson(body, new DateDeserializer());

        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

    public PublicProfileResponse getPublicProfile(FacilityUrlInput request) throws IOException {
        // No token is attached here and the API key is null, yet a token found in the reply is
        // still saved for later calls.
        String url = client.getUrl(null, "Core", "Facility", clubId, "PublicProfile");
        String path = buildPath(request, "Core", "Facility", "PublicProfile", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        if (body == null) {
            return null;
        }

        PublicProfileResponse result = PublicProfileResponse.fromJson(body, new DateDeserializer());

        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

    public CalendarEventsResponse searchCalendarEvents(FacilityCalendarEventQueryInput request) throws IOException {
        String url = client.getUrl(apiKey, "Core", "Facility", clubId, "SearchCalendarEvents");
        if (isDeviceAuth) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Facility", "SearchCalendarEvents", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        if (body == null) {
            return null;
        }

        CalendarEventsResponse result = CalendarEventsResponse.fromJson(body, new DateDeserializer());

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
