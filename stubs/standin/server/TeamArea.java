/*
 * Stand-in for the team challenge calls (Challenges/Team/{id}/Standings, as app.challenge.TeamChallengeService
 * posts them with a TeamListInput: "challengeId", "from" and "to"). For a challenge's id it gives the challenge's
 * teams (seed.json's "teams" of the challenge) ranked by their counter, the sum of their members' counters
 * (ChallengeArea.counter: the MOVEs in the logbook on the challenge's days), most first (seed order on a tie, equal
 * counters sharing a place), the places "from" to "to" (1-based, both included). For the id of one of the body's
 * challenge's teams it gives that team's members (those who joined the challenge choosing it, Store.challengeJoins,
 * in join order on a tie) ranked the same way, as individuals.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeamArea implements StandInServer.Area {

    private final ChallengeArea challenges;

    TeamArea(ChallengeArea challenges) {
        this.challenges = challenges;
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (!call.rpc("Challenges", "Team", "Standings")) {
            return null;
        }
        if (call.store.user(call.userId()) == null) {
            return StandInServer.Reply.unauthorized();
        }
        String id = call.segments[call.segments.length - 2];
        JsonObject c = call.store.challenges.get(id);
        Map<String, Object> data = new LinkedHashMap<>();
        if (c == null || !c.has("teams")) {
            // a team's members, ranked as a challenge's standings are
            c = call.store.challenges.get(call.str("challengeId"));
            if (c == null || !teamIds(c).contains(id)) {
                return StandInServer.Reply.error(200, "TeamNotFound", "No such team");
            }
            List<Store.User> members = members(call.store, c, id);
            data.put("individuals", challenges.individuals(members, c, call.integer("from"), call.integer("to")));
            data.put("totalCount", members.size());
            return StandInServer.Reply.envelope(data, null);
        }
        List<Map<String, Object>> ranked = teams(challenges, call.store, c);
        int first = Math.max(call.integer("from") == null ? 1 : call.integer("from"), 1) - 1;
        int last = Math.min(call.integer("to") == null ? ranked.size() : call.integer("to"), ranked.size());
        data.put("teams", first < last ? ranked.subList(first, last) : new ArrayList<>());
        data.put("totalCount", ranked.size());
        return StandInServer.Reply.envelope(data, null);
    }

    /** A team challenge's teams, ranked, each with its number of members and the sum of their counters. */
    static List<Map<String, Object>> teams(ChallengeArea challenges, Store store, JsonObject c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement t : c.getAsJsonArray("teams")) {
            String teamId = t.getAsJsonObject().get("id").getAsString();
            List<Store.User> members = members(store, c, teamId);
            int sum = 0;
            for (Store.User m : members) {
                sum += counter(challenges, m, c);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", teamId);
            d.put("name", t.getAsJsonObject().get("name").getAsString());
            d.put("participants", members.size());
            d.put("counter", (double) sum);
            d.put("counterDisplayValue", sum + " MOVEs");
            out.add(d);
        }
        return ranked(out);
    }

    /** The members who joined the challenge in the team, in join order. */
    private static List<Store.User> members(Store store, JsonObject c, String teamId) {
        List<Store.User> out = new ArrayList<>();
        for (Map.Entry<String, String> j : store.challengeJoins.getOrDefault(c.get("id").getAsString(), Map.of()).entrySet()) {
            Store.User m = store.user(j.getKey());
            if (m != null && teamId.equals(j.getValue())) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<String> teamIds(JsonObject c) {
        List<String> ids = new ArrayList<>();
        if (c.has("teams")) {
            for (JsonElement t : c.getAsJsonArray("teams")) {
                ids.add(t.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    private static int counter(ChallengeArea challenges, Store.User m, JsonObject c) {
        return challenges.counter(m, LocalDate.parse(c.get("startDate").getAsString()), LocalDate.parse(c.get("endDate").getAsString()));
    }

    /** The entries by counter, most first (in their order on a tie), each with its position: equal counters share a place. */
    private static List<Map<String, Object>> ranked(List<Map<String, Object>> entries) {
        entries.sort(Comparator.comparing((Map<String, Object> e) -> (Double) e.get("counter")).reversed());
        for (int i = 0; i < entries.size(); i++) {
            boolean tie = i > 0 && entries.get(i).get("counter").equals(entries.get(i - 1).get("counter"));
            entries.get(i).put("position", tie ? entries.get(i - 1).get("position") : i + 1);
        }
        return entries;
    }
}
