/*
 * Stand-in for the messenger service (messenger_url), as app.messenger2.MessengerService calls it
 * through app.api4.ApiClient: v2/conversations CreateGroupConversation (a group conversation of a
 * facility's channel between the signed-in user and the receivers; an equal one, same channel,
 * facility and members, is handed back instead of a second, unless forceCreation), GetByUserId (the
 * user's conversations of a channel, narrowed to a facility or chain when given) and GetById (a
 * conversation the user is in); v2/messages GetPage and GetBetween (a conversation's messages,
 * newest first, in the window from..to; GetBetween keeps those sent after afterDate and before
 * beforeDate, "yyyy-MM-dd HH:mm:ss" UTC) and GetUnread (per conversation of the channel, the
 * messages the user has not read); v2/messages/Create, a message that a member of a conversation
 * sends (the coach's side). Conversations and messages live in memory.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class MessengerArea implements StandInServer.Area {

    /** The conversations by id, in the order they were made. */
    private final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    /** Each conversation's messages, oldest first. */
    private final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        int n = call.segments.length;
        if (n < 3 || !call.segments[n - 3].equals("v2")
                || !(call.segments[n - 2].equals("conversations") || call.segments[n - 2].equals("messages"))) {
            return null;
        }
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        String op = call.segments[n - 2] + "/" + call.last();
        switch (op) {
            case "conversations/CreateGroupConversation":
                return "POST".equals(call.method) ? create(call, userId) : null;
            case "conversations/GetByUserId": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : conversations.values()) {
                    if (member(c, userId) && c.get("type").getAsString().equals(call.query.get("Channel"))
                            && matches(c, "facilityId", call.query.get("FacilityId"))
                            && matches(c, "chainId", call.query.get("chainId"))) {
                        out.add(withUnread(c, userId));
                    }
                }
                return StandInServer.Reply.ok(out);
            }
            case "conversations/GetById": {
                JsonObject c = conversations.get(call.query.get("id"));
                return c == null || !member(c, userId)
                        ? StandInServer.Reply.error(404, "ConversationNotFound", "No such conversation")
                        : StandInServer.Reply.ok(withUnread(c, userId));
            }
            case "messages/GetPage":
            case "messages/GetBetween":
                return page(call, userId);
            case "messages/Create":
                return "POST".equals(call.method) ? send(call, userId) : null;
            case "messages/GetUnread": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : conversations.values()) {
                    if (member(c, userId) && c.get("type").getAsString().equals(call.query.get("Channel"))
                            && matches(c, "facilityId", call.query.get("FacilityId"))) {
                        JsonObject u = new JsonObject();
                        u.addProperty("conversationId", c.get("id").getAsString());
                        u.addProperty("unreadMessageCount", unread(c, userId));
                        out.add(u);
                    }
                }
                return StandInServer.Reply.ok(out);
            }
            default:
                return null;
        }
    }

    private StandInServer.Reply create(StandInServer.Call call, String userId) {
        String channel = call.str("channel");
        String facilityId = call.str("facilityId");
        if (channel == null || channel.isEmpty() || facilityId == null || !call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(400, "InvalidConversation", "channel and a known facilityId are required");
        }
        Set<String> members = new LinkedHashSet<>();
        members.add(userId);
        if (call.body.has("users")) {
            for (JsonElement e : call.body.getAsJsonArray("users")) {
                members.add(e.getAsString());
            }
        }
        boolean force = call.body.has("forceCreation") && call.body.get("forceCreation").getAsBoolean();
        if (!force) {
            for (JsonObject c : conversations.values()) {
                if (c.get("type").getAsString().equals(channel) && c.get("facilityId").getAsString().equals(facilityId)
                        && memberIds(c).equals(members)) {
                    return StandInServer.Reply.ok(List.of(withUnread(c, userId)));
                }
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", UUID.randomUUID().toString());
        c.addProperty("title", call.str("title"));
        c.addProperty("type", channel);
        c.addProperty("facilityId", facilityId);
        JsonObject facility = call.store.facilities.get(facilityId);
        if (facility.has("chainId")) {
            c.addProperty("chainId", facility.get("chainId").getAsString());
        }
        JsonArray users = new JsonArray();
        for (String id : members) {
            users.add(user(call.store, id));
        }
        c.add("author", user(call.store, userId));
        c.add("users", users);
        c.add("extData", call.body.has("extData") ? call.body.get("extData") : new JsonObject());
        conversations.put(c.get("id").getAsString(), c);
        messages.put(c.get("id").getAsString(), new ArrayList<>());
        return StandInServer.Reply.ok(List.of(withUnread(c, userId)));
    }

    /**
     * A message (conversationId, text) that a member of the conversation sends, as a coach's app
     * does; read by its author only. The app itself sends none.
     */
    private StandInServer.Reply send(StandInServer.Call call, String userId) {
        JsonObject c = conversations.get(call.str("conversationId"));
        if (c == null || !member(c, userId)) {
            return StandInServer.Reply.error(404, "ConversationNotFound", "No such conversation");
        }
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("text", call.str("text"));
        m.addProperty("sentOn", java.time.Instant.ofEpochMilli(now).toString());
        m.addProperty("sentAt", now);
        m.add("author", user(call.store, userId));
        JsonArray readBy = new JsonArray();
        readBy.add(userId);
        m.add("readBy", readBy);
        m.addProperty("type", "Default");
        messages.get(c.get("id").getAsString()).add(m);
        return StandInServer.Reply.ok(m);
    }

    /** A window of the conversation's messages, newest first; GetBetween first keeps those within the dates. */
    private StandInServer.Reply page(StandInServer.Call call, String userId) {
        JsonObject c = conversations.get(call.query.get("conversationId"));
        if (c == null || !member(c, userId)) {
            return StandInServer.Reply.error(404, "ConversationNotFound", "No such conversation");
        }
        Long after = time(call.query.get("afterDate"));
        Long before = time(call.query.get("beforeDate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messages.get(c.get("id").getAsString())) {
            long sent = m.get("sentAt").getAsLong();
            if ((after == null || sent > after) && (before == null || sent < before)) {
                found.add(0, m);
            }
        }
        int from = Math.max(0, Integer.parseInt(call.query.getOrDefault("from", "0")));
        int to = Math.min(found.size(), Integer.parseInt(call.query.getOrDefault("to", String.valueOf(found.size()))));
        JsonObject out = new JsonObject();
        out.addProperty("from", from);
        out.addProperty("to", to);
        out.add("items", StandInServer.GSON.toJsonTree(from < to ? found.subList(from, to) : new ArrayList<>()));
        out.addProperty("totalCount", found.size());
        return StandInServer.Reply.ok(out);
    }

    private static Long time(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("dates are yyyy-MM-dd HH:mm:ss: " + text);
        }
    }

    private int unread(JsonObject c, String userId) {
        int count = 0;
        for (JsonObject m : messages.get(c.get("id").getAsString())) {
            if (!m.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(userId))) {
                count++;
            }
        }
        return count;
    }

    private JsonObject withUnread(JsonObject c, String userId) {
        JsonObject copy = c.deepCopy();
        copy.addProperty("unreadMessageCount", unread(c, userId));
        return copy;
    }

    private static boolean matches(JsonObject c, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || (c.has(field) && wanted.equals(c.get(field).getAsString()));
    }

    private static boolean member(JsonObject c, String userId) {
        return memberIds(c).contains(userId);
    }

    private static Set<String> memberIds(JsonObject c) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement u : c.getAsJsonArray("users")) {
            ids.add(u.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static JsonObject user(Store store, String id) {
        Store.User u = store.user(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("firstName", u == null || u.firstName == null ? "" : u.firstName);
        o.addProperty("lastName", u == null || u.lastName == null ? "" : u.lastName);
        o.addProperty("email", u == null || u.email == null ? "" : u.email);
        return o;
    }
}
