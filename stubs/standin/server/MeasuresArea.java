/*
 * Stand-in for the training server's measures calls (GET measures/days, measures/movergytrend,
 * measures/days/latest and measures/frequency on trainings_url, as measuresapi.MeasuresService
 * calls them), worked out from the logbook that TrainingArea keeps for the user the bearer token
 * names. A day's value is the moves of its logbook entries (days as yyyyMMdd in the server's zone);
 * a day's movergy trend is the average moves of that day and the six before it; the latest days are
 * the last seven, today first; the frequency is how many of those seven have a logbook entry.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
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
        Map<LocalDate, Integer> moves = new HashMap<>();
        for (JsonObject a : training.logbook(userId)) {
            LocalDate day = LocalDate.parse(a.get("partitionDate").getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
            moves.merge(day, a.has("moves") ? a.get("moves").getAsInt() : 0, Integer::sum);
        }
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
                int sum = 0;
                for (int i = 0; i < WEEK; i++) {
                    sum += moves.getOrDefault(day.minusDays(i), 0);
                }
                value = Math.round(sum / (float) WEEK);
            }
            values.add(dayValue(day, value));
        }
        JsonObject data = new JsonObject();
        data.add(method.equals("days") ? "days" : "movergyTrend", values);
        return StandInServer.Reply.envelope(data, null);
    }

    private static JsonObject dayValue(LocalDate day, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("day", Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE)));
        o.addProperty("value", value);
        return o;
    }
}
