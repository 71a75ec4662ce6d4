/*
 * Stand-in for the account and sign-in REST server (account_service_address / auth_base_url):
 * the "Application" service (CheckEmail, CreateEndUser, Login, LoginBySocialNetwork: Google sign-in
 * of a linked account, ForgotPassword) that
 * app.remote.ApplicationService posts to, and /v2/enduser/authentication (ValidatePassword,
 * FacilityClientSecret) of app.account.remote.AccountApi. A user who signed up can sign in and
 * gets a token that later calls must carry.
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc(null, "Application", "CheckEmail")) {
            return checkEmail(call);
        }
        if (call.rpc(null, "Application", "CreateEndUser")) {
            return createEndUser(call);
        }
        if (call.rpc(null, "Application", "Login")) {
            return login(call);
        }
        if (call.rpc(null, "Application", "LoginBySocialNetwork")) {
            return socialLogin(call);
        }
        if (call.rpc(null, "Application", "ForgotPassword")) {
            return forgotPassword(call);
        }
        if ("POST".equals(call.method) && call.path.equalsIgnoreCase("/v2/enduser/authentication/ValidatePassword")) {
            return StandInServer.Reply.ok(validatePassword(call.str("password")));
        }
        if ("GET".equals(call.method) && call.path.equalsIgnoreCase("/v2/enduser/authentication/FacilityClientSecret")) {
            return facilityClientSecret(call);
        }
        return null;
    }

    private StandInServer.Reply checkEmail(StandInServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", call.store.userByEmail(call.str("email")) != null ? "EmailAlreadyUsed" : "EmailAvailable");
        return StandInServer.Reply.envelope(data, null);
    }

    private StandInServer.Reply createEndUser(StandInServer.Call call) {
        String email = call.str("email");
        String password = call.str("password");
        if (email == null || !email.contains("@")) {
            return StandInServer.Reply.error(400, "InvalidEmail", "A valid e-mail address is required");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (call.store.userByEmail(email) != null) {
            data.put("result", "EmailAlreadyUsed");
            return StandInServer.Reply.envelope(data, null);
        }
        if (!Boolean.TRUE.equals(validatePassword(password).get("isValid"))) {
            data.put("result", "InvalidPassword");
            return StandInServer.Reply.envelope(data, null);
        }
        Store.User u = new Store.User();
        u.email = email;
        u.password = password;
        u.firstName = call.str("firstName");
        u.lastName = call.str("lastName");
        u.nickName = call.str("nickName");
        u.gender = call.str("gender");
        u.birthDate = call.date("birthDate");
        u.measurementSystem = call.str("measurementSystem");
        u.isoCountryCode = call.str("isoCountryCode");
        u.weight = call.body.has("weight") && !call.body.get("weight").isJsonNull() ? call.body.get("weight").getAsDouble() : null;
        u.height = call.body.has("height") && !call.body.get("height").isJsonNull() ? call.body.get("height").getAsDouble() : null;
        String facilityId = call.str("facilityId");
        if (facilityId != null && call.store.facilities.containsKey(facilityId)) {
            u.facilityIds.add(facilityId);
        }
        call.store.addUser(u);
        data.put("result", "Created");
        data.put("userId", u.id);
        return StandInServer.Reply.envelope(data, call.store.issueToken(u.id));
    }

    private StandInServer.Reply login(StandInServer.Call call) {
        Store.User u = call.store.userByEmail(call.str("username"));
        if (u == null) {
            return StandInServer.Reply.error(200, "AccountNotFound", "No account with this e-mail address");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!call.store.passwordMatches(u, call.str("password"))) {
            data.put("result", "WrongCredentials");
            data.put("errorMessage", "Wrong e-mail address or password");
            return StandInServer.Reply.envelope(data, null);
        }
        data.put("result", "Success");
        data.put("userContext", CoreArea.userContext(call.store, u));
        u.lastAccess = java.time.Instant.now().toString();
        return StandInServer.Reply.envelope(data, call.store.issueToken(u.id));
    }

    /**
     * Sign-in with a Google account (googlePlusUserData): the account linked to its Google id signs
     * in; a Google account linked to none is an unknown user. The stand-in takes the Google id as
     * the app sends it (it can't ask Google about the token).
     */
    private StandInServer.Reply socialLogin(StandInServer.Call call) {
        JsonElement google = call.body.get("googlePlusUserData");
        JsonElement id = google != null && google.isJsonObject() ? google.getAsJsonObject().get("id") : null;
        Store.User u = id == null || id.isJsonNull() ? null : call.store.userByGoogleId(id.getAsString());
        if (u == null) {
            return StandInServer.Reply.error(200, "UnknownUser", "No account is linked to this social account");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", "Success");
        data.put("userContext", CoreArea.userContext(call.store, u));
        u.lastAccess = java.time.Instant.now().toString();
        return StandInServer.Reply.envelope(data, call.store.issueToken(u.id));
    }

    private StandInServer.Reply forgotPassword(StandInServer.Call call) {
        if (call.store.userByEmail(call.str("email")) == null) {
            return StandInServer.Reply.error(200, "AccountNotFound", "No account with this e-mail address");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", "ResetPasswordRequestSent");
        return StandInServer.Reply.envelope(data, null);
    }

    /** At least 8 characters with a letter and a digit; a symbol or 12+ characters make it strong. */
    static Map<String, Object> validatePassword(String password) {
        Map<String, Object> r = new LinkedHashMap<>();
        String p = password == null ? "" : password;
        boolean letter = p.chars().anyMatch(Character::isLetter);
        boolean digit = p.chars().anyMatch(Character::isDigit);
        boolean symbol = p.chars().anyMatch(c -> !Character.isLetterOrDigit(c));
        boolean valid = p.length() >= 8 && letter && digit;
        r.put("isValid", valid);
        if (!valid) {
            r.put("strength", "Weak");
            r.put("shortMessage", "Too weak");
            r.put("message", "Use at least 8 characters, with letters and digits");
        } else if (symbol || p.length() >= 12) {
            r.put("strength", "Strong");
            r.put("shortMessage", "Strong");
            r.put("message", "Strong password");
        } else {
            r.put("strength", "Medium");
            r.put("shortMessage", "Medium");
            r.put("message", "Add a symbol or more characters to make it stronger");
        }
        return r;
    }

    private StandInServer.Reply facilityClientSecret(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        String facilityId = call.query.get("facilityId");
        if (facilityId == null || !call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        String chainId = call.store.facilities.get(facilityId).has("chainId")
                ? call.store.facilities.get(facilityId).get("chainId").getAsString() : facilityId;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("authIdentity", userId);
        r.put("authExternalIdentity", call.query.get("externalId"));
        r.put("facilityClientSecret", call.store.clientSecret(facilityId, userId));
        r.put("chainFacilityClientSecret", call.store.clientSecret(chainId, userId));
        r.put("externalFacilityClientSecret", call.store.clientSecret(facilityId + "|" + call.query.get("externalId"), userId));
        return StandInServer.Reply.ok(r);
    }
}
