/*
 * Calls the Training/Facility actions of the remote API for one club and turns each JSON reply
 * into a typed response object. Every public method follows the same path: build the action URL,
 * put the current token into the input, POST the input's JSON, then parse the body and store any
 * token the reply carries. Because the stored token is replaced after each reply, the next call
 * sends the newest one. Tokens live outside this object, in SessionTokenStore when standalone is
 * true and otherwise on the Android account through AccountTokens. A null body yields null, and an
 * IOException from the request reaches the caller with nothing stored.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.GetClassesInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.GetEquipmentByTypeInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.GetEquipmentTypesInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.GetOnlineEquipmentsInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesByEquipmentInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesByEquipmentTypeInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesByGroupInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesInput;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SuggestedTrainingProgramsInput;

import java.io.IOException;
import java.util.HashMap;

import ml.ClassesResponse;
import ml.EquipmentByTypeResponse;
import ml.EquipmentTypesResponse;
import ml.OnlineEquipmentsResponse;
import ml.PhysicalActivitiesByEquipmentResponse;
import ml.PhysicalActivitiesByEquipmentTypeResponse;
import ml.PhysicalActivitiesByGroupResponse;
import ml.PhysicalActivitiesResponse;
import ml.TrainingProgramsResponse;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

/**
 * Each instance is tied to one user, club and account, all fixed at construction. Only the headers
 * map changes from call to call.
 */
public class FacilityService {

    /**
     * Builds the action URLs and performs the HTTP requests. Because it is public and not final,
     * callers can replace it after construction.
     */
    public ApiClient apiClient;
    private Context context;
    private String userId;
    private String clubId;
    /**
     * When true, tokens come from SessionTokenStore; when false, they come from the account. The
     * constructor starts it at false.
     */
    private boolean standalone;
    /**
     * May be null. In account mode that means no token is set on the input and no received token
     * is stored.
     */
    private Account account;
    /**
     * Holds "Authorization" mapped to "Bearer " plus the token. The value is overwritten each time
     * a token is read from the account or received in a reply, and it is protected so subclasses
     * can reach it.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    // No extra request path is used; always empty.
    private String buildRequestPath(Object clazz, String areaName, String controllerName, String actionName, String clubId) {
        return "";
    }

    /**
     * Takes no standalone parameter and always leaves it false. userId matters only to the three
     * actions that pass it to getUrl: getOnlineEquipments, searchPhysicalActivitiesByEquipment and
     * searchPhysicalActivitiesByGroup.
     */
    public FacilityService(Context context, ApiClient apiClient, String userId, String clubId, Account account) {
        this.apiClient = apiClient;
        this.context = context;
        this.userId = userId;
        this.clubId = clubId;
        this.standalone = false;
        this.account = account;
    }


    public ClassesResponse getClasses(GetClassesInput input) throws IOException {
        // Passes null as getUrl's first argument, so this URL is built from the club id and the
        // action name without the user id.
        String url = apiClient.getUrl(null, "Training", "Facility", clubId, "GetClasses");
        if (standalone) {
            // The token goes into the request body through setToken. In standalone mode it is
            // whatever SessionTokenStore returns, which may be null.
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            // With no account, the input is sent without a token being set, and headers keep
            // whatever they held before.
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                // A null token is still set on the input but kept out of the header map, so
                // "Bearer null" is never stored.
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        // The request path comes out empty but is still passed along, so apiClient.request gets a
        // path argument for every action.
        String path = buildRequestPath(input, "Training", "Facility", "GetClasses", this.clubId);
        // Every action is a POST with the input serialised as JSON. The token must be set on the
        // input before toJson runs, or the body goes out without it.
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        // With no body there is no parse and no token update, and the caller gets null rather than
        // an empty response.
        if (resp == null) {
            return null;
        } else {

            // A new DateDeserializer is passed to fromJson on every call, and none is shared
            // between parses.
            ClassesResponse classesResponse = ClassesResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=classesResponse.getToken();
            // The reply may carry a renewed token. Standalone mode saves it to SessionTokenStore
            // and leaves the header map alone, while account mode saves it on the account and in
            // the header. If the reply has no token, the token sent with this request stays stored
            // for the next call.
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                // Account and header are updated together, so after this call both hold the token
                // from this reply.
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return classesResponse;
        }
    }

    /**
     * Follows the same flow as getClasses for the GetEquipmentByType action, with a URL scoped to
     * the club only.
     */
    public EquipmentByTypeResponse getEquipmentByType(GetEquipmentByTypeInput input) throws IOException {
        String url = apiClient.getUrl(null, "Training", "Facility", clubId, "GetEquipmentByType");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "GetEquipmentByType", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            EquipmentByTypeResponse equipmentByTypeResponse = EquipmentByTypeResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=equipmentByTypeResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return equipmentByTypeResponse;
        }
    }

