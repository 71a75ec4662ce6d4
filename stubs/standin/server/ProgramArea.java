/*
 * Stand-in for the training server's programme library calls (Training/User/{userId}/{method}, as
 * remote.TrainingProgramApi posts them), served from the seeded programmes (seed.json "programs":
 * each with its frequency, duration, level, goal and, for the aspirations goal, its aspiration):
 * GetTrainingPlanSearchFilters gives the programme wizard's choices, those of the facility's
 * programmes; SearchUserTrainingProgram the facility's programmes that match the chosen frequency,
 * duration, level and goal (a choice not sent matches all), SearchUserTrainingProgramByAspiration
 * those of the aspirations sent, both the places "from" to "to" (1-based, both included);
 * GetAspirationMap the aspirations of the facility's programmes; GetLibraryUserTrainingProgram one
 * programme as the wizard shows it; GetTrainingProgramName gives a programme to the user (their
 * programme from then on, which GetTrainingSummary gives) and answers its name;
 * GetFeaturedTrainingPrograms the facility's featured programmes.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProgramArea implements StandInServer.Area {

    private static final String[] METHODS = {"GetTrainingPlanSearchFilters", "SearchUserTrainingProgram",
            "SearchUserTrainingProgramByAspiration", "GetAspirationMap", "GetLibraryUserTrainingProgram",
            "GetTrainingProgramName", "GetFeaturedTrainingPrograms"};

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        int n = call.segments.length;
        if (!"POST".equals(call.method) || n < 4 || !call.segments[n - 4].equalsIgnoreCase("Training")
                || !call.segments[n - 3].equalsIgnoreCase("User")) {
            return null;
        }
        String method = null;
        for (String m : METHODS) {
            if (m.equalsIgnoreCase(call.last())) method = m;
        }
        if (method == null) {
            return null;
        }
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.error(200, "TokenNotValid", "Sign in first: the call carries no valid token");
        }
        String facilityId = call.str("facilityId");
        List<JsonObject> offered = new ArrayList<>();
        for (JsonObject p : call.store.programs.values()) {
            if (facilityId == null || facilityId.equals(p.get("facilityId").getAsString())) offered.add(p);
        }
        switch (method) {
            case "GetTrainingPlanSearchFilters":
                return answer(filters(offered));
            case "SearchUserTrainingProgram":
            case "SearchUserTrainingProgramByAspiration":
                return answer(search(call, offered, method.endsWith("ByAspiration")));
            case "GetAspirationMap": {
                List<String> aspirations = new ArrayList<>(values(offered, "aspiration"));
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("primary", aspirations.isEmpty() ? null : Map.of("id", aspirations.get(0)));
                map.put("secondary", aspirations.size() < 2 ? null : Map.of("id", aspirations.get(1)));
                return answer(Map.of("aspirationMap", map));
            }
            case "GetFeaturedTrainingPrograms": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonObject p : offered) {
                    if (p.has("featured") && p.get("featured").getAsBoolean()) out.add(Map.of("id", str(p, "id"), "name", str(p, "name")));
                }
                return answer(out);
            }
            default:
                break;
        }
        JsonObject program = call.store.programs.get(call.str("trainingProgramId"));
        if (program == null || !offered.contains(program)) {
            return StandInServer.Reply.error(200, "TrainingProgramNotFound", "No such programme at the facility");
        }
        if (method.equals("GetTrainingProgramName")) {
            u.programId = str(program, "id");
            return answer(Map.of("name", str(program, "name")));
        }
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("title", str(program, "name"));
        shown.put("subtitle", str(program, "frequency") + ", " + str(program, "duration"));
        shown.put("subtitleDetail", Map.of("label", str(program, "level")));
        shown.put("caption", str(program, "description"));
        shown.put("captionDetail", Map.of("label", str(program, "goal")));
        shown.put("pictureUrl", "");
        return answer(Map.of("trainingProgram", shown));
    }

    /** The choices of the wizard's steps: the values the programmes have, in their order. */
    private static Map<String, Object> filters(List<JsonObject> programs) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("frequencies", choices(values(programs, "frequency"), "timesForWeek"));
        out.put("durations", choices(values(programs, "duration"), "timeForWorkout"));
        out.put("levels", choices(values(programs, "level"), "expertiseLevel"));
        List<Map<String, Object>> goals = new ArrayList<>();
        for (String goal : values(programs, "goal")) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("target", goal);
            g.put("specificGoals", new ArrayList<>());
            goals.add(g);
        }
        out.put("goals", goals);
        return out;
    }

    private static List<Map<String, Object>> choices(Set<String> values, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String v : values) out.add(Map.of(field, v));
        return out;
    }

    private static Set<String> values(List<JsonObject> programs, String field) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject p : programs) {
            if (str(p, field) != null) out.add(str(p, field));
        }
        return out;
    }

    /** The programmes matching what was chosen (by aspiration: those of an aspiration sent), as plan items. */
    private static Map<String, Object> search(StandInServer.Call call, List<JsonObject> programs, boolean byAspiration) {
        Set<String> aspirations = new LinkedHashSet<>();
        JsonElement sent = call.body.get("aspirations");
        if (sent != null && sent.isJsonObject()) {
            for (String which : new String[] {"primary", "secondary"}) {
                JsonElement a = sent.getAsJsonObject().get(which);
                if (a != null && a.isJsonObject() && a.getAsJsonObject().has("id")) aspirations.add(a.getAsJsonObject().get("id").getAsString());
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject p : programs) {
            boolean matches = byAspiration ? aspirations.contains(str(p, "aspiration"))
                    : same(call, "frequency", p) && same(call, "duration", p) && same(call, "level", p);
            if (matches) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", str(p, "id"));
                item.put("name", str(p, "name"));
                found.add(item);
            }
        }
        int from = call.integer("from") == null ? 1 : Math.max(1, call.integer("from"));
        int to = call.integer("to") == null ? found.size() : Math.min(found.size(), call.integer("to"));
        return Map.of("items", from <= to ? found.subList(from - 1, to) : new ArrayList<>());
    }

    private static boolean same(StandInServer.Call call, String field, JsonObject program) {
        String chosen = call.str(field);
        return chosen == null || chosen.equals(str(program, field));
    }

    private static StandInServer.Reply answer(Object data) {
        JsonObject o = new JsonObject();
        o.add("data", StandInServer.GSON.toJsonTree(data));
        return new StandInServer.Reply(200, o);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
