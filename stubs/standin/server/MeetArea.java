/*
 * Stand-in for the meet server of live classes (meet_api_url: meet/meetings/{classId}, its status,
 * attendees, join and unjoin, meet/mediaregion) and for the end-user call that hands a live class's
 * heart rate to its trainer (enduser/meetings/heartrate). A class of the seed has one meeting a day,
 * held at the class's start time for its duration; the class's maxParticipants are its seats. The
 * Amazon Chime media side is not served: a meeting's media placement names no hosts.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class MeetArea implements StandInServer.Area {

    /** The region the stand-in's meetings are held in. */
    static final String REGION = "eu-central-1";

    /** sessionId (classId_yyyyMMdd) to its attendees by user id. */
    private final Map<String, Map<String, JsonObject>> attendees = new HashMap<>();
    /** sessionId to the users whose heart-rate monitor is connected, and their last value. */
    private final Map<String, Map<String, Integer>> heartRates = new HashMap<>();

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Call call) {
        String[] s = call.segments;
        if (s.length == 3 && "enduser".equals(s[0]) && "meetings".equals(s[1]) && "heartrate".equals(s[2])
                && "POST".equals(call.method)) {
            return heartRate(call);
        }
        if (s.length < 2 || !"meet".equals(s[0])) {
            return null;
        }
        if (s.length == 2 && "mediaregion".equals(s[1]) && "GET".equals(call.method)) {
            JsonObject region = new JsonObject();
            region.addProperty("region", REGION);
            return new StandInServer.Reply(200, region);
        }
        if (!"meetings".equals(s[1]) || s.length < 3) {
            return null;
        }
        JsonObject cls = call.store.classes.get(s[2]);
        if (cls == null) {
            return StandInServer.Reply.error(404, "MeetingNotFound", "No live class " + s[2]);
        }
        String userId = call.bearer == null ? null : call.store.userIdForAccount(call.bearer);
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        String action = s.length > 3 ? s[3] : "";
        JsonObject meeting = meeting(cls);
        Map<String, JsonObject> joined = attendees.computeIfAbsent(meeting.get("sessionId").getAsString(),
                k -> new LinkedHashMap<>());
        switch (action) {
            case "":
                return StandInServer.Reply.envelope(meeting, null);
            case "status":
                return StandInServer.Reply.envelope(status(cls, meeting), null);
            case "attendees": {
                JsonObject data = new JsonObject();
                data.add("meeting", meeting);
                JsonArray list = new JsonArray();
                joined.values().forEach(list::add);
                data.add("attendees", list);
                return StandInServer.Reply.envelope(data, null);
            }
            case "join":
                return join(call, cls, meeting, joined, userId);
            case "unjoin": {
                JsonObject data = new JsonObject();
                data.addProperty("unjoined", joined.remove(userId) != null);
                return StandInServer.Reply.envelope(data, null);
            }
            default:
                return null;
        }
    }

    private StandInServer.Reply join(StandInServer.Call call, JsonObject cls, JsonObject meeting,
                                     Map<String, JsonObject> joined, String userId) {
        JsonObject attendee = joined.get(userId);
        if (attendee == null) {
            int seats = cls.has("maxParticipants") ? cls.get("maxParticipants").getAsInt() : Integer.MAX_VALUE;
            if (joined.size() >= seats) {
                return StandInServer.Reply.error(403, "NoFreeSeats", "The live class is full");
            }
            JsonObject asked = call.body != null && call.body.has("attendee")
                    ? call.body.getAsJsonObject("attendee") : new JsonObject();
            attendee = new JsonObject();
            attendee.addProperty("ExternalUserId", userId);
            // The attendee id and the join token are random UUIDs made here; with Amazon Chime,
            // CreateAttendee issues both, so a token made this way is not one that Chime's media
            // service knows.
            attendee.addProperty("AttendeeId", UUID.randomUUID().toString());
            attendee.addProperty("JoinToken", UUID.randomUUID().toString());
            for (String key : new String[]{"nickName", "firstName", "lastName", "pictureUrl"}) {
                attendee.addProperty(key, asked.has(key) && !asked.get(key).isJsonNull() ? asked.get(key).getAsString() : "");
            }
            attendee.addProperty("privateProfile", asked.has("privateProfile") && asked.get("privateProfile").getAsBoolean());
            joined.put(userId, attendee);
        }
        JsonObject joinInfo = new JsonObject();
        joinInfo.add("meeting", meeting);
        joinInfo.add("attendee", attendee);
        JsonObject data = new JsonObject();
        data.add("joinInfo", joinInfo);
        return StandInServer.Reply.envelope(data, null);
    }

    /** Connects or disconnects a user's monitor for a meeting, or keeps a value of a connected one. */
    private StandInServer.Reply heartRate(StandInServer.Call call) {
        String userId = call.bearer == null ? null : call.store.userIdForAccount(call.bearer);
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        String meetingId = call.str("meetingId");
        String type = call.str("type");
        if (meetingId == null || type == null) {
            return StandInServer.Reply.error(400, "InvalidHeartRate", "meetingId and type are required");
        }
        Map<String, Integer> tracked = heartRates.computeIfAbsent(meetingId, k -> new HashMap<>());
        boolean taken;
        switch (type) {
            case "ConnectHeartRateMonitor":
                taken = !tracked.containsKey(userId);
                tracked.putIfAbsent(userId, null);
                break;
            case "DisconnectHeartRateMonitor":
                taken = tracked.containsKey(userId);
                tracked.remove(userId);
                break;
            case "MeasureHeartRate":
                Integer value = call.integer("heartRateValue");
                taken = tracked.containsKey(userId) && value != null;
                if (taken) {
                    tracked.put(userId, value);
                }
                break;
            default:
                return StandInServer.Reply.error(400, "InvalidHeartRate", "Unknown action " + type);
        }
        return StandInServer.Reply.envelope(taken, null);
    }

    /** Today's meeting of a class: held at its start time, for its duration, in the server's zone. */
    private static JsonObject meeting(JsonObject cls) {
        LocalDate today = LocalDate.now();
        Instant start = start(cls, today);
        Instant end = start.plusSeconds(60L * duration(cls));
        String sessionId = cls.get("id").getAsString() + "_" + today.format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject m = new JsonObject();
        m.addProperty("sessionId", sessionId);
        m.addProperty("calendarEventId", cls.get("id").getAsString());
        m.addProperty("startDate", start.toString());
        m.addProperty("plannedStartDate", start.toString());
        m.addProperty("endDate", end.toString());
        // The meeting id is a name-based UUID of the session id, so each call for the same class
        // on the same day gives the same id and no meeting is created anywhere; Amazon Chime,
        // unlike this, assigns a meeting's id itself when CreateMeeting makes the meeting.
        m.addProperty("MeetingId", UUID.nameUUIDFromBytes(sessionId.getBytes()).toString());
        m.addProperty("ExternalMeetingId", sessionId);
        m.addProperty("MediaRegion", REGION);
        m.add("MediaPlacement", new JsonObject());
        return m;
    }

    /** The meeting's phase now: PreStart before its start, Live while it runs, Ended after. */
    private static JsonObject status(JsonObject cls, JsonObject meeting) {
        Instant now = Instant.now();
        Instant start = Instant.parse(meeting.get("startDate").getAsString());
        Instant end = Instant.parse(meeting.get("endDate").getAsString());
        JsonObject st = meeting.deepCopy();
        st.addProperty("phase", now.isBefore(start) ? "PreStart" : now.isBefore(end) ? "Live" : "Ended");
        st.addProperty("secondsFromStart", now.getEpochSecond() - start.getEpochSecond());
        st.addProperty("preStartDate", start.minusSeconds(600).toString());
        st.addProperty("muted", false);
        return st;
    }

    private static Instant start(JsonObject cls, LocalDate day) {
        LocalTime time = cls.has("startTime") ? LocalTime.parse(cls.get("startTime").getAsString()) : LocalTime.MIDNIGHT;
        return day.atTime(time).atZone(ZoneId.systemDefault()).toInstant();
    }

    private static int duration(JsonObject cls) {
        return cls.has("durationMinutes") ? cls.get("durationMinutes").getAsInt() : 60;
    }
}
