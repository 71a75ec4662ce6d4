/*
 * Sends a user's biometric operations to a remote service as POST calls and turns the replies into
 * typed response objects. Each public method runs the same steps: build a URL from serviceUrl, the
 * fixed segments "Biometrics" and "User", userId and an operation name; put a token on the
 * request; post the request's JSON through client; parse the body with a new DateDeserializer;
 * store any token the reply returns. useSessionToken and account pick where the token is read and
 * saved: the session token store when the flag is set, otherwise the account's access token when
 * account is non-null, otherwise no token at all.
 */
package app.biometrics.user;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.BiometricTrendsRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.BiometricTypesRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.BiometricsSubmission;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.FacilityBiometricsRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.HeightMeasurementRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.JustAcquiredMeasurementRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.MeasurementDescriptorRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.PerformedTestSubmission;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.UserMeasurementRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.WeightMeasurementRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;
import java.util.HashMap;

import app.biometrics.api.UserInputConverter;

import responses.BiometricTrendsResponse;
import responses.DeleteMeasurementResponse;
import responses.LastMeasurementsResponse;
import responses.MeasurementDescriptorDetailsResponse;
import responses.MeasurementDetailsResponse;
import responses.MeasurementsDescriptorListResponse;
import responses.SaveBiometricMeasurementResponse;
import responses.SaveHeightResponse;
import responses.SaveWeightResponse;
import responses.UpdateMeasurementResponse;

import app.account.AccountTokens;
import xi.ApiClient;
import xi.HttpResponse;
import app.account.SessionTokenStore;

/**
 * Two of the operations fulfil UserInputConverter: weight through convertUserInput and height
 * through convertUserRequest. The other public methods repeat the same request sequence with
 * different operation names and request and response types.
 */
public class UserBiometricsClient implements UserInputConverter {
    /**
     * Public, and read on every call for both getUrl and request, so replacing it redirects all
     * later calls.
     */
    public ApiClient client;
    /**
     * Set false in the constructor. While it is false, calls take the account branch, or send no
     * token when account is null.
     */
    private boolean useSessionToken;
    /**
     * Shared by all calls. On the account path, each call writes "Bearer " plus the token read
     * before sending, and again with any token the reply returns. A null token writes nothing, so
     * the last entry stays in place, and the map is never cleared here.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * Passed to the token stores for every read and save.
     */
    private Context context;
    /**
     * May be null. With useSessionToken false, that means no access token is read, set on the
     * request, saved or put in headers.
     */
    private Account account;
    /**
     * Fixed at construction and passed to getUrl on every call, so an instance works for one user
     * id only.
     */
    private String userId;
    /**
     * Base passed first to getUrl, ahead of the fixed segments.
     */
    private String serviceUrl;
    /**
     * Fields are stored as given without checks. client must not be null because every method
     * dereferences it, while account may be null.
     */
    public UserBiometricsClient(Context context, ApiClient client, String serviceUrl, String userId, Account account) {
        this.client = client;
        this.context = context;
        this.serviceUrl = serviceUrl;
        this.userId = userId;
        this.useSessionToken = false;
        this.account = account;
    }

    /**
     * Save the weight
     * @throws IOException
     */
    @Override
    public SaveWeightResponse convertUserInput(WeightMeasurementRequest request) throws IOException {
        SaveWeightResponse response = null;

        // URL parts go to getUrl in this order: base, service "Biometrics", application "User",
        // user id, then operation "SaveWeight".
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "SaveWeight");

