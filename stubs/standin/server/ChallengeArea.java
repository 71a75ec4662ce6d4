/*
 * Stand-in for the challenge server's user calls (Challenge/User/{userId}/{method}, as
 * app.user.remote.UserService posts them): GetUserChallenges, the challenges running today at the
 * user's facilities (or at the one facilityId names), and GetUserClosedChallenges, those that
 * ended, latest first, at most "limit", of those the user takes part in. Challenges come from
 * seed.json ("challenges"); who takes part is participants(): the members of the facility in an
 * automatic challenge, those who joined (JoinChallenge) in the others. A member's counter is the
 * moves of the workouts in the logbook (TrainingArea) on the challenge's days; the position is the
 * rank among those taking part (equal counters share a place).
 * GetCategories gives the personal-record categories (seed.json "recordCategories"), and
 * GetJoinedChallenges the user's personal records: for each kind of record ("recordKinds": a
 * logbook field and its category) the user's three best logbook entries, best first (position 1),
 * entries with nothing in that field left out.
 * Challenges/Challenge/{challengeId}/Standings (app.challenge.ChallengeService) gives a challenge's
 * standings: those taking part by counter, most first (sign-up order on a tie, equal counters
 * sharing a place), the places "from" to "to" (1-based, both included), as individuals.
 * A facility's challenges (Challenge/Facility/{facilityId}/GetChallenges, as UserService posts it)
 * are those of seed.json running today at the facility, in the seed's order; the challenges
 * suggested to the user (Challenges/User/{id}/SuggestedChallenges, as ChallengeUserService posts it,
 * with the body's facilityId) are the same, but excludeChallengeId, as a page of places "from" to
 * "to" (1-based) with their totalCount.
 * The account sync (app.sync.SyncAdapter through ChallengeUserService) calls Challenges/User/{slot}/
 * MyChallenges and MyClosedChallenges (pages of the same running and ended challenges) and
 * MyPersonalRecords (the same records); it puts the token in the user-id slot, so the user is read
 * from that token when the body carries none.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChallengeArea implements StandInServer.Area {

    private final TrainingArea training;

    ChallengeArea(TrainingArea training) {
        this.training = training;
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc("Challenge", "Facility", "GetChallenges") || call.rpc("Challenges", "User", "SuggestedChallenges")) {
            return facilityChallenges(call);
        }
        if (call.rpc("Challenges", "Challenge", "Standings")) {
            return standings(call);
        }
        if (call.rpc("Challenges", "Challenge", "Details")) {
            return details(call);
        }
        if (call.rpc("Challenges", "User", "JoinChallenge") || call.rpc("Challenges", "User", "LeaveChallenge")) {
            return join(call);
        }
        if (call.rpc("Challenge", "User", "GetCategories") || call.rpc("Challenge", "User", "GetJoinedChallenges")) {
            return records(call);
        }
        if (call.rpc("Challenges", "User", "MyChallenges") || call.rpc("Challenges", "User", "MyClosedChallenges")
                || call.rpc("Challenges", "User", "MyPersonalRecords")) {
            return mine(call);
        }
        boolean open = call.rpc("Challenge", "User", "GetUserChallenges");
        if (!open && !call.rpc("Challenge", "User", "GetUserClosedChallenges")) {
            return null;
        }
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        List<JsonObject> found = challengesOf(call.store, u, call.str("facilityId"), open);
        if (!open) {
            Integer limit = call.integer("limit");
            if (limit != null && found.size() > limit) {
                found = found.subList(0, limit);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : found) {
            out.add(challenge(call.store, c, u, open));
        }
        return StandInServer.Reply.envelope(out, null);
    }

    /** The running (open) or ended challenges at the user's facilities (or at facilityId), ended ones latest first. */
    private static List<JsonObject> challengesOf(Store store, Store.User u, String facilityId, boolean open) {
        LocalDate today = LocalDate.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.challenges.values()) {
            String at = c.get("facilityId").getAsString();
            LocalDate end = LocalDate.parse(c.get("endDate").getAsString());
            boolean ended = end.isBefore(today);
            boolean started = !LocalDate.parse(c.get("startDate").getAsString()).isAfter(today);
            if (u.facilityIds.contains(at) && (facilityId == null || facilityId.equals(at))
                    && (open ? started && !ended : ended) && participants(store, c).contains(u)) {
                found.add(c);
            }
        }
        if (!open) {
            found.sort(Comparator.comparing((JsonObject c) -> c.get("endDate").getAsString()).reversed());
        }
        return found;
    }

    /**
     * The account sync's calls (Challenges/User/{slot}/...): MyChallenges and MyClosedChallenges a page
     * (places from..to, 1-based) of the running or ended challenges, MyPersonalRecords the records;
     * the user is the body's token's, else that of the token the sync puts in the user-id slot.
     */
    private StandInServer.Reply mine(StandInServer.Call call) {
        String userId = call.userId();
        Store.User u = call.store.user(userId != null ? userId : call.store.userIdForToken(call.segments[call.segments.length - 2]));
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (call.last().equalsIgnoreCase("MyPersonalRecords")) {
            return answer(Map.of("records", personalRecords(call.store, u)));
        }
        boolean open = call.last().equalsIgnoreCase("MyChallenges");
        List<JsonObject> found = challengesOf(call.store, u, call.str("facilityId"), open);
        int from = call.integer("from") == null ? 1 : Math.max(1, call.integer("from"));
        int to = call.integer("to") == null ? found.size() : Math.min(found.size(), call.integer("to"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = from - 1; i < to; i++) {
            items.add(challenge(call.store, found.get(i), u, open));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", found.size());
        page.put("items", items);
        return answer(page);
    }

    /** The sync's answer on success: the data with no errors list (it takes any list, even empty, for a failure). */
    private static StandInServer.Reply answer(Object data) {
        JsonObject o = new JsonObject();
        o.add("data", StandInServer.GSON.toJsonTree(data));
        return new StandInServer.Reply(200, o);
    }

    /** The challenge as the user sees it: its data, the facility, the user's counter and position. */
    private Map<String, Object> challenge(Store store, JsonObject c, Store.User u, boolean open) {
        String facilityId = c.get("facilityId").getAsString();
        LocalDate start = LocalDate.parse(c.get("startDate").getAsString());
        LocalDate end = LocalDate.parse(c.get("endDate").getAsString());
        List<Store.User> members = participants(store, c);
        int mine = counter(u, start, end);
        // the rank: members with more moves come first, equal counters share a place
        int rank = 1;
        for (Store.User m : members) {
            if (counter(m, start, end) > mine) {
                rank++;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.get("id").getAsString());
        d.put("facilityId", facilityId);
        d.put("facilityData", store.facilities.get(facilityId));
        d.put("name", c.get("name").getAsString());
        d.put("startDate", start.atStartOfDay(ZoneId.systemDefault()).toInstant().toString());
        d.put("endDate", end.atStartOfDay(ZoneId.systemDefault()).toInstant().toString());
        d.put("targetType", c.get("targetType").getAsString());
        d.put("targetValue", c.get("targetValue").getAsDouble());
        d.put("subscriptionType", automatic(c) ? "Automatic" : c.get("subscriptionType").getAsString());
        d.put("participants", members.size());
        // a member may join a running challenge that is not automatic and that they do not take part in yet
        d.put("canJoin", open && !automatic(c) && !members.contains(u));
        d.put("userId", u.id);
        d.put("individualCounter", (double) mine);
        d.put("individualCounterDisplayValue", mine + " MOVEs");
        d.put("isOnGoing", open);
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("position", rank);
        d.put("myPosition", position);
        if (!open) {
            d.put("position", rank);
            d.put("individualIsWinner", rank == 1 && mine >= c.get("targetValue").getAsDouble());
        }
        if (c.has("teams")) {
            // a team challenge: its teams ranked (TeamArea) and the member's team, once the member chose one
            d.put("teams", TeamArea.teams(this, store, c));
            String teamId = store.challengeJoins.getOrDefault(c.get("id").getAsString(), Map.of()).get(u.id);
            if (teamId != null && !teamId.isEmpty()) {
                d.put("teamId", teamId);
            }
        }
        return d;
    }

    private StandInServer.Reply facilityChallenges(StandInServer.Call call) {
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        boolean suggested = call.rpc("Challenges", "User", "SuggestedChallenges");
        String facilityId = suggested ? call.str("facilityId") : call.segments[call.segments.length - 2];
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : call.store.challenges.values()) {
            if (running(c) && c.get("facilityId").getAsString().equals(facilityId)
                    && !c.get("id").getAsString().equals(call.str("excludeChallengeId"))) {
                out.add(challenge(call.store, c, u, true));
            }
        }
        if (!suggested) {
            return StandInServer.Reply.envelope(out, null);
        }
        Integer from = call.integer("from");
        Integer to = call.integer("to");
        int first = Math.max(from == null ? 1 : from, 1) - 1;
        int last = Math.min(to == null ? out.size() : to, out.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", out.size());
        page.put("items", first < last ? out.subList(first, last) : new ArrayList<>());
        // the sync takes any errors list as a failure: a success carries none
        JsonObject reply = new JsonObject();
        reply.add("data", StandInServer.GSON.toJsonTree(page));
        return new StandInServer.Reply(200, reply);
    }

    private StandInServer.Reply standings(StandInServer.Call call) {
        if (call.store.user(call.userId()) == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonObject c = call.store.challenges.get(call.segments[call.segments.length - 2]);
        if (c == null) {
            return StandInServer.Reply.error(200, "ChallengeNotFound", "No such challenge");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("individuals", individuals(participants(call.store, c), c, call.integer("from"), call.integer("to")));
        data.put("totalCount", participants(call.store, c).size());
        return StandInServer.Reply.envelope(data, null);
    }

    /**
     * The places from..to (1-based, both included; null: from the first, to the last) of the members ranked by their
     * counters in the challenge (their order on a tie), as individuals.
     */
    List<Map<String, Object>> individuals(List<Store.User> ranked, JsonObject c, Integer from, Integer to) {
        LocalDate start = LocalDate.parse(c.get("startDate").getAsString());
        LocalDate end = LocalDate.parse(c.get("endDate").getAsString());
        List<Store.User> members = new ArrayList<>(ranked);
        Map<Store.User, Integer> counters = new LinkedHashMap<>();
        for (Store.User m : members) {
            counters.put(m, counter(m, start, end));
        }
        members.sort(Comparator.comparing((Store.User m) -> counters.get(m)).reversed());
        int first = from == null ? 1 : from;
        int last = Math.min(to == null ? members.size() : to, members.size());
        List<Map<String, Object>> individuals = new ArrayList<>();
        for (int i = Math.max(first, 1) - 1; i < last; i++) {
            Store.User m = members.get(i);
            int mine = counters.get(m);
            int place = 1;
            while (place - 1 < i && counters.get(members.get(place - 1)) > mine) {
                place++;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userId", m.id);
            d.put("userDisplayName", displayName(m));
            d.put("position", place);
            d.put("counter", (double) mine);
            d.put("counterDisplayValue", mine + " MOVEs");
            individuals.add(d);
        }
        return individuals;
    }

    /**
     * The members taking part in a challenge: every member of its facility for an automatic one (seed.json gives no
     * "subscriptionType", or "Automatic"), else those who joined it (Store.challengeJoins), in join order.
     */
    static List<Store.User> participants(Store store, JsonObject c) {
        if (automatic(c)) {
            return store.membersOf(c.get("facilityId").getAsString());
        }
        List<Store.User> out = new ArrayList<>();
        for (String id : store.challengeJoins.getOrDefault(c.get("id").getAsString(), Map.of()).keySet()) {
            Store.User m = store.user(id);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** Whether every member of the challenge's facility takes part: seed.json gives no "subscriptionType", or "Automatic". */
    static boolean automatic(JsonObject c) {
        return !c.has("subscriptionType") || c.get("subscriptionType").getAsString().equals("Automatic");
    }

    /**
     * Challenges/Challenge/{challengeId}/Details (app.challenge.ChallengeService): the challenge as the user sees it
     * (running or not), with its teams when it has any.
     */
    private StandInServer.Reply details(StandInServer.Call call) {
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonObject c = call.store.challenges.get(call.segments[call.segments.length - 2]);
        if (c == null) {
            return StandInServer.Reply.error(200, "ChallengeNotFound", "No such challenge");
        }
        return StandInServer.Reply.envelope(challenge(call.store, c, u, running(c)), null);
    }

    /** Whether the challenge runs today (both ends included). */
    private static boolean running(JsonObject c) {
        LocalDate today = LocalDate.now();
        return !LocalDate.parse(c.get("startDate").getAsString()).isAfter(today)
                && !LocalDate.parse(c.get("endDate").getAsString()).isBefore(today);
    }

    /**
     * Challenges/User/{userId}/JoinChallenge and LeaveChallenge (app.challenge.ChallengeUserService): joining puts the
     * member, with the body's challengeTeamId ("" for none), among those who joined the body's challengeId; leaving
     * takes them out. An automatic challenge keeps every member of its facility whatever they join or leave.
     */
    private StandInServer.Reply join(StandInServer.Call call) {
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        String challengeId = call.str("challengeId");
        if (challengeId == null || !call.store.challenges.containsKey(challengeId)) {
            return StandInServer.Reply.error(200, "ChallengeNotFound", "No such challenge");
        }
        Map<String, String> joins = call.store.challengeJoins.computeIfAbsent(challengeId, k -> new LinkedHashMap<>());
        if (call.last().equalsIgnoreCase("JoinChallenge")) {
            String team = call.str("challengeTeamId");
            joins.put(u.id, team == null ? "" : team);
        } else {
            joins.remove(u.id);
        }
        return StandInServer.Reply.envelope(null, null);
    }

    /** The name a member is shown by: the nickname, else the e-mail's local part. */
    static String displayName(Store.User m) {
        return m.nickName != null ? m.nickName : m.email.split("@")[0];
    }

    private StandInServer.Reply records(StandInServer.Call call) {
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (call.rpc("Challenge", "User", "GetCategories")) {
            for (JsonObject c : call.store.recordCategories.values()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("category", c.get("id").getAsString());
                d.put("name", c.get("name").getAsString());
                d.put("pictureUrl", "");
                out.add(d);
            }
            return StandInServer.Reply.envelope(out, null);
        }
        return StandInServer.Reply.envelope(personalRecords(call.store, u), null);
    }

    /** For each kind of record, the user's three best logbook entries, best first. */
    private List<Map<String, Object>> personalRecords(Store store, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject k : store.recordKinds.values()) {
            String field = k.get("field").getAsString();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject a : training.logbook(u.id)) {
                if (a.has(field) && a.get(field).getAsDouble() > 0) {
                    entries.add(a);
                }
            }
            entries.sort(Comparator.comparingDouble((JsonObject a) -> a.get(field).getAsDouble()).reversed());
            for (int i = 0; i < Math.min(3, entries.size()); i++) {
                JsonObject a = entries.get(i);
                double value = a.get(field).getAsDouble() / k.get("divisor").getAsDouble();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", a.get("id").getAsString());
                d.put("kind", k.get("id").getAsString());
                d.put("category", k.get("category").getAsString());
                d.put("position", i + 1);
                d.put("when", a.get("performedOn").getAsString());
                d.put("name", k.get("name").getAsString());
                d.put("pictureUrl", "");
                d.put("value", value);
                d.put("displayValue", String.valueOf(Math.round(value)));
                d.put("unitOfMeasure", k.get("unitOfMeasure").getAsString());
                out.add(d);
            }
        }
        return out;
    }

    /** The moves of the member's logbook entries on the challenge's days (both ends included). */
    int counter(Store.User m, LocalDate start, LocalDate end) {
        int moves = 0;
        for (JsonObject a : training.logbook(m.id)) {
            LocalDate day = LocalDate.parse(a.get("partitionDate").getAsString(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            if (!day.isBefore(start) && !day.isAfter(end)) {
                moves += a.get("moves").getAsInt();
            }
        }
        return moves;
    }
}
