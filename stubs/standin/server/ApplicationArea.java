/*
 * Stand-in for the application service's start-up calls that the splash makes (UserService):
 * ApplicationInfo, whether the install's token still belongs to a signed-in user, and the user's
 * GetPrivacySettings, the privacy settings still to be confirmed: those the user's facilities
 * require (seed.json) and the user has not accepted (JoinFacility, SaveFacilityUserPrivacySettings).
 * The account flag tells whether there are any.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ApplicationArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc(null, "Application", "ApplicationInfo")) {
            Map<String, Object> info = new LinkedHashMap<>();
            boolean signedIn = call.userId() != null && call.store.user(call.userId()) != null;
            info.put("loginStatusType", signedIn ? "Logged" : "NotLogged");
            info.put("accountFlag", signedIn && !call.store.pendingPrivacySettings(call.store.user(call.userId())).isEmpty());
            return StandInServer.Reply.envelope(info, null);
        }
        if (call.rpc("Core", "User", "GetPrivacySettings")) {
            if (call.userId() == null || call.store.user(call.userId()) == null) {
                return StandInServer.Reply.unauthorized();
            }
            return StandInServer.Reply.envelope(call.store.pendingPrivacySettings(call.store.user(call.userId())), null);
        }
        return null;
    }
}
