/*
 * Stand-in for the leaderboard REST server (GET /leaderboard/race/{raceId}?from=&to=, the
 * LeaderboardApi of the app): the race's results from the seed, fastest first, numbered from 1,
 * and the slice from..to-1 of that ranking; and the facility leaderboard (Challenge/Facility/{facilityId}/
 * GetLeaderboard with "page", the 0-based position of the first row, and "size"): the facility's
 * members by MOVEs, most first, numbered from 0, with the caller's position (-1 when not ranked).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LeaderboardArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc("Challenge", "Facility", "GetLeaderboard")) {
            return facilityLeaderboard(call);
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
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject r : call.store.raceResults.values()) {
            if (s[2].equals(r.get("raceId").getAsString())) {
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
        JsonObject reply = new JsonObject();
        reply.addProperty("from", from);
        reply.addProperty("to", to);
        reply.add("leaderboard", board);
        return new StandInServer.Reply(200, reply);
    }

    private StandInServer.Reply facilityLeaderboard(StandInServer.Call call) {
        String facilityId = call.segments[call.segments.length - 2];
        int page = call.body.has("page") ? call.body.get("page").getAsInt() : 0;
        int size = call.body.has("size") ? call.body.get("size").getAsInt() : 50;
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject m : call.store.facilityMoves.values()) {
            if (facilityId.equals(m.get("facilityId").getAsString())) {
                ranking.add(m);
            }
        }
        ranking.sort(Comparator.comparingInt((JsonObject m) -> -m.get("moves").getAsInt()));
        String userId = call.userId();
        int userPosition = -1;
        JsonArray items = new JsonArray();
        for (int i = 0; i < ranking.size(); i++) {
            JsonObject m = ranking.get(i);
            if (m.get("userId").getAsString().equals(userId)) {
                userPosition = i;
            }
            if (i >= page && i < page + size) {
                JsonObject row = new JsonObject();
                row.addProperty("pos", i);
                row.addProperty("userId", m.get("userId").getAsString());
                row.addProperty("nickName", m.get("nickName").getAsString());
                row.addProperty("counter", m.get("moves").getAsInt());
                row.addProperty("counterStr", String.valueOf(m.get("moves").getAsInt()));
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
