/*
 * Stand-in for the leaderboard REST server (GET /leaderboard/race/{raceId}?from=&to=, the
 * LeaderboardApi of the app): the race's results from the seed, fastest first, numbered from 1,
 * and the slice from..to-1 of that ranking; and the facility leaderboard (Challenge/Facility/{facilityId}/
 * GetLeaderboard with "page", the 0-based position of the first row, and "size"): the facility's
 * members by the MOVEs of their logbooks (ChallengeArea's counter, all days), most first, numbered
 * from 0, with the caller's position (-1 when not ranked); and a race's leaders
 * (Challenge/User/{id}/GetChallengeLeaders with "challengeId", "page" and "size", the first and last
 * 1-based positions asked for): a challenge's standings (ChallengeArea), else the race's ranking, as a
 * data envelope.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LeaderboardArea implements StandInServer.Area {

    private final ChallengeArea challenges;

    LeaderboardArea(ChallengeArea challenges) {
        this.challenges = challenges;
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc("Challenge", "Facility", "GetLeaderboard")) {
            return facilityLeaderboard(call);
        }
        if (call.rpc("Challenge", "User", "GetChallengeLeaders")) {
            return challengeLeaders(call);
        }
        String[] s = call.segments;
        if (!"GET".equals(call.method) || s.length != 3 || !"leaderboard".equals(s[0]) || !"race".equals(s[1])) {
            return null;
        }
        int from = Integer.parseInt(call.query.getOrDefault("from", "0"));
        int to = Integer.parseInt(call.query.getOrDefault("to", "5"));
        if (from < 0 || to < from) {
            return StandInServer.Reply.error(400, "InvalidRange", "from must be at least 0 and not above to");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("from", from);
        reply.addProperty("to", to);
        reply.add("leaderboard", raceRows(call, s[2], from, to));
        return new StandInServer.Reply(200, reply);
    }

    private StandInServer.Reply challengeLeaders(StandInServer.Call call) {
        int first = call.body.has("page") ? call.body.get("page").getAsInt() : 1;
        int last = call.body.has("size") ? call.body.get("size").getAsInt() : first + 9;
        if (first < 1 || last < first) {
            return StandInServer.Reply.error(400, "InvalidRange", "page must be at least 1 and not above size");
        }
        JsonObject board = new JsonObject();
        board.addProperty("from", first);
        board.addProperty("to", last);
        JsonObject challenge = call.store.challenges.get(call.body.get("challengeId").getAsString());
        board.add("leaderboard", challenge == null ? raceRows(call, call.body.get("challengeId").getAsString(), first - 1, last)
                : leaderRows(call.store, challenge, first, last));
        return StandInServer.Reply.envelope(board, null);
    }

    /** A challenge's places first..last as a race's rows (no time). */
    private JsonArray leaderRows(Store store, JsonObject challenge, int first, int last) {
        JsonArray board = new JsonArray();
        for (Map<String, Object> d : challenges.individuals(ChallengeArea.participants(store, challenge), challenge, first, last)) {
            JsonObject row = new JsonObject();
            row.addProperty("nickName", (String) d.get("userDisplayName"));
            row.addProperty("userId", (String) d.get("userId"));
            row.addProperty("pictureUrl", "");
            row.addProperty("moves", ((Double) d.get("counter")).intValue());
            row.addProperty("position", (Integer) d.get("position"));
            board.add(row);
        }
        return board;
    }

    /** The race's results, fastest first (earlier done first on a tie), rows from..to-1, numbered from 1. */
    private static JsonArray raceRows(StandInServer.Call call, String raceId, int from, int to) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject r : call.store.raceResults.values()) {
            if (raceId.equals(r.get("raceId").getAsString())) {
                results.add(r);
            }
        }
        results.sort(Comparator.comparingInt((JsonObject r) -> r.get("duration").getAsInt())
                .thenComparing(r -> r.get("doneOn").getAsString()));
        JsonArray board = new JsonArray();
        for (int i = from; i < Math.min(to, results.size()); i++) {
            JsonObject r = results.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("nickName", r.get("nickName").getAsString());
            row.addProperty("userId", r.get("userId").getAsString());
            row.addProperty("pictureUrl", "");
            row.addProperty("moves", r.get("moves").getAsInt());
            row.addProperty("doneOn", r.get("doneOn").getAsString());
            row.addProperty("position", i + 1);
            row.addProperty("duration", r.get("duration").getAsInt());
            board.add(row);
        }
        return board;
    }

    private StandInServer.Reply facilityLeaderboard(StandInServer.Call call) {
        String facilityId = call.segments[call.segments.length - 2];
        int page = call.body.has("page") ? call.body.get("page").getAsInt() : 0;
        int size = call.body.has("size") ? call.body.get("size").getAsInt() : 50;
        List<Store.User> ranking = new ArrayList<>(call.store.membersOf(facilityId));
        Map<Store.User, Integer> moves = new HashMap<>();
        for (Store.User m : ranking) {
            moves.put(m, challenges.counter(m, LocalDate.MIN, LocalDate.MAX));
        }
        ranking.sort(Comparator.comparingInt((Store.User m) -> -moves.get(m)));
        String userId = call.userId();
        int userPosition = -1;
        JsonArray items = new JsonArray();
        for (int i = 0; i < ranking.size(); i++) {
            Store.User m = ranking.get(i);
            if (m.id.equals(userId)) {
                userPosition = i;
            }
            if (i >= page && i < page + size) {
                JsonObject row = new JsonObject();
                row.addProperty("pos", i);
                row.addProperty("userId", m.id);
                row.addProperty("nickName", ChallengeArea.displayName(m));
                row.addProperty("counter", moves.get(m));
                row.addProperty("counterStr", String.valueOf(moves.get(m)));
                row.addProperty("unitOfMeasure", "MOVEs");
                items.add(row);
            }
        }
        JsonObject board = new JsonObject();
        board.add("items", items);
        board.addProperty("count", ranking.size());
        board.addProperty("userPosition", userPosition);
        return StandInServer.Reply.envelope(board, null);
    }
}