    /**
     * Lists the club's equipment types with the same token handling and the same club-only URL as
     * getClasses.
     */
    public EquipmentTypesResponse getEquipmentTypes(GetEquipmentTypesInput input) throws IOException {
        String url = apiClient.getUrl(null, "Training", "Facility", clubId, "GetEquipmentTypes");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "GetEquipmentTypes", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            EquipmentTypesResponse equipmentTypesResponse = EquipmentTypesResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=equipmentTypesResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return equipmentTypesResponse;
        }
    }

    public OnlineEquipmentsResponse getOnlineEquipments(GetOnlineEquipmentsInput input) throws IOException {
        // Passes userId to getUrl, so this URL names the user as well as the club, unlike
        // getClasses. The user id affects only the URL; the body is still just the input's JSON
        // with its token.
        String url = apiClient.getUrl(userId, "Training", "Facility", clubId, "GetOnlineEquipments");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "GetOnlineEquipments", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            OnlineEquipmentsResponse onlineEquipmentsResponse = OnlineEquipmentsResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=onlineEquipmentsResponse.getToken();
            // If standalone is true but the reply has no token, the account branch is tried next,
            // and its null check skips the save as well.
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return onlineEquipmentsResponse;
        }
    }

    public PhysicalActivitiesResponse searchPhysicalActivities(SearchPhysicalActivitiesInput input) throws IOException {
        // Searches activities for the whole club, so the URL again carries no user id.
        String url = apiClient.getUrl(null, "Training", "Facility", clubId, "SearchPhysicalActivities");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "SearchPhysicalActivities", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            PhysicalActivitiesResponse physicalActivitiesResponse = PhysicalActivitiesResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=physicalActivitiesResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return physicalActivitiesResponse;
        }
    }

    public PhysicalActivitiesByEquipmentResponse searchPhysicalActivitiesByEquipment(SearchPhysicalActivitiesByEquipmentInput input) throws IOException {
        // Scoped to the user like getOnlineEquipments: userId goes into the URL, and everything
        // else matches the other actions.
        String url = apiClient.getUrl(userId, "Training", "Facility", clubId, "SearchPhysicalActivitiesByEquipment");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "SearchPhysicalActivitiesByEquipment", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            PhysicalActivitiesByEquipmentResponse physicalActivitiesByEquipmentResponse = PhysicalActivitiesByEquipmentResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=physicalActivitiesByEquipmentResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return physicalActivitiesByEquipmentResponse;
        }
    }

    public PhysicalActivitiesByEquipmentTypeResponse searchPhysicalActivitiesByEquipmentType(SearchPhysicalActivitiesByEquipmentTypeInput input) throws IOException {
        // Searches by equipment type with a club-only URL, unlike the by-equipment search above,
        // which includes the user id.
        String url = apiClient.getUrl(null, "Training", "Facility", clubId, "SearchPhysicalActivitiesByEquipmentType");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "SearchPhysicalActivitiesByEquipmentType", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            PhysicalActivitiesByEquipmentTypeResponse physicalActivitiesByEquipmentTypeResponse = PhysicalActivitiesByEquipmentTypeResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=physicalActivitiesByEquipmentTypeResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return physicalActivitiesByEquipmentTypeResponse;
        }
    }

    public PhysicalActivitiesByGroupResponse searchPhysicalActivitiesByGroup(SearchPhysicalActivitiesByGroupInput input) throws IOException {
        // The last of the three user-scoped actions; the other methods here pass null for the
        // user.
        String url = apiClient.getUrl(userId, "Training", "Facility", clubId, "SearchPhysicalActivitiesByGroup");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "SearchPhysicalActivitiesByGroup", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            PhysicalActivitiesByGroupResponse physicalActivitiesByGroupResponse = PhysicalActivitiesByGroupResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=physicalActivitiesByGroupResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return physicalActivitiesByGroupResponse;
        }
    }

    public TrainingProgramsResponse getSuggestedTrainingPrograms(SuggestedTrainingProgramsInput input) throws IOException {
        // Fetches suggested training programs. The action name appears in both getUrl and
        // buildRequestPath, and only the getUrl one shapes the address that is called.
        String url = apiClient.getUrl(null, "Training", "Facility", clubId, "SuggestedTrainingPrograms");
        if (standalone) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            if (account != null) {
                String at = AccountTokens.getToken(context, account);
                input.setToken(at);
                if (at != null)
                    this.headers.put("Authorization", "Bearer " + at);
            }
        }
        String path = buildRequestPath(input, "Training", "Facility", "SuggestedTrainingPrograms", this.clubId);
        String resp = apiClient.request(url, input.toJson(), Method.POST, path).body;
        if (resp == null) {
            return null;
        } else {
            // The reply parses into TrainingProgramsResponse, whose name differs from the action
            // name, and its getToken feeds the same token update as in every other method.
            TrainingProgramsResponse trainingProgramsResponse = TrainingProgramsResponse.fromJson(resp, new DateDeserializer());
            String sessionToken=trainingProgramsResponse.getToken();
            if(standalone && sessionToken!=null)
                SessionTokenStore.saveToken(context,sessionToken);
            else
            if(account!=null && sessionToken!=null) {
                AccountTokens.setToken(context, account, sessionToken);
                this.headers.put("Authorization", "Bearer " + sessionToken);
            }
            return trainingProgramsResponse;
        }
    }

}
