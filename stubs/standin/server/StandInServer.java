/*
 * Stand-in for the app's own REST servers (account and sign-in, core end-user and facility,
 * calendar, ...), which can't be reached here. One small HTTP server on loopback answers the calls
 * the app's jobs make; each REST area is one file of this package (AccountArea, CoreArea,
 * CalendarArea, ...) and registers its own routes. Data lives in memory (Store), seeded from
 * stubs/standin/server/seed.json.
 *
 * Port: system property "standin.port", else env STANDIN_PORT, else 8089.
 * Seed: system property "standin.seed", else env STANDIN_SEED, else stubs/standin/server/seed.json
 * (relative to the project root, the working directory of the build and of the start command).
 * Tests call StandInServer.start() / stop(); the start command may run main().
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_SEED = "stubs/standin/server/seed.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer server;
    private static Store store;
    private static final List<Area> AREAS = new ArrayList<>();

    private StandInServer() {
    }

    /** One REST area: answers the calls it knows, or returns null to let the next area try. */
    interface Area {
        Reply handle(Call call);
    }

    /** A request as the areas see it: method, path segments, query, headers' token and the JSON body. */
    static final class Call {
        final String method;
        final String path;
        final String[] segments;
        final Map<String, String> query;
        final JsonObject body;
        final String bearer;
        final String facilityHeader;
        final Store store;

        Call(String method, String path, Map<String, String> query, JsonObject body, String bearer,
             String facilityHeader, Store store) {
            this.method = method;
            this.path = path;
            this.segments = path.replaceAll("^/+|/+$", "").split("/+");
            this.query = query;
            this.body = body;
            this.bearer = bearer;
            this.facilityHeader = facilityHeader;
            this.store = store;
        }

        /** The last segment (the RPC method of the Core/Application services). */
        String last() {
            return segments[segments.length - 1];
        }

        /** True for POST .../{service}/{tenant}/{method} or .../{area}/{service}/{tenant}/{method}. */
        boolean rpc(String area, String service, String rpcMethod) {
            int n = segments.length;
            if (!"POST".equals(method) || n < 3 || !segments[n - 1].equalsIgnoreCase(rpcMethod)
                    || !segments[n - 3].equalsIgnoreCase(service)) {
                return false;
            }
            return area == null || (n >= 4 && segments[n - 4].equalsIgnoreCase(area));
        }

        /** The signed-in user's id: the token from "Authorization: Bearer", else the body's "token". */
        String userId() {
            String token = bearer;
            if (token == null && body != null && body.has("token") && !body.get("token").isJsonNull()) {
                token = body.get("token").getAsString();
            }
            return token == null ? null : store.userIdForToken(token);
        }

        String str(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A date the app sends (its Gson's default text, or ISO 8601) as the ISO 8601 text its readers parse. */
        String date(String name) {
            return str(name) == null ? null : TrainingArea.iso(GSON.fromJson(body.get(name), java.util.Date.class));
        }

        Integer integer(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsInt();
        }
    }

    /** A reply: status and JSON body. */
    static final class Reply {
        final int status;
        final JsonElement json;

        Reply(int status, JsonElement json) {
            this.status = status;
            this.json = json;
        }

        static Reply ok(Object body) {
            return new Reply(200, GSON.toJsonTree(body));
        }

        /** The envelope of the Core/Application services: data, token, errors. */
        static Reply envelope(Object data, String token) {
            JsonObject o = new JsonObject();
            o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            o.addProperty("token", token);
            o.add("errors", GSON.toJsonTree(new ArrayList<>()));
            return new Reply(200, o);
        }

        /** An envelope carrying one error (code, message; errorMessage/field for the newer models). */
        static Reply error(int status, String code, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", code);
            error.put("message", message);
            error.put("errorMessage", message);
            error.put("type", code);
            List<Object> errors = new ArrayList<>();
            errors.add(error);
            JsonObject o = new JsonObject();
            o.add("data", JsonNull.INSTANCE);
            o.add("token", JsonNull.INSTANCE);
            o.add("errors", GSON.toJsonTree(errors));
            return new Reply(status, o);
        }

        static Reply unauthorized() {
            return error(401, "InvalidToken", "Sign in first: the call carries no valid token");
        }
    }

    public static synchronized void start() {
        start(configuredPort());
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); a second call while running does nothing. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            store = Store.load(seedPath());
            AREAS.clear();
            AREAS.add(new AccountArea());
            AREAS.add(new CoreArea());
            AREAS.add(new CalendarArea());
            AREAS.add(new PayArea());
            TrainingArea training = new TrainingArea();
            ChallengeArea challenges = new ChallengeArea(training);
            AREAS.add(new LeaderboardArea(challenges));
            AREAS.add(training);
            AREAS.add(challenges);
            AREAS.add(new TeamArea(challenges));
            AREAS.add(new MeasuresArea(training));
            AREAS.add(new ApplicationArea());
            AREAS.add(new NotificationsArea());
            AREAS.add(new EventsArea());
            AREAS.add(new EquipmentArea(seedPath()));
            AREAS.add(new EndUserArea());
            AREAS.add(new MessengerArea());
            AREAS.add(new BiometricsArea());
            AREAS.add(new MeetArea());
            AREAS.add(new AccessCardArea());
            AREAS.add(new ProgramArea());
            AREAS.add(new ServicesArea());
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StandInServer::serve);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            store = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    public static synchronized int port() {
        return server == null ? configuredPort() : server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The running server's data, for tests that look at what a job left behind. */
    public static synchronized Store store() {
        return store;
    }

    static int configuredPort() {
        String p = System.getProperty("standin.port", System.getenv("STANDIN_PORT"));
        return p == null || p.isEmpty() ? DEFAULT_PORT : Integer.parseInt(p.trim());
    }

    static Path seedPath() {
        String p = System.getProperty("standin.seed", System.getenv("STANDIN_SEED"));
        return Paths.get(p == null || p.isEmpty() ? DEFAULT_SEED : p);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String raw = read(exchange.getRequestBody());
            JsonObject body = null;
            if (!raw.trim().isEmpty()) {
                JsonElement parsed = JsonParser.parseString(raw);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            Call call = new Call(exchange.getRequestMethod().toUpperCase(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), body, bearer,
                    exchange.getRequestHeaders().getFirst("x-mwapps-facilityid"), store);
            reply = null;
            synchronized (store) {
                for (Area area : AREAS) {
                    reply = area.handle(call);
                    if (reply != null) {
                        break;
                    }
                }
            }
            if (reply == null) {
                reply = Reply.error(404, "NotFound", "No such call: " + call.method + " " + call.path);
            }
        } catch (RuntimeException e) {
            reply = Reply.error(400, "BadRequest", String.valueOf(e.getMessage()));
        }
        byte[] out = GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The JDK's server closes a connection the request asked to close, but only after the reply and
        // without saying so; told, as real servers tell, HttpURLConnection doesn't keep it for a next call
        if ("close".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Connection"))) {
            exchange.getResponseHeaders().set("Connection", "close");
        }
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(key, value);
        }
        return q;
    }

    /** The start command: runs the server until the process ends. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        System.out.println("stand-in REST server on " + baseUrl());
    }
}
