/*
 * Stand-in for the IoT events server (apiBaseUrl, POST events, as data.common.CommonService sends a
 * VOD rating through sdk.SdkClient's EventsApi): a signed-in user's events are kept in memory, in
 * the order sent; an event without category or action is refused.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EventsArea implements StandInServer.Area {

    /** Every event accepted, with the sender's user id added as "receivedFor". */
    static final List<JsonObject> RECEIVED = new ArrayList<>();

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (!"POST".equals(call.method) || call.segments.length != 1 || !"events".equals(call.segments[0])) {
            return null;
        }
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (call.body == null || !call.body.has("events") || !call.body.get("events").isJsonArray()) {
            return StandInServer.Reply.error(400, "InvalidEvents", "events must be a list");
        }
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : call.body.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (!event.has("category") || !event.has("action")) {
                return StandInServer.Reply.error(400, "InvalidEvent", "an event needs category and action");
            }
            JsonObject kept = event.deepCopy();
            kept.addProperty("receivedFor", userId);
            events.add(kept);
        }
        synchronized (RECEIVED) {
            RECEIVED.addAll(events);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        return new StandInServer.Reply(200, reply);
    }
}