        /* prepare params */
        if (useSessionToken) {
            // Session branch: the stored session token is set on the request as it is, even if
            // null, and no Authorization header is written on this branch.
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            // Account branch: the access token is read anew on each call, so a token saved from an
            // earlier reply is the one sent now.
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            // setToken runs before the null check, so the request carries whatever was read, null
            // included; only the header write depends on the check.
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        // buildRequestBody ignores its arguments and returns an empty string, so the last argument
        // of request is always empty and the payload is the JSON passed before it.
        String param = buildRequestBody(request,"Biometrics", "User", "SaveWeight", userId);

        // An IOException from the transport propagates before any token is saved, so stored tokens
        // stay as they were when the call fails.
        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        // A missing body returns null and also skips the token update below, so callers must
        // handle null as well as IOException.
        if (output.body == null) {
            return null;
        }

        // A fresh DateDeserializer goes to fromJson with the body on each call; nothing is cached
        // between calls.
        response = SaveWeightResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        // The session test checks the flag together with the token, so a null reply token falls to
        // the account test below. That test also fails on the null token, so nothing is stored
        // then.
        if (useSessionToken && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            // Example: a reply token "T2" on the account branch is saved for the account and the
            // header becomes "Bearer T2", so the next call reads and sends T2.
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    // no extra request parameters are sent
    private String buildRequestBody(Object request,
                                    String serviceName,
                                    String applicationName,
                                    String methodName,
                                    String userId) {
        // None of the five parameters is read, so changing the names passed here has no effect on
        // what is sent.
        return "";
    }

    /**
     * Save the height
     * @throws IOException
     */
    @Override
    public SaveHeightResponse convertUserRequest(HeightMeasurementRequest request) throws IOException {
        SaveHeightResponse response = null;

        // Height counterpart of convertUserInput. The steps are identical except for the operation
        // name "SaveHeight" and the parsed type SaveHeightResponse.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "SaveHeight");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "SaveHeight", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        // Once fromJson has produced a response, its token drives the store step below, and the
        // parsed object is what the caller receives.
        response = SaveHeightResponse.fromJson(output.body, new DateDeserializer());

         /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    /**
     * Get biometric trends
     * @throws IOException
     */
    public BiometricTrendsResponse getBiometricTrends(BiometricTrendsRequest request) throws IOException {
        BiometricTrendsResponse response = null;

        // The operation name "BiometricTrendsNEW" is spelled the same here and in the
        // buildRequestBody call, but only the URL copy reaches the service.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "BiometricTrendsNEW");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "BiometricTrendsNEW", userId);

        // This query is also sent as POST, with the request's JSON as the body, like every other
        // method here.
        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = BiometricTrendsResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        // This call's reply token replaces the stored one exactly as it does after a save.
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }


    /**
     * Delete the measurement
     * @throws IOException
     */
    public DeleteMeasurementResponse deleteMeasurement(UserMeasurementRequest request) throws IOException {
        DeleteMeasurementResponse response = null;

        // Deletion goes to "DeleteMeasurement" with a UserMeasurementRequest; apart from the fixed
        // URL, the request's JSON is the only per-call input sent.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "DeleteMeasurement");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "DeleteMeasurement", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        // A null result here means no body came back; it is not a parsed response.
        if (output.body == null) {
            return null;
        }

        response = DeleteMeasurementResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }


    /**
     * Get last biometrics measurements
     * @throws IOException
     */
    public LastMeasurementsResponse getLastMeasurements(BiometricTypesRequest request) throws IOException {
        LastMeasurementsResponse response = null;

        // Operation "LastBiometricsMeasurements" takes a BiometricTypesRequest, and the reply is
        // parsed into LastMeasurementsResponse.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "LastBiometricsMeasurements");

        /* prepare params */
        if (useSessionToken) {
            // With the flag set, the session token store is read on every call, so a token saved
            // by any earlier call is the one used.
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "LastBiometricsMeasurements", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = LastMeasurementsResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    /**
     * Get measurement descriptor details
     * @throws IOException
     */
    public MeasurementDescriptorDetailsResponse getMeasurementDescriptorDetails(MeasurementDescriptorRequest request) throws IOException {
        MeasurementDescriptorDetailsResponse response = null;

        // Operation "MeasurementDescriptorDetails" differs from the "MeasurementDetails" operation
        // of getMeasurementDetails only by the word Descriptor.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "MeasurementDescriptorDetails");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "MeasurementDescriptorDetails", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = MeasurementDescriptorDetailsResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    /**
     * Get measurement details
     * @throws IOException
     */
    public MeasurementDetailsResponse getMeasurementDetails(JustAcquiredMeasurementRequest request) throws IOException {
        MeasurementDetailsResponse response = null;

        // Operation "MeasurementDetails" takes a JustAcquiredMeasurementRequest, and the reply is
        // parsed into MeasurementDetailsResponse.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "MeasurementDetails");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "MeasurementDetails", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = MeasurementDetailsResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    /**
     * Get measurements Descriptor list
     * @throws IOException
     */
    public MeasurementsDescriptorListResponse getMeasurementsDescriptorList(FacilityBiometricsRequest request) throws IOException {
        MeasurementsDescriptorListResponse response = null;

        // Operation "MeasurementsDescriptorList" takes a FacilityBiometricsRequest, yet the URL
        // still carries this instance's userId like every other call.
        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "MeasurementsDescriptorList");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "MeasurementsDescriptorList", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = MeasurementsDescriptorListResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    /**
     * Posts a BiometricsSubmission to "SaveBiometricMeasurement" and returns the parsed
     * SaveBiometricMeasurementResponse, or null when no body came back. An IOException from the
     * transport propagates.
     */
    public SaveBiometricMeasurementResponse saveBiometricMeasurement(BiometricsSubmission request) throws IOException {
        SaveBiometricMeasurementResponse response = null;

        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "SaveBiometricMeasurement");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "SaveBiometricMeasurement", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = SaveBiometricMeasurementResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

    /**
     * Posts a PerformedTestSubmission to "UpdateMeasurement" and returns the parsed
     * UpdateMeasurementResponse, or null for a missing body. Token handling matches every other
     * method.
     */
    public UpdateMeasurementResponse updateMeasurement(PerformedTestSubmission request) throws IOException {
        UpdateMeasurementResponse response = null;

        String url = client.getUrl(serviceUrl,"Biometrics", "User", userId, "UpdateMeasurement");

        /* prepare params */
        if (useSessionToken) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) headers.put("Authorization", "Bearer " + token);
        }

        String param = buildRequestBody(request,"Biometrics", "User", "UpdateMeasurement", userId);

        HttpResponse output = client.request(
                url,
                request.toJson(),
                Method.POST,
                param);

        if (output.body == null) {
            return null;
        }

        response = UpdateMeasurementResponse.fromJson(output.body, new DateDeserializer());

        /*prepare session to preserve eventual changes*/
        String token=response.getToken();
        if (useSessionToken && token != null ) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            // The header is written after the account save, so headers and the account store hold
            // the same token when this method returns normally.
            headers.put("Authorization", "Bearer " + token);
        }

        return response;
    }

}
