/*
 * Calls the CalendarEvent endpoints of the Core namespace over POST. Each method loads the saved
 * session token into its input first and saves any token the reply returns. The request path
 * matches the other remote services: getUrl builds the address from namespace, service, tenant and
 * method name, the input is serialized with toJson and posted, a missing body returns null, and
 * any other body is parsed with a fresh DateDeserializer. checkIn and getDetails pass the host
 * field to getUrl, while getItemDetails and saveRating pass null.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import calendarevent.CheckInResult;
import calendarevent.EventDetailsResult;
import calendarevent.ItemDetailsResult;
import calendarevent.RatingResult;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

import java.io.IOException;
import java.util.HashMap;

public class CalendarEventService {

    /**
     * Written as "Bearer " plus the token whenever a token is loaded or saved for the account. The
     * local-store path never touches it.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    private String tenant;
    /**
     * Given to getUrl by checkIn and getDetails. getItemDetails and saveRating pass null instead.
     */
    private String host;
    /**
     * The constructor sets this to false and no other line in this class assigns it, so tokens go
     * through AccountTokens when an account is present.
     */
    private boolean storeTokenLocally;
    public ApiClient client;
    private Context context;
    /**
     * With a null account and local storage off, no token is loaded or saved and headers stays
     * empty.
     */
    private Account account;

    public CalendarEventService(Context context, ApiClient client, String host, String tenant, Account account) {
        super();
        this.client = client;
        this.context = context;
        this.host = host;
        this.tenant = tenant;
        storeTokenLocally = false;
        this.account = account;
    }

    // Requests of this service carry no query string.
    private String buildQuery(Object input, String namespace, String serviceName, String methodName, String tenantName) {
        return "";
    }

    /**
     * Loads the saved token into the input before toJson runs, posts CheckIn and reads a
     * CheckInResult. A token in the reply replaces the stored one only when present.
     */
    public CheckInResult checkIn(com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventSyncInput input) throws IOException {
        String body;

        final String url = client.getUrl(this.host, "Core", "CalendarEvent", this.tenant, "CheckIn");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "Core", "CalendarEvent", "CheckIn", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        // A null body returns null and skips the save step, so the token that was sent stays
        // stored.
        if (body == null) {
            return null;
        }
        CheckInResult resultWrapper = CheckInResult.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Same load, send and save sequence as checkIn for the Details method, with the reply read as
     * an EventDetailsResult.
     */
    public EventDetailsResult getDetails(com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventEqTokenInput input) throws IOException {
        String body;

        final String url = client.getUrl(this.host, "Core", "CalendarEvent", this.tenant, "Details");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "Core", "CalendarEvent", "Details", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        EventDetailsResult resultWrapper = EventDetailsResult.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Follows the checkIn sequence for ItemDetails but passes null rather than host to getUrl. The
     * reply is read as an ItemDetailsResult.
     */
    public ItemDetailsResult getItemDetails(com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventTimeZoneInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "Core", "CalendarEvent", this.tenant, "ItemDetails");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "Core", "CalendarEvent", "ItemDetails", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        ItemDetailsResult resultWrapper = ItemDetailsResult.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts SaveRating with the saved token loaded, also passing null as the host, and reads a
     * RatingResult.
     */
    public RatingResult saveRating(com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventVoteInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "Core", "CalendarEvent", this.tenant, "SaveRating");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "Core", "CalendarEvent", "SaveRating", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        RatingResult resultWrapper = RatingResult.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        // On the local-store path only SessionTokenStore is written. headers is updated only on
        // the account path.
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }
}
