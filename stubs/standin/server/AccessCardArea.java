/*
 * Stand-in for the club management system's access-card server (api_exerp_service_address, as
 * api.accesscard.AccessCardApi calls it): GET /{customerKey}/accessCard/{accessCardId} with the
 * member's lastName and dateOfBirth (yyyyMMdd) answers the card's member (seed.json "accessCards")
 * and, when the member's e-mail has an app account, that account's e-mail. An unknown card is 404;
 * a surname or birth date that is not the card member's is 409.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccessCardArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (!"GET".equals(call.method) || call.segments.length != 3 || !"accessCard".equals(call.segments[1])) {
            return null;
        }
        JsonObject card = call.store.accessCards.get(call.segments[2]);
        if (card == null || !call.segments[0].equals(card.get("customerKey").getAsString())) {
            return StandInServer.Reply.error(404, "AccessCardNotFound", "No such access card");
        }
        String lastName = call.query.get("lastName");
        String dateOfBirth = call.query.get("dateOfBirth");
        boolean surnameMatches = lastName != null && lastName.trim().equalsIgnoreCase(card.get("lastName").getAsString());
        boolean birthMatches = dateOfBirth == null || dateOfBirth.equals(card.get("dateOfBirth").getAsString());
        if (!surnameMatches || !birthMatches) {
            return StandInServer.Reply.error(409, "AccessCardMismatch", "The details are not those of the card's member");
        }
        Map<String, Object> userData = new LinkedHashMap<>();
        for (String field : new String[] {"firstName", "lastName", "email", "gender", "phoneNumber", "userId"}) {
            userData.put(field, card.has(field) ? card.get(field).getAsString() : null);
        }
        userData.put("dateOfBirth", card.get("dateOfBirth").getAsInt());
        Store.User account = call.store.userByEmail(card.has("email") ? card.get("email").getAsString() : null);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("accountEmail", account == null ? null : account.email);
        reply.put("userId", card.get("userId").getAsString());
        reply.put("userData", userData);
        return StandInServer.Reply.ok(reply);
    }
}
