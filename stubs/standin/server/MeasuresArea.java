/*
 * Stand-in for the training server's measures calls (GET measures/days, measures/movergytrend,
 * measures/days/latest and measures/frequency on trainings_url, as measuresapi.MeasuresService
 * calls them), worked out from the logbook that TrainingArea keeps for the user the bearer token
 * names. A day's value is the moves of its logbook entries (days as yyyyMMdd in the server's zone);
 * a day's movergy trend is the average moves of that day and the six before it; the latest days are
 * the last seven, today first; the frequency is how many of those seven have a logbook entry.
 * It also serves the training user calls that every launch syncs (Training/User/{id}/{method},
 * app.training.UserTrainingClient, the user named by the call's token): Counters (today's moves,
 * calories and training time, and all moves), MyMovergy (today's movergy trend as the index) and
 * MoveTrends (each day from fromDate to toDate: its moves and its movergy trend).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class MeasuresArea implements StandInServer.Area {

    private static final int WEEK = 7;

    private final TrainingArea training;

    MeasuresArea(TrainingArea training) {
        this.training = training;
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if ("POST".equals(call.method)) {
            return trainingUser(call);
        }
        int n = call.segments.length;
        if (!"GET".equals(call.method) || n < 2) {
            return null;
        }
        boolean latest = n >= 3 && call.segments[n - 3].equalsIgnoreCase("measures")
                && call.segments[n - 2].equalsIgnoreCase("days") && call.last().equalsIgnoreCase("latest");
        String method = latest ? "latest" : call.segments[n - 2].equalsIgnoreCase("measures") ? call.last().toLowerCase(java.util.Locale.ROOT) : "";
        if (!(latest || method.equals("days") || method.equals("movergytrend") || method.equals("frequency"))) {
            return null;
        }
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        Map<LocalDate, Integer> moves = movesByDay(userId);
        LocalDate today = LocalDate.now();
        if (latest || method.equals("frequency")) {
            JsonArray days = new JsonArray();
            int active = 0;
            for (int i = 0; i < WEEK; i++) {
                LocalDate day = today.minusDays(i);
                days.add(dayValue(day, moves.getOrDefault(day, 0)));
                active += moves.containsKey(day) ? 1 : 0;
            }
            if (method.equals("frequency")) {
                return StandInServer.Reply.envelope(active, null);
            }
            JsonObject data = new JsonObject();
            data.add("days", days);
            return StandInServer.Reply.envelope(data, null);
        }
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(call.query.getOrDefault("from", ""), DateTimeFormatter.BASIC_ISO_DATE);
            to = LocalDate.parse(call.query.getOrDefault("to", ""), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return StandInServer.Reply.error(400, "InvalidRange", "from and to (yyyyMMdd) are required");
        }
        JsonArray values = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            int value = moves.getOrDefault(day, 0);
            if (method.equals("movergytrend")) {
                value = trend(moves, day);
            }
            values.add(dayValue(day, value));
        }
        JsonObject data = new JsonObject();
        data.add(method.equals("days") ? "days" : "movergyTrend", values);
        return StandInServer.Reply.envelope(data, null);
    }

    /** The user's logbook moves per day. */
    private Map<LocalDate, Integer> movesByDay(String userId) {
        Map<LocalDate, Integer> moves = new HashMap<>();
        for (JsonObject a : training.logbook(userId)) {
            LocalDate day = LocalDate.parse(a.get("partitionDate").getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
            moves.merge(day, a.has("moves") ? a.get("moves").getAsInt() : 0, Integer::sum);
        }
        return moves;
    }

    /** A day's movergy trend: the average moves of that day and the six before it. */
    private static int trend(Map<LocalDate, Integer> moves, LocalDate day) {
        int sum = 0;
        for (int i = 0; i < WEEK; i++) {
            sum += moves.getOrDefault(day.minusDays(i), 0);
        }
        return Math.round(sum / (float) WEEK);
    }

    /** Counters, MyMovergy and MoveTrends of Training/User/{id}; replies carry no errors list on success. */
    private StandInServer.Reply trainingUser(StandInServer.Call call) {
        int n = call.segments.length;
        String method = call.last();
        if (n != 4 || !call.segments[0].equalsIgnoreCase("Training") || !call.segments[1].equalsIgnoreCase("User")
                || !(method.equalsIgnoreCase("Counters") || method.equalsIgnoreCase("MyMovergy") || method.equalsIgnoreCase("MoveTrends"))) {
            return null;
        }
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.error(200, "TokenNotValid", "Sign in first: the call carries no valid token");
        }
        Map<LocalDate, Integer> moves = movesByDay(userId);
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        if (method.equalsIgnoreCase("Counters")) {
            int calories = 0;
            int duration = 0;
            for (JsonObject a : training.logbook(userId)) {
                if (LocalDate.parse(a.get("partitionDate").getAsString(), DateTimeFormatter.BASIC_ISO_DATE).equals(today)) {
                    calories += a.has("calories") ? a.get("calories").getAsInt() : 0;
                    duration += a.has("duration") ? a.get("duration").getAsInt() : 0;
                }
            }
            data.addProperty("move", moves.getOrDefault(today, 0));
            data.addProperty("totalMove", moves.values().stream().mapToInt(Integer::intValue).sum());
            data.addProperty("activeCalories", calories);
            data.addProperty("trainingDuration", duration);
        } else if (method.equalsIgnoreCase("MyMovergy")) {
            data.addProperty("movergyIndex", trend(moves, today));
        } else {
            Date from = call.body.has("fromDate") ? StandInServer.GSON.fromJson(call.body.get("fromDate"), Date.class) : null;
            Date to = call.body.has("toDate") ? StandInServer.GSON.fromJson(call.body.get("toDate"), Date.class) : null;
            if (from == null || to == null) {
                return StandInServer.Reply.error(200, "InvalidParameters", "fromDate and toDate are required");
            }
            JsonArray values = new JsonArray();
            JsonArray trends = new JsonArray();
            LocalDate last = to.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            for (LocalDate day = from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(); !day.isAfter(last); day = day.plusDays(1)) {
                JsonObject value = new JsonObject();
                value.addProperty("value", moves.getOrDefault(day, 0));
                values.add(value);
                JsonObject trend = new JsonObject();
                trend.addProperty("value", trend(moves, day));
                trends.add(trend);
            }
            data.add("valueTimeSeries", values);
            data.add("copyDescValueTimeSeries", trends);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return new StandInServer.Reply(200, reply);
    }

    private static JsonObject dayValue(LocalDate day, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("day", Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE)));
        o.addProperty("value", value);
        return o;
    }
}
