/*
 * Stand-in for the social server's notification inbox (social_service_address), as
 * notification.NotificationApi calls it through notify.api.NotificationClient: GET notifications
 * (the signed-in user's inbox, newest first), GET notifications/unread (how many are unread and the
 * newest one's time), POST notifications (marks the listed ids read) and DELETE notifications
 * (removes the listed ids). Every user's inbox starts with the seeded club notifications; the
 * user's read and deleted marks live in memory.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class NotificationsArea implements StandInServer.Area {

    private final Map<String, Set<String>> readByUser = new HashMap<>();
    private final Map<String, Set<String>> deletedByUser = new HashMap<>();

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        int n = call.segments.length;
        boolean unread = n >= 2 && "unread".equals(call.segments[n - 1]) && "notifications".equals(call.segments[n - 2]);
        if (!unread && !"notifications".equals(call.last())) {
            return null;
        }
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        Set<String> read = readByUser.computeIfAbsent(userId, k -> new HashSet<>());
        Set<String> deleted = deletedByUser.computeIfAbsent(userId, k -> new HashSet<>());
        List<JsonObject> inbox = new ArrayList<>();
        for (JsonObject seeded : call.store.notifications.values()) {
            String id = seeded.get("id").getAsString();
            if (!deleted.contains(id)) {
                JsonObject copy = seeded.deepCopy();
                copy.addProperty("read", read.contains(id));
                inbox.add(copy);
            }
        }
        inbox.sort((a, b) -> b.get("timestamp").getAsString().compareTo(a.get("timestamp").getAsString()));

        if ("GET".equals(call.method) && unread) {
            JsonObject counts = new JsonObject();
            int count = 0;
            String newest = null;
            for (JsonObject o : inbox) {
                if (!o.get("read").getAsBoolean()) {
                    count++;
                    if (newest == null) newest = o.get("timestamp").getAsString();
                }
            }
            counts.addProperty("unreadCount", count);
            counts.addProperty("mostRecentTimestamp", newest);
            return StandInServer.Reply.envelope(counts, null);
        }
        if ("GET".equals(call.method)) {
            return StandInServer.Reply.envelope(inbox, null);
        }
        if (("POST".equals(call.method) || "DELETE".equals(call.method)) && !unread) {
            Set<String> into = "POST".equals(call.method) ? read : deleted;
            boolean changed = false;
            if (call.body != null && call.body.has("notificationIds")) {
                for (JsonElement e : call.body.getAsJsonArray("notificationIds")) {
                    changed |= call.store.notifications.containsKey(e.getAsString()) && into.add(e.getAsString());
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("result", changed);
            return StandInServer.Reply.envelope(result, null);
        }
        return null;
    }
}
