/*
 * Stand-in for the data behind the app's REST servers: the in-memory store of the stand-in server
 * (StandInServer). Users, tokens, class bookings and purchases are made by the calls; facilities,
 * staff, classes and products come from the seed file (seed.json).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    /** A user who signed up. */
    public static final class User {
        public final String id = UUID.randomUUID().toString();
        public String email;
        String password;
        public String firstName;
        public String lastName;
        public String nickName;
        public String gender;
        public String birthDate;
        public String measurementSystem;
        public String isoCountryCode;
        public Double weight;
        public Double height;
        public final Set<String> facilityIds = new LinkedHashSet<>();
    }

    /** A purchase of a product: made unpaid; nothing here takes a payment. */
    public static final class Purchase {
        public final String id = UUID.randomUUID().toString();
        public String userId;
        public String productId;
        public String facilityId;
        public String paymentId;
        public String status = "Unpaid";
        public String createdOn;
    }

    final Map<String, JsonObject> facilities = new LinkedHashMap<>();
    final Map<String, JsonObject> staff = new LinkedHashMap<>();
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();

    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> clientSecrets = new HashMap<>();
    /** "classId|partitionDate" to the ids of the users booked, in booking order. */
    final Map<String, LinkedHashSet<String>> bookings = new HashMap<>();
    final List<Purchase> purchases = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    static Store load(Path seed) throws IOException {
        Store s = new Store();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        s.index(root, "facilities", s.facilities);
        s.index(root, "staff", s.staff);
        s.index(root, "classes", s.classes);
        s.index(root, "products", s.products);
        return s;
    }

    private void index(JsonObject root, String name, Map<String, JsonObject> into) {
        JsonArray items = root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            into.put(o.get("id").getAsString(), o);
        }
    }

    public User userByEmail(String email) {
        return email == null ? null : usersByEmail.get(email.trim().toLowerCase());
    }

    public User user(String id) {
        return id == null ? null : usersById.get(id);
    }

    User addUser(User u) {
        u.email = u.email.trim().toLowerCase();
        usersByEmail.put(u.email, u);
        usersById.put(u.id, u);
        return u;
    }

    boolean passwordMatches(User u, String password) {
        return u.password != null && u.password.equals(password);
    }

    /** A new session token for the user; later calls carry it. */
    String issueToken(String userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, userId);
        return token;
    }

    String userIdForToken(String token) {
        return tokens.get(token);
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** The client secret of one user at one facility, made on first request and kept. */
    String clientSecret(String facilityId, String userId) {
        return clientSecrets.computeIfAbsent(facilityId + "|" + userId, k -> {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        });
    }

    LinkedHashSet<String> booked(String classId, int partitionDate) {
        return bookings.computeIfAbsent(classId + "|" + partitionDate, k -> new LinkedHashSet<>());
    }

    public boolean isBooked(String classId, int partitionDate, String userId) {
        LinkedHashSet<String> users = bookings.get(classId + "|" + partitionDate);
        return users != null && users.contains(userId);
    }

    public List<Purchase> purchasesOf(String userId) {
        List<Purchase> out = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.userId.equals(userId)) {
                out.add(p);
            }
        }
        return out;
    }
}
