/*
 * Stand-in for the application service's start-up calls that the splash makes (UserService):
 * ApplicationInfo, whether the install's token still belongs to a signed-in user, and the user's
 * GetPrivacySettings, the privacy settings still to be confirmed. The stand-in keeps no privacy
 * settings to confirm: the account flag is false and the list is empty.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApplicationArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc(null, "Application", "ApplicationInfo")) {
            Map<String, Object> info = new LinkedHashMap<>();
            boolean signedIn = call.userId() != null && call.store.user(call.userId()) != null;
            info.put("loginStatusType", signedIn ? "Logged" : "NotLogged");
            info.put("accountFlag", signedIn && !pendingPrivacySettings().isEmpty());
            return StandInServer.Reply.envelope(info, null);
        }
        if (call.rpc("Core", "User", "GetPrivacySettings")) {
            if (call.userId() == null || call.store.user(call.userId()) == null) {
                return StandInServer.Reply.unauthorized();
            }
            return StandInServer.Reply.envelope(pendingPrivacySettings(), null);
        }
        return null;
    }

    private static List<Object> pendingPrivacySettings() {
        return new ArrayList<>();
    }
}
