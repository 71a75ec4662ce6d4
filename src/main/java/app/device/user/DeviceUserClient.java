/*
 * Calls the device-user endpoints to assign, list and revoke devices for one user id, and keeps
 * the stored session token in step with each reply. Each call builds its URL through the
 * ApiClient, POSTs the input body, returns null when the reply body is null, and otherwise parses
 * the body with a new DateDeserializer. The token a reply carries is saved either to the session
 * token store or to the account. In the account case it is also written into the Authorization
 * header map. Before sending, list and revoke attach the stored token to their input.
 */
package app.device.user;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.device.service.user.input.AssignDeviceInput;
import com.solnotor.mywellness.sdk.android.device.service.user.input.ListAssignedDevicesInput;
import com.solnotor.mywellness.sdk.android.device.service.user.input.RevokeDeviceInput;

import java.io.IOException;
import java.util.HashMap;

import deviceresponse.AssignDeviceResponse;
import deviceresponse.AssignedDevicesResponse;
import deviceresponse.RevokeDeviceResponse;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class DeviceUserClient {

    private Context context;
    private Account account;
    private String userId;
    public ApiClient apiClient;
    /**
     * Holds "Bearer <token>" under Authorization whenever an account token is read or saved, and
     * keeps it for the life of this client.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();

    private String sessionId;
    /**
     * Chooses between the session token store and the account token store; the constructor sets it
     * to false, so tokens go through the account whenever one is given.
     */
    private boolean storeTokenLocally;


    public DeviceUserClient(Context context, ApiClient apiClient, String sessionId, String userId, Account account) {

        this.apiClient = apiClient;
        this.context = context;
        this.sessionId = sessionId;
        this.userId = userId;
        this.storeTokenLocally = false;
        this.account = account;

    }

    public AssignDeviceResponse assignDevice(AssignDeviceInput input)
            throws IOException
    {
        // Unlike the list and revoke URLs, the assign URL is built without the session id, and the
        // input gets no stored token before it is sent.
        String url = this.apiClient.getUrl(null, "Device", "User", this.userId, "AssignUserDeviceByApp");


        String jsonQuery = buildRequestUrl(input, "Device", "User", "AssignUserDeviceByApp", this.userId);

        String jsonResponse = this.apiClient.request(url, input.getBody(), Method.POST, jsonQuery).body;


        // A null reply body gives the caller null rather than an exception; an IOException from
        // the request still propagates.
        if(jsonResponse == null) return null;
        AssignDeviceResponse response = AssignDeviceResponse.parse(jsonResponse,new DateDeserializer() );
        String token = response.getToken();

        // The reply token replaces the stored one only when it is present; a null token leaves the
        // stored token and the header as they were.
        if (storeTokenLocally && token != null) {
            SessionTokenStore.saveToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;

    }

    public AssignedDevicesResponse listAssignedDevices(ListAssignedDevicesInput input)
            throws IOException
    {
        String url = this.apiClient.getUrl(this.sessionId, "Device", "User", this.userId, "AssignedDevices");
        // Sends the last stored token with the request; with no account and local storage off, the
        // input's token is left unchanged.
        if (storeTokenLocally) {
            String token = SessionTokenStore.getToken(context);
            input.setToken(token);
        } else if (account != null) {
            String token = AccountTokens.getToken(context, account);
            input.setToken(token);
            // A null stored token is still set on the input, but the header is then left as it
            // was.
            if (token != null)
                headers.put("Authorization", "Bearer " + token);
        }

        String jsonQuery = buildRequestUrl(input, "Device", "User", "AssignedDevices", this.userId);

        String jsonResponse = this.apiClient.request(url, input.getBody(), Method.POST, jsonQuery).body;
        if(jsonResponse == null) return null;
        AssignedDevicesResponse response = AssignedDevicesResponse.parse(jsonResponse, new DateDeserializer());
        String token = response.getToken();
        if (storeTokenLocally && token != null) {
            SessionTokenStore.saveToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }


        return response;
    }

    public RevokeDeviceResponse revokeDevice(RevokeDeviceInput input)
            throws IOException
    {
        String url = this.apiClient.getUrl(this.sessionId, "Device", "User", this.userId, "RevokeUserDevice");

        if (storeTokenLocally) {
            String token = SessionTokenStore.getToken(context);
            input.setToken(token);
        } else if (account != null) {
            String token = AccountTokens.getToken(context, account);
            input.setToken(token);
            if (token != null)
                headers.put("Authorization", "Bearer " + token);
        }

        String jsonQuery = buildRequestUrl(input, "Device", "User", "RevokeUserDevice", this.userId);

        String jsonResponse = this.apiClient.request(url, input.getBody(), Method.POST,jsonQuery).body;

        if(jsonResponse == null) return null;
        RevokeDeviceResponse response = RevokeDeviceResponse.parse(jsonResponse, new DateDeserializer());
        String token = response.getToken();

        if (storeTokenLocally && token != null) {
            SessionTokenStore.saveToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }
        return response;
    }

    private String buildRequestUrl(Object inputObject, String category, String resource, String operation, String id){
        return "";
    }
}
