/*
 * Stand-in for the training server's user calls (Training/User/{userId}/{method} on
 * core_service_address), as the workout engine's sync (gl.CloudSyncAdapter through
 * app.training.UserTrainingClient) posts them: StartWorkoutSession opens a session of one of the
 * seeded workouts for the user whose token the body carries, GetCurrentWorkoutSession returns it,
 * MarkPhysicalActivityAsDone records an exercise's done state in it and CloseWorkoutSession ends
 * it, entering the workout in the user's logbook, which GetActivities reads by day (as
 * app.user.remote.UserService posts it). Sessions and logbooks live in memory, one per user.
 * Heart-rate sessions (app.sync.SyncAdapter): StoreHrSession keeps the points a strap recorded for
 * a workout (idCr) on a day (yyyyMMdd), GetHrSession gives them back with the share of time spent
 * in each heart-rate zone; dayIndex and weekIndex name the day and the workout the session is
 * filed under.
 * SearchTrackingActivities (remote.TrainingProgramApi) finds the activities a user can track: the
 * facility's seeded classes (type Class) and the exercises of the seeded workouts (type Exercises),
 * of the types asked for, whose name holds the text, in the window from..to; the exercises, of no
 * category the picker has a section for, come as its default items too.
 * GetTrackingActivityResult gives one logbook entry (by its id and day) as a tracked result;
 * GetFacilityCounters sums the user's logbook of today at a facility (moves, calories, training
 * time of the exercises done); GetTrainingSummary gives the programme of a joined facility
 * (seed.json "programs": the one the user chose there, else the first) with its workouts; GetActionPlan lists the action plan items of the user's
 * facilities scheduled on a day (seed.json "actionPlans", by day of week) with the times done,
 * which MarkActionPlanItemDone counts up.
 * GetLibraryUserWorkoutSession (remote.TrainingProgramApi) gives a workout of a programme of the
 * facility as a library session: the user's, its short texts (kcal, min, moves summed over the
 * exercises) and one block per exercise.
 * GetPhysicalActivity (remote.TrainingProgramApi) gives one trackable activity (a seeded class or
 * workout exercise) by its id; NewUserPhysicalActivity enters it in the user's logbook as done at
 * performedOn, with the moves, calories and duration of the sent measures, at the facility only
 * when done in the gym (isGym).
 * SaveTrackingActivityResult (a class marked as done, CalendarEventRepository.markAsDone) enters
 * the sent event in the user's logbook as done at its startDate, at the facility, with its duration
 * measure and its extData (the class and day it stands for).
 * DeletePerformedPhysicalActivities takes exercises of the open session (activityIds: their
 * positions) back to to do. GetPerformedPhysicalActivity gives a logbook entry (physicalActivityId:
 * its id) as a performed activity: its measured properties and, for an outdoor one, its GPS track,
 * heart-rate values and the share of them in each heart-rate zone. UploadOutdoorActivity is no call
 * of the app: it stands for the GPS tracker (a device) that uploads a run or ride it recorded (name,
 * distanceType Running or Cycling, gps points with seconds from the start and metres covered, hr
 * values), entered in the logbook as a GpsRunning or GpsCycling entry of today.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class TrainingArea implements StandInServer.Area {

    /** Each user's open session: the workout's copy with its session id. */
    private final Map<String, JsonObject> currentSessions = new HashMap<>();
    private int nextSessionId = 1;
    /** Each user's heart-rate points by "idCr/day". */
    private final Map<String, Map<String, JsonArray>> hrSessions = new HashMap<>();

    /** The zones: lower bound (bpm, inclusive), name and colour; a zone ends where the next begins. */
    private static final int[] ZONE_LOWER = {0, 114, 133, 152, 171};
    private static final String[] ZONE_NAME = {"Very light", "Light", "Moderate", "Hard", "Maximum"};
    private static final String[] ZONE_COLOR = {"#9E9E9E", "#2196F3", "#4CAF50", "#FF9800", "#F44336"};
    /** Each user's logbook: the workouts closed, in order. */
    private final Map<String, List<JsonObject>> logbooks = new HashMap<>();

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (isImport(call)) {
            return importActivities(call);
        }
        int n = call.segments.length;
        if (!"POST".equals(call.method) || n < 4 || !call.segments[n - 4].equalsIgnoreCase("Training")
                || !call.segments[n - 3].equalsIgnoreCase("User")) {
            return null;
        }
        String method = call.last();
        if (!(method.equalsIgnoreCase("StartWorkoutSession") || method.equalsIgnoreCase("GetCurrentWorkoutSession")
                || method.equalsIgnoreCase("MarkPhysicalActivityAsDone") || method.equalsIgnoreCase("CloseWorkoutSession")
                || method.equalsIgnoreCase("StoreHrSession") || method.equalsIgnoreCase("GetHrSession")
                || method.equalsIgnoreCase("GetActivities") || method.equalsIgnoreCase("SearchTrackingActivities")
                || method.equalsIgnoreCase("ActivitiesByDates")
                || method.equalsIgnoreCase("GetTrackingActivityResult")
                || method.equalsIgnoreCase("GetFacilityCounters") || method.equalsIgnoreCase("GetTrainingSummary")
                || method.equalsIgnoreCase("GetActionPlan") || method.equalsIgnoreCase("MarkActionPlanItemDone")
                || method.equalsIgnoreCase("GetLibraryUserWorkoutSession")
                || method.equalsIgnoreCase("GetPhysicalActivity") || method.equalsIgnoreCase("NewUserPhysicalActivity")
                || method.equalsIgnoreCase("StoreTrainingSession")
                || method.equalsIgnoreCase("SaveTrackingActivityResult")
                || method.equalsIgnoreCase("DeletePerformedPhysicalActivities")
                || method.equalsIgnoreCase("GetPerformedPhysicalActivity") || method.equalsIgnoreCase("UploadOutdoorActivity"))) {
            return null;
        }
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.error(200, "TokenNotValid", "Sign in first: the call carries no valid token");
        }
        if (method.equalsIgnoreCase("StoreHrSession") || method.equalsIgnoreCase("GetHrSession")) {
            return hrSession(call, userId, method);
        }
        if (method.equalsIgnoreCase("SearchTrackingActivities")) {
            return searchActivities(call);
        }
        if (method.equalsIgnoreCase("GetTrackingActivityResult")) {
            return trackingResult(call, userId);
        }
        if (method.equalsIgnoreCase("GetFacilityCounters")) {
            return facilityCounters(call, userId);
        }
        if (method.equalsIgnoreCase("GetTrainingSummary")) {
            return trainingSummary(call, userId);
        }
        if (method.equalsIgnoreCase("GetActionPlan") || method.equalsIgnoreCase("MarkActionPlanItemDone")) {
            return actionPlan(call, userId, method);
        }
        if (method.equalsIgnoreCase("StoreTrainingSession")) {
            return storeTrainingSession(call, userId);
        }
        if (method.equalsIgnoreCase("SaveTrackingActivityResult")) {
            return saveTrackingResult(call, userId);
        }
        if (method.equalsIgnoreCase("GetLibraryUserWorkoutSession")) {
            return librarySession(call, userId);
        }
        if (method.equalsIgnoreCase("GetPhysicalActivity") || method.equalsIgnoreCase("NewUserPhysicalActivity")) {
            return physicalActivity(call, userId, method);
        }
        if (method.equalsIgnoreCase("GetPerformedPhysicalActivity")) {
            return performedActivity(call, userId);
        }
        if (method.equalsIgnoreCase("UploadOutdoorActivity")) {
            return uploadOutdoorActivity(call, userId);
        }
        if (method.equalsIgnoreCase("StartWorkoutSession")) {
            JsonObject workout = call.store.workouts.get(call.str("physicalWorkId"));
            if (workout == null) {
                return StandInServer.Reply.error(200, "WorkoutNotFound", "No such workout");
            }
            int id = nextSessionId++;
            JsonObject session = workout.deepCopy();
            session.addProperty("id", id);
            session.addProperty("status", "Doing");
            session.addProperty("lastUpdate", iso(new Date()));
            if (call.str("facilityId") != null) {
                session.addProperty("facilityId", call.str("facilityId"));
            }
            for (JsonElement e : session.getAsJsonArray("exercises")) {
                e.getAsJsonObject().addProperty("sessionId", id);
            }
            currentSessions.put(userId, session);
            JsonObject started = new JsonObject();
            started.addProperty("idCr", id);
            return answer(started);
        }
        if (method.equalsIgnoreCase("GetActivities")) {
            // dateFrom and dateTo: days as yyyyMMdd, both included
            Integer from = call.integer("dateFrom");
            Integer to = call.integer("dateTo");
            if (from == null || to == null) {
                return StandInServer.Reply.error(200, "InvalidRange", "dateFrom and dateTo are required");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : logbooks.getOrDefault(userId, new ArrayList<>())) {
                int day = a.get("partitionDate").getAsInt();
                if (day >= from && day <= to) {
                    out.add(a);
                }
            }
            return answer(out);
        }
        if (method.equalsIgnoreCase("ActivitiesByDates")) {
            // dayFrom and dayTo: days as yyyyMMdd, both included; the entries keyed by their day
            Integer from = call.integer("dayFrom");
            Integer to = call.integer("dayTo");
            if (from == null || to == null) {
                return StandInServer.Reply.error(200, "InvalidRange", "dayFrom and dayTo are required");
            }
            JsonObject days = new JsonObject();
            for (JsonObject a : logbooks.getOrDefault(userId, new ArrayList<>())) {
                int day = a.get("partitionDate").getAsInt();
                if (day >= from && day <= to) {
                    if (!days.has(String.valueOf(day))) {
                        days.add(String.valueOf(day), new com.google.gson.JsonArray());
                    }
                    days.getAsJsonArray(String.valueOf(day)).add(a);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("dayFrom", from);
            out.addProperty("dayTo", to);
            out.add("days", days);
            return answer(out);
        }
        JsonObject session = currentSessions.get(userId);
        if (method.equalsIgnoreCase("GetCurrentWorkoutSession")) {
            JsonObject current = new JsonObject();
            current.add("session", session);
            return answer(current);
        }
        if (method.equalsIgnoreCase("CloseWorkoutSession")) {
            if (session == null) {
                return StandInServer.Reply.error(200, "NoCurrentSession", "No workout session is open");
            }
            currentSessions.remove(userId);
            logbooks.computeIfAbsent(userId, k -> new ArrayList<>()).add(logbookEntry(session));
            JsonObject closed = new JsonObject();
            closed.addProperty("idCr", session.get("id").getAsInt());
            closed.addProperty("status", "Closed");
            return answer(closed);
        }
        // MarkPhysicalActivityAsDone: the activity of the open session becomes done (or done as modified, when sent so)
        Integer sessionId = call.integer("sessionId");
        if (session == null || sessionId == null || session.get("id").getAsInt() != sessionId) {
            return StandInServer.Reply.error(200, "NoCurrentSession", "The activity's session is not open");
        }
        if (method.equalsIgnoreCase("DeletePerformedPhysicalActivities")) {
            // the exercises at the positions sent are to do again; answers the positions taken back
            JsonArray positions = call.body.has("activityIds") && call.body.get("activityIds").isJsonArray()
                    ? call.body.getAsJsonArray("activityIds") : new JsonArray();
            JsonArray undone = new JsonArray();
            for (JsonElement e : session.getAsJsonArray("exercises")) {
                JsonObject exercise = e.getAsJsonObject();
                if (positions.contains(exercise.get("position"))) {
                    exercise.addProperty("status", "ToDo");
                    undone.add(exercise.get("position"));
                }
            }
            session.addProperty("lastUpdate", iso(new Date()));
            JsonObject answer = new JsonObject();
            answer.add("ids", undone);
            return answer(answer);
        }
        JsonObject sent = call.body.has("activity") && call.body.get("activity").isJsonObject()
                ? call.body.getAsJsonObject("activity") : new JsonObject();
        for (JsonElement e : session.getAsJsonArray("exercises")) {
            JsonObject exercise = e.getAsJsonObject();
            if (exercise.get("id").getAsString().equals(call.str("activityId"))) {
                String status = sent.has("status") ? sent.get("status").getAsString() : null;
                exercise.addProperty("status", "DoneAsModified".equals(status) ? status : "Done");
                session.addProperty("lastUpdate", iso(new Date()));
                return answer(session);
            }
        }
        return StandInServer.Reply.error(200, "ActivityNotFound", "No such activity in the session");
    }

    /**
     * The logbook entry physicalActivityId as a performed activity: its name and time, its measured
     * properties (those it was entered with, then moves, calories and duration), and for an outdoor
     * entry its track, heart-rate values and zones (the share of the values in each zone).
     */
    private StandInServer.Reply performedActivity(StandInServer.Call call, String userId) {
        String id = call.str("physicalActivityId");
        for (JsonObject a : logbooks.getOrDefault(userId, new ArrayList<>())) {
            if (!a.get("id").getAsString().equals(id)) {
                continue;
            }
            JsonArray items = new JsonArray();
            List<String> given = new ArrayList<>();
            for (JsonElement e : a.has("properties") ? a.getAsJsonArray("properties") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("physicalProperty") && p.has("value") && !p.get("value").isJsonNull()) {
                    items.add(measure(p.get("physicalProperty").getAsString(), p.get("value").getAsDouble(),
                            p.has("um") ? p.get("um").getAsString() : "Number"));
                    given.add(p.get("physicalProperty").getAsString());
                }
            }
            items.addAll(totals(a, given));
            JsonObject properties = new JsonObject();
            properties.add("items", items);
            JsonObject r = new JsonObject();
            r.addProperty("name", a.get("name").getAsString());
            r.add("performedDate", a.get("performedOn"));
            r.add("properties", properties);
            if (a.has("gps")) {
                r.add("distanceType", a.get("distanceType"));
                r.add("gps", a.get("gps"));
                JsonObject hr = new JsonObject();
                hr.add("values", a.get("hr"));
                r.add("hr", hr);
                r.add("hrZones", zones(a.getAsJsonArray("hr")));
            }
            return answer(r);
        }
        return StandInServer.Reply.error(200, "ActivityNotFound", "No such performed activity");
    }

    /** The entry's moves, calories and duration (seconds) as measures: those above zero and not among given. */
    private static JsonArray totals(JsonObject a, List<String> given) {
        JsonArray items = new JsonArray();
        String[][] totals = {{"Move", "moves", "Number"}, {"Calories", "calories", "Kcal"}, {"Duration", "duration", "Sec"}};
        for (String[] t : totals) {
            if (!given.contains(t[0]) && a.has(t[1]) && a.get(t[1]).getAsDouble() > 0) {
                items.add(measure(t[0], a.get(t[1]).getAsDouble(), t[2]));
            }
        }
        return items;
    }

    private static JsonObject measure(String property, double value, String um) {
        JsonObject m = new JsonObject();
        m.addProperty("physicalProperty", property);
        m.addProperty("value", value);
        m.addProperty("um", um);
        m.addProperty("convertedValue", value);
        m.addProperty("convertedUm", um);
        m.addProperty("formattedValue", value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
        return m;
    }

    /** The tracker's upload: the run or ride into the logbook of today, its totals worked out from the track. */
    private StandInServer.Reply uploadOutdoorActivity(StandInServer.Call call, String userId) {
        JsonArray gps = call.body.has("gps") && call.body.get("gps").isJsonArray() ? call.body.getAsJsonArray("gps") : null;
        JsonArray hr = call.body.has("hr") && call.body.get("hr").isJsonArray() ? call.body.getAsJsonArray("hr") : new JsonArray();
        String type = call.str("distanceType");
        if (call.str("name") == null || gps == null || gps.size() == 0 || !("Running".equals(type) || "Cycling".equals(type))) {
            return StandInServer.Reply.error(200, "InvalidActivity", "name, distanceType (Running or Cycling) and gps are required");
        }
        JsonObject last = gps.get(gps.size() - 1).getAsJsonObject();
        int beats = 0;
        int max = 0;
        for (JsonElement e : hr) {
            beats += e.getAsInt();
            max = Math.max(max, e.getAsInt());
        }
        JsonArray properties = new JsonArray();
        properties.add(measure("HDistance", last.get("d").getAsDouble(), "Meter"));
        properties.add(measure("Duration", last.get("timestamp").getAsDouble(), "Sec"));
        if (hr.size() > 0) {
            properties.add(measure("AvgHr", beats / hr.size(), "Bpm"));
            properties.add(measure("MaxHr", max, "Bpm"));
        }
        List<JsonObject> logbook = logbooks.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject a = new JsonObject();
        a.addProperty("id", "log-gps-" + (logbook.size() + 1));
        a.addProperty("itemType", "Running".equals(type) ? "GpsRunning" : "GpsCycling");
        a.addProperty("name", call.str("name"));
        a.addProperty("category", type);
        a.addProperty("points", 1);
        a.addProperty("moves", 0);
        a.addProperty("calories", 0);
        a.addProperty("duration", last.get("timestamp").getAsInt());
        a.addProperty("partitionDate", Integer.parseInt(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        a.addProperty("performedOn", iso(new Date()));
        a.add("properties", properties);
        a.addProperty("distanceType", type);
        a.add("gps", gps.deepCopy());
        a.add("hr", hr.deepCopy());
        logbook.add(a);
        JsonObject stored = new JsonObject();
        stored.addProperty("id", a.get("id").getAsString());
        return answer(stored);
    }

    /** The heart-rate zones with the share (percent) of the values in each. */
    private static JsonArray zones(JsonArray values) {
        int[] counts = new int[ZONE_LOWER.length];
        int rated = 0;
        for (JsonElement e : values) {
            int bpm = e.getAsInt();
            int zone = ZONE_LOWER.length - 1;
            while (zone > 0 && bpm < ZONE_LOWER[zone]) {
                zone--;
            }
            counts[zone]++;
            rated++;
        }
        JsonArray zones = new JsonArray();
        for (int z = 0; z < ZONE_LOWER.length; z++) {
            JsonObject zone = new JsonObject();
            zone.addProperty("id", "z" + (z + 1));
            zone.addProperty("name", ZONE_NAME[z]);
            zone.addProperty("color", ZONE_COLOR[z]);
            zone.addProperty("lowerBound", (double) ZONE_LOWER[z]);
            if (z + 1 < ZONE_LOWER.length) {
                zone.addProperty("upperBound", (double) ZONE_LOWER[z + 1]);
            }
            zone.addProperty("percentage", rated == 0 ? 0.0 : 100.0 * counts[z] / rated);
            zones.add(zone);
        }
        return zones;
    }

    /** The logbook entry physicalActivityId of the day date (yyyyMMdd) as a tracked activity result. */
    private StandInServer.Reply trackingResult(StandInServer.Call call, String userId) {
        String id = call.str("physicalActivityId");
        Integer day = call.integer("date");
        for (JsonObject a : logbooks.getOrDefault(userId, new ArrayList<>())) {
            if (a.get("id").getAsString().equals(id) && day != null && a.get("partitionDate").getAsInt() == day) {
                JsonObject r = new JsonObject();
                r.addProperty("id", id);
                r.addProperty("physicalActivityId", id);
                r.addProperty("userId", userId);
                r.addProperty("name", a.get("name").getAsString());
                r.addProperty("physicalActivityName", a.get("name").getAsString());
                r.addProperty("moves", a.get("moves").getAsInt());
                r.addProperty("duration", a.get("duration").getAsInt());
                r.addProperty("manual", false);
                r.addProperty("pictureUrl", "");
                // the day the app asked for, as the start of that day in the server's zone
                r.addProperty("performedOn", java.time.LocalDate.parse(String.valueOf(day), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toString());
                r.add("extraData", new JsonObject());
                return answer(r);
            }
        }
        return StandInServer.Reply.error(200, "ActivityNotFound", "No such activity on that day");
    }

    /** The user's counters of today at the facility: the sums over today's logbook entries there. */
    private StandInServer.Reply facilityCounters(StandInServer.Call call, String userId) {
        String facilityId = call.str("facilityId");
        if (facilityId == null || !call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(200, "FacilityNotFound", "No such facility");
        }
        int today = Integer.parseInt(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        int move = 0;
        int calories = 0;
        int duration = 0;
        for (JsonObject a : logbooks.getOrDefault(userId, new ArrayList<>())) {
            if (a.get("partitionDate").getAsInt() == today && a.has("facilityId")
                    && facilityId.equals(a.get("facilityId").getAsString())) {
                move += a.get("moves").getAsInt();
                calories += a.get("calories").getAsInt();
                duration += a.get("duration").getAsInt();
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("move", move);
        c.addProperty("activeCalories", calories);
        c.addProperty("trainingDuration", duration);
        return answer(c);
    }

    /** The programme of a facility the user joined, its workouts from the seed in the programme's order. */
    private StandInServer.Reply trainingSummary(StandInServer.Call call, String userId) {
        String facilityId = call.str("facilityId");
        Store.User u = call.store.user(userId);
        if (facilityId == null || u == null || !u.facilityIds.contains(facilityId)) {
            return StandInServer.Reply.error(200, "FacilityNotJoined", "The user is not a member of this facility");
        }
        for (JsonObject p : call.store.programs.values()) {
            // the programme the user chose there, else the facility's first
            JsonObject chosen = call.store.programs.get(u.programId);
            if (facilityId.equals(p.get("facilityId").getAsString())
                    && (chosen == null || !facilityId.equals(chosen.get("facilityId").getAsString()) || chosen == p)) {
                JsonArray workouts = new JsonArray();
                int order = 0;
                for (JsonElement id : p.getAsJsonArray("workouts")) {
                    JsonObject w = call.store.workouts.get(id.getAsString());
                    JsonObject d = new JsonObject();
                    d.addProperty("id", id.getAsString());
                    d.addProperty("exerciseName", w.get("name").getAsString());
                    d.addProperty("sortOrder", order++);
                    workouts.add(d);
                }
                JsonObject summary = new JsonObject();
                summary.addProperty("key", p.get("id").getAsString());
                summary.addProperty("name", p.get("name").getAsString());
                summary.add("workouts", workouts);
                return answer(summary);
            }
        }
        return StandInServer.Reply.error(200, "NoTrainingProgram", "The facility has no programme for the user");
    }

    /** The workout workoutId of a programme of facilityId as the user's library session. */
    private StandInServer.Reply librarySession(StandInServer.Call call, String userId) {
        String workoutId = call.str("workoutId");
        String facilityId = call.str("facilityId");
        boolean offered = false;
        for (JsonObject p : call.store.programs.values()) {
            offered |= p.get("facilityId").getAsString().equals(facilityId)
                    && p.getAsJsonArray("workouts").contains(new com.google.gson.JsonPrimitive(String.valueOf(workoutId)));
        }
        JsonObject workout = call.store.workouts.get(workoutId);
        if (!offered || workout == null) {
            return StandInServer.Reply.error(200, "WorkoutNotFound", "No such workout in the facility's programmes");
        }
        Store.User u = call.store.user(userId);
        int calories = 0;
        int duration = 0;
        int moves = 0;
        JsonArray blocks = new JsonArray();
        for (JsonElement e : workout.getAsJsonArray("exercises")) {
            JsonObject x = e.getAsJsonObject();
            calories += x.has("calories") ? x.get("calories").getAsInt() : 0;
            duration += x.has("duration") ? x.get("duration").getAsInt() : 0;
            moves += x.has("moves") ? x.get("moves").getAsInt() : 0;
            String reps = x.has("reps") ? x.get("reps").getAsString() : null;
            JsonObject exercise = new JsonObject();
            exercise.addProperty("exerciseId", x.get("id").getAsString());
            exercise.addProperty("name", x.get("name").getAsString());
            exercise.addProperty("series", "1");
            exercise.addProperty("reps", reps);
            JsonArray exercises = new JsonArray();
            exercises.add(exercise);
            JsonObject content = new JsonObject();
            content.add("exercises", exercises);
            JsonObject block = new JsonObject();
            block.addProperty("index", x.get("position").getAsInt());
            block.addProperty("id", x.get("id").getAsString());
            block.addProperty("title", x.get("name").getAsString());
            block.addProperty("sets", "1");
            block.addProperty("reps", reps);
            block.addProperty("typeName", reps == null ? "Cardio" : "Strength");
            block.add("content", content);
            blocks.add(block);
        }
        JsonObject session = new JsonObject();
        session.addProperty("name", workout.get("name").getAsString());
        session.addProperty("category", workout.get("category").getAsString());
        session.addProperty("userId", userId);
        session.addProperty("userName", u.firstName == null ? u.email : u.firstName + " " + u.lastName);
        session.addProperty("displayCaloriesShort", calories + " kcal");
        session.addProperty("displayDurationShort", Math.round(duration / 60.0) + " min");
        session.addProperty("displayMoveShort", moves + " moves");
        session.add("blocks", blocks);
        JsonObject answer = new JsonObject();
        answer.add("workoutSession", session);
        return answer(answer);
    }

    /**
     * GetActionPlan: the items of the user's facilities that fall on the day (date, yyyyMMdd), each
     * with that day's entry (to do, times done). MarkActionPlanItemDone (actionPlanItemId, date):
     * one more time done on the date's day; answers the item.
     */
    private StandInServer.Reply actionPlan(StandInServer.Call call, String userId, String method) {
        Store.User u = call.store.user(userId);
        java.time.LocalDate day;
        if (method.equalsIgnoreCase("GetActionPlan")) {
            Integer date = call.integer("date");
            if (date == null) {
                return StandInServer.Reply.error(200, "InvalidDate", "date is required");
            }
            day = java.time.LocalDate.parse(String.valueOf(date), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : call.store.actionPlans.values()) {
                if (u.facilityIds.contains(item.get("facilityId").getAsString()) && scheduled(item, day)) {
                    out.add(planItem(u, item, day));
                }
            }
            return answer(out);
        }
        JsonObject item = call.store.actionPlans.get(call.str("actionPlanItemId"));
        Date date = call.body.has("date") ? StandInServer.GSON.fromJson(call.body.get("date"), Date.class) : null;
        if (item == null || date == null || !u.facilityIds.contains(item.get("facilityId").getAsString())) {
            return StandInServer.Reply.error(200, "ActionPlanItemNotFound", "No such action plan item for the user");
        }
        day = date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        if (!scheduled(item, day)) {
            return StandInServer.Reply.error(200, "NotScheduled", "The item is not planned on that day");
        }
        u.actionPlanDone.merge(item.get("id").getAsString() + "|" + day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), 1, Integer::sum);
        return answer(planItem(u, item, day));
    }

    private static boolean scheduled(JsonObject item, java.time.LocalDate day) {
        for (JsonElement d : item.getAsJsonArray("daysOfWeek")) {
            if (d.getAsInt() == day.getDayOfWeek().getValue()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject planItem(Store.User u, JsonObject item, java.time.LocalDate day) {
        JsonObject p = new JsonObject();
        p.addProperty("id", item.get("id").getAsString());
        p.addProperty("actionType", item.get("actionType").getAsString());
        p.addProperty("name", item.get("name").getAsString());
        p.addProperty("notes", item.has("notes") ? item.get("notes").getAsString() : "");
        JsonObject entry = new JsonObject();
        entry.addProperty("date", day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toString());
        entry.addProperty("todo", true);
        entry.addProperty("done", u.actionPlanDone.getOrDefault(
                item.get("id").getAsString() + "|" + day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), 0));
        JsonArray days = new JsonArray();
        days.add(entry);
        p.add("days", days);
        return p;
    }

    private StandInServer.Reply hrSession(StandInServer.Call call, String userId, String method) {
        Integer idCr = call.integer("idCr");
        Integer day = call.integer("date");
        if (idCr == null || day == null) {
            return StandInServer.Reply.error(200, "InvalidParameters", "idCr and date are required");
        }
        Map<String, JsonArray> mine = hrSessions.computeIfAbsent(userId, k -> new HashMap<>());
        String key = idCr + "/" + day;
        if (method.equalsIgnoreCase("StoreHrSession")) {
            JsonArray points = mine.computeIfAbsent(key, k -> new JsonArray());
            JsonElement sent = call.body.get("points");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject point = new JsonObject();
                    point.add("heartRate", p.get("heartRate"));
                    // the client's Gson writes its default date text; the service answers ISO 8601
                    Date date = p.has("date") ? StandInServer.GSON.fromJson(p.get("date"), Date.class) : null;
                    if (date != null) {
                        point.addProperty("date", iso(date));
                    }
                    points.add(point);
                }
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("idCr", idCr);
            stored.addProperty("date", day);
            stored.addProperty("points", points.size());
            return answer(stored);
        }
        JsonArray points = mine.get(key);
        if (points == null) {
            JsonObject none = new JsonObject();
            none.add("data", JsonNull.INSTANCE);
            return new StandInServer.Reply(200, none);
        }
        JsonArray values = new JsonArray();
        for (JsonElement e : points) {
            JsonElement hr = e.getAsJsonObject().get("heartRate");
            if (hr != null && !hr.isJsonNull()) {
                values.add(hr);
            }
        }
        JsonArray zones = zones(values);
        JsonObject session = new JsonObject();
        session.addProperty("dayIndex", day);
        session.addProperty("weekIndex", idCr);
        session.add("points", points.deepCopy());
        session.add("heartRatePoints", zones);
        return answer(session);
    }

    /** The user's logbook, in the order the workouts were closed (for the challenges' counters). */
    List<JsonObject> logbook(String userId) {
        return logbooks.getOrDefault(userId, new ArrayList<>());
    }

    private static boolean isImport(StandInServer.Call call) {
        int n = call.segments.length;
        return "POST".equals(call.method) && n >= 4 && call.segments[n - 4].equalsIgnoreCase("Training")
                && call.segments[n - 3].equalsIgnoreCase("User") && call.last().equalsIgnoreCase("ImportActivityFromThirdParties");
    }

    /**
     * ImportActivityFromThirdParties (app.user.remote.UserService, from the Samsung Health and
     * Google Fit syncs): each activity read from the health platform enters the user's logbook as a
     * lifestyle entry on the day it started, its moves counted as points; an activity already
     * imported (same id) is not entered twice. Answers true.
     */
    private StandInServer.Reply importActivities(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.error(200, "TokenNotValid", "Sign in first: the call carries no valid token");
        }
        JsonElement sent = call.body.get("activities");
        if (call.str("sourceType") == null || sent == null || !sent.isJsonArray()) {
            return StandInServer.Reply.error(200, "InvalidParameters", "sourceType and activities are required");
        }
        List<JsonObject> logbook = logbooks.computeIfAbsent(userId, k -> new ArrayList<>());
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject activity = e.getAsJsonObject();
            String id = activity.has("id") ? activity.get("id").getAsString() : null;
            Date date = activity.has("date") ? StandInServer.GSON.fromJson(activity.get("date"), Date.class) : null;
            if (id == null || date == null || logbook.stream().anyMatch(a -> a.get("id").getAsString().equals(id))) {
                continue;
            }
            int moves = activity.has("moves") ? activity.get("moves").getAsInt() : 0;
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("itemType", "Lifestyle");
            a.addProperty("name", activity.has("activityType") ? activity.get("activityType").getAsString() : "Walking");
            a.addProperty("category", call.str("sourceType"));
            a.addProperty("points", moves);
            a.addProperty("moves", moves);
            a.addProperty("duration", activity.has("duration") ? activity.get("duration").getAsInt() : 0);
            a.addProperty("partitionDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date)));
            a.addProperty("performedOn", iso(date));
            a.add("properties", new JsonArray());
            logbook.add(a);
        }
        return answer(true);
    }

    /** GetPhysicalActivity: the activity physicalActivityId; NewUserPhysicalActivity: it, done, into the logbook. */
    private StandInServer.Reply physicalActivity(StandInServer.Call call, String userId, String method) {
        JsonObject activity = trackableActivity(call.store, call.str("physicalActivityId"));
        if (activity == null) {
            return StandInServer.Reply.error(200, "ActivityNotFound", "No such physical activity");
        }
        if (method.equalsIgnoreCase("GetPhysicalActivity")) {
            JsonObject details = new JsonObject();
            details.add("trackingActivity", activity);
            return answer(details);
        }
        Date performedOn = call.body.has("performedOn") ? StandInServer.GSON.fromJson(call.body.get("performedOn"), Date.class) : null;
        if (performedOn == null) {
            return StandInServer.Reply.error(200, "InvalidParameters", "performedOn is required");
        }
        List<JsonObject> logbook = logbooks.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject a = new JsonObject();
        a.addProperty("id", "log-pa-" + (logbook.size() + 1));
        a.addProperty("itemType", "Exercise");
        a.addProperty("name", activity.get("name").getAsString());
        a.addProperty("category", activity.get("category").getAsString());
        a.addProperty("points", 1);
        a.addProperty("moves", sent(call.body.get("properties"), "Move"));
        a.addProperty("calories", sent(call.body.get("properties"), "Calories"));
        a.addProperty("duration", sent(call.body.get("properties"), "Duration"));
        boolean gym = call.body.has("isGym") && !call.body.get("isGym").isJsonNull() && call.body.get("isGym").getAsBoolean();
        if (gym && call.str("facilityId") != null) {
            a.addProperty("facilityId", call.str("facilityId"));
        }
        a.addProperty("partitionDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(performedOn)));
        a.addProperty("performedOn", iso(performedOn));
        a.add("properties", call.body.has("properties") ? call.body.get("properties") : new JsonArray());
        logbook.add(a);
        JsonObject state = new JsonObject();
        state.addProperty("result", true);
        return answer(state);
    }

    /** SaveTrackingActivityResult: the sent event (a class taken part in) into the logbook as done. */
    private StandInServer.Reply saveTrackingResult(StandInServer.Call call, String userId) {
        JsonObject event = call.body.has("event") && call.body.get("event").isJsonObject() ? call.body.getAsJsonObject("event") : null;
        Date startDate = event != null && event.has("startDate") ? StandInServer.GSON.fromJson(event.get("startDate"), Date.class) : null;
        if (startDate == null || !event.has("name")) {
            return StandInServer.Reply.error(200, "InvalidParameters", "event with name and startDate is required");
        }
        int duration = sent(event.get("properties"), "Duration");
        List<JsonObject> logbook = logbooks.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject a = new JsonObject();
        a.addProperty("id", "log-class-" + (logbook.size() + 1));
        a.addProperty("itemType", "Class");
        a.addProperty("name", event.get("name").getAsString());
        a.addProperty("physicalActivityId", event.has("eventTypeId") ? event.get("eventTypeId").getAsString() : "");
        a.addProperty("points", 1);
        a.addProperty("moves", 0);
        a.addProperty("calories", 0);
        a.addProperty("duration", duration);
        if (call.str("facilityId") != null) {
            a.addProperty("facilityId", call.str("facilityId"));
        }
        a.addProperty("partitionDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate)));
        a.addProperty("performedOn", iso(startDate));
        a.add("properties", event.has("properties") ? event.get("properties") : new JsonArray());
        a.add("extData", event.has("extData") ? event.get("extData") : new JsonObject());
        logbook.add(a);
        JsonObject state = new JsonObject();
        state.addProperty("result", true);
        return answer(state);
    }

    /** The sum of the sent measures (a list, else none) of the physical property, as a whole number. */
    private static int sent(JsonElement properties, String property) {
        int sum = 0;
        for (JsonElement e : properties != null && properties.isJsonArray() ? properties.getAsJsonArray() : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("physicalProperty") && property.equals(m.get("physicalProperty").getAsString()) && m.has("value") && !m.get("value").isJsonNull()) {
                sum += (int) m.get("value").getAsDouble();
            }
        }
        return sum;
    }

    /** A seeded class, or an exercise of a seeded workout, as an activity the user can track. */
    private static JsonObject trackableActivity(Store store, String id) {
        if (id == null) {
            return null;
        }
        JsonObject c = store.classes.get(id);
        if (c != null) {
            JsonObject a = new JsonObject();
            a.addProperty("physicalActivityId", id);
            a.addProperty("name", c.get("name").getAsString());
            a.addProperty("category", "Class");
            return a;
        }
        for (JsonObject w : store.workouts.values()) {
            for (JsonElement e : w.getAsJsonArray("exercises")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    JsonObject a = new JsonObject();
                    a.addProperty("physicalActivityId", id);
                    a.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                    a.addProperty("category", "Isotonic");
                    return a;
                }
            }
        }
        return null;
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * The logbook entry of a closed session: a workout done now, its exercises done counted as
     * points, their moves, calories and duration (seconds; seed.json) summed, also as its measured
     * properties, at the session's facility.
     */
    private static JsonObject logbookEntry(JsonObject session) {
        int done = 0;
        int moves = 0;
        int calories = 0;
        int duration = 0;
        for (JsonElement e : session.getAsJsonArray("exercises")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("status").getAsString().startsWith("Done")) {
                done++;
                moves += x.has("moves") ? x.get("moves").getAsInt() : 0;
                calories += x.has("calories") ? x.get("calories").getAsInt() : 0;
                duration += x.has("duration") ? x.get("duration").getAsInt() : 0;
            }
        }
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        JsonObject a = new JsonObject();
        a.addProperty("id", "log-" + session.get("id").getAsInt());
        a.addProperty("itemType", "Workout");
        a.addProperty("name", session.get("name").getAsString());
        a.addProperty("category", session.has("category") ? session.get("category").getAsString() : "");
        a.addProperty("points", done);
        a.addProperty("moves", moves);
        a.addProperty("calories", calories);
        a.addProperty("duration", duration);
        if (session.has("facilityId")) {
            a.addProperty("facilityId", session.get("facilityId").getAsString());
        }
        // the day in the server's own zone
        a.addProperty("partitionDate", Integer.parseInt(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        a.addProperty("performedOn", now.format(java.time.format.DateTimeFormatter.ISO_INSTANT));
        a.add("properties", totals(a, new ArrayList<>()));
        return a;
    }

    /**
     * The training service's answer: the data alone. Its clients take any errors list, even an
     * empty one, as a failed call, so a success carries none; failures come as the shared error
     * envelope with status 200.
     */
    private StandInServer.Reply searchActivities(StandInServer.Call call) {
        List<String> types = new ArrayList<>();
        if (call.body.has("types") && call.body.get("types").isJsonArray()) {
            for (JsonElement t : call.body.getAsJsonArray("types")) {
                types.add(t.getAsString());
            }
        }
        String text = call.str("text") == null ? "" : call.str("text").toLowerCase(Locale.ROOT);
        String facilityId = call.str("facilityId");
        List<JsonObject> found = new ArrayList<>();
        if (types.contains("Class")) {
            for (JsonObject c : call.store.classes.values()) {
                if (facilityId == null || facilityId.equals(c.get("facilityId").getAsString())) {
                    addActivity(found, c.get("id").getAsString(), c.get("name").getAsString(), "Class", text);
                }
            }
        }
        if (types.contains("Exercises")) {
            for (JsonObject w : call.store.workouts.values()) {
                for (JsonElement e : w.getAsJsonArray("exercises")) {
                    JsonObject x = e.getAsJsonObject();
                    String id = x.get("id").getAsString();
                    if (found.stream().noneMatch(a -> a.get("physicalActivityId").getAsString().equals(id))) {
                        addActivity(found, id, x.get("name").getAsString(), "Isotonic", text);
                    }
                }
            }
        }
        int from = call.integer("from") == null ? 0 : Math.max(0, call.integer("from"));
        int to = call.integer("to") == null ? found.size() : Math.min(found.size(), call.integer("to"));
        List<JsonObject> page = from < to ? found.subList(from, to) : new ArrayList<>();
        // those of no category the picker has a section for (Sport, Class) also as its default items
        List<JsonObject> defaultItems = new ArrayList<>();
        for (JsonObject a : page) {
            if (!"Class".equals(a.get("category").getAsString())) {
                defaultItems.add(a);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", StandInServer.GSON.toJsonTree(page));
        result.add("defaultItems", StandInServer.GSON.toJsonTree(defaultItems));
        return answer(result);
    }

    private static void addActivity(List<JsonObject> found, String id, String name, String category, String text) {
        if (name.toLowerCase(Locale.ROOT).contains(text)) {
            JsonObject a = new JsonObject();
            a.addProperty("physicalActivityId", id);
            a.addProperty("name", name);
            a.addProperty("category", category);
            found.add(a);
        }
    }

    /**
     * A performed session sent whole (a live class's): its duration measure (seconds) and heart-rate
     * samples go into the user's logbook as one entry of the day, its average heart rate kept.
     */
    private StandInServer.Reply storeTrainingSession(StandInServer.Call call, String userId) {
        String activityId = call.str("physicalActivityId");
        if (activityId == null || call.str("name") == null) {
            return StandInServer.Reply.error(200, "InvalidSession", "physicalActivityId and name are required");
        }
        int duration = 0;
        JsonObject measures = call.body.has("sessionMeasures") ? call.body.getAsJsonObject("sessionMeasures") : new JsonObject();
        for (JsonElement e : measures.has("values") ? measures.getAsJsonArray("values") : new com.google.gson.JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("physicalProperty") && "Duration".equals(m.get("physicalProperty").getAsString())) {
                duration += (int) m.get("value").getAsDouble();
            }
        }
        int beats = 0;
        int samples = 0;
        JsonObject hr = call.body.has("heartRateData") ? call.body.getAsJsonObject("heartRateData") : new JsonObject();
        for (JsonElement e : hr.has("samples") ? hr.getAsJsonArray("samples") : new com.google.gson.JsonArray()) {
            beats += e.getAsJsonObject().get("heartRate").getAsInt();
            samples++;
        }
        List<JsonObject> logbook = logbooks.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject a = new JsonObject();
        a.addProperty("id", "log-" + activityId + "-" + logbook.size());
        a.addProperty("itemType", "Workout");
        a.addProperty("name", call.str("name"));
        a.addProperty("duration", duration);
        a.addProperty("avgHeartRate", samples == 0 ? 0 : beats / samples);
        if (call.str("facilityId") != null) {
            a.addProperty("facilityId", call.str("facilityId"));
        }
        a.addProperty("partitionDate", Integer.parseInt(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        a.addProperty("performedOn", java.time.Instant.now().toString());
        if (call.body.has("extensions")) {
            a.add("extensions", call.body.get("extensions"));
        }
        logbook.add(a);
        JsonObject stored = new JsonObject();
        stored.addProperty("id", a.get("id").getAsString());
        return answer(stored);
    }

    private static StandInServer.Reply answer(Object data) {
        JsonObject o = new JsonObject();
        o.add("data", StandInServer.GSON.toJsonTree(data));
        return new StandInServer.Reply(200, o);
    }
}
