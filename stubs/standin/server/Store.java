/*
 * Stand-in for the data behind the app's REST servers: the in-memory store of the stand-in server
 * (StandInServer). Users, tokens, class bookings and purchases are made by the calls; facilities,
 * staff, classes, products, race results, languages and facility tiles come from the seed file
 * (seed.json).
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
        /** When the user last signed in (ISO 8601, UTC). */
        public String lastAccess;
        /** Ids of the accounts this user said are not theirs. */
        final Set<String> notMe = new LinkedHashSet<>();
        /** facilityId to the actions the user recorded there (tiles seen, steps done), in order. */
        final Map<String, LinkedHashSet<String>> facilityActions = new HashMap<>();
        /** The user's settings by key (notification switches, ...), as text. */
        final Map<String, String> params = new LinkedHashMap<>();
        /** facilityId to the privacy settings the user answered there (key to accepted). */
        final Map<String, Map<String, Boolean>> privacy = new HashMap<>();
        /** The action plan items done: "itemId|yyyyMMdd" to the times done that day. */
        final Map<String, Integer> actionPlanDone = new HashMap<>();
        /** The feedback the user sent (SendFeedback): topic, text and ratings, in the order sent. */
        public final List<Map<String, Object>> feedback = new ArrayList<>();
        /** The Google account linked to this one (AssignGooglePlusProfile), by its Google id. */
        public String googleId;
        /** The profile picture uploaded (UploadPhoto), Base64 as the app sends it. */
        public String pictureContent;
        /** The physical activities checked in at a facility (CheckActivity), in the order sent. */
        public final List<Map<String, Object>> activityCheckIns = new ArrayList<>();
        /** The programme the user chose in the wizard (ProgramArea), which GetTrainingSummary gives. */
        public String programId;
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
        /** Set when a subscription is cancelled: the end of its last month. */
        public String expiresOn;
    }

    final Map<String, JsonObject> facilities = new LinkedHashMap<>();
    final Map<String, JsonObject> staff = new LinkedHashMap<>();
    /** The club members' access cards, by the card's barcode. */
    final Map<String, JsonObject> accessCards = new LinkedHashMap<>();
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** Seeded discount codes (PayArea: code, type Percentage or Amount, amount, productIds). */
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    /** The payment methods a checkout takes (PayArea cart rules). */
    final Map<String, JsonObject> cartRules = new LinkedHashMap<>();
    /**
     * Each customer's saved payment methods, by user id, as the payment provider keeps them; no
     * provider is served, so only a test's own code saves one.
     */
    public final Map<String, List<JsonObject>> paymentMethods = new HashMap<>();
    final Map<String, JsonObject> raceResults = new LinkedHashMap<>();
    final Map<String, JsonObject> workouts = new LinkedHashMap<>();
    /** A facility's workouts of the day: a seeded workout (eventTypeId) on the given days of the week. */
    final Map<String, JsonObject> wods = new LinkedHashMap<>();
    final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    final Map<String, JsonObject> languages = new LinkedHashMap<>();
    final Map<String, JsonObject> tiles = new LinkedHashMap<>();
    final Map<String, JsonObject> actionPlans = new LinkedHashMap<>();
    final Map<String, JsonObject> programs = new LinkedHashMap<>();
    /** The services a facility's staff give by appointment, and the tasks the staff set members. */
    final Map<String, JsonObject> services = new LinkedHashMap<>();
    final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    /** The booked service appointments: "staffId|partitionDate|h:m" to the booking. */
    final Map<String, Map<String, Object>> serviceBookings = new LinkedHashMap<>();
    final Map<String, JsonObject> challenges = new LinkedHashMap<>();
    /** Who joined each challenge (ChallengeArea), by challenge id: member id to the chosen team's id ("" for none), in join order. */
    final Map<String, Map<String, String>> challengeJoins = new LinkedHashMap<>();
    /** The chains the facilities belong to (their chainFacilityId), with their public profile. */
    final Map<String, JsonObject> chains = new LinkedHashMap<>();
    /** The personal-record categories and the kinds of record in each (ChallengeArea). */
    final Map<String, JsonObject> recordCategories = new LinkedHashMap<>();
    final Map<String, JsonObject> recordKinds = new LinkedHashMap<>();
    /** The biometric categories and the measurements (with their biometrics) the facility offers (BiometricsArea). */
    final Map<String, JsonObject> measureCategories = new LinkedHashMap<>();
    final Map<String, JsonObject> measurements = new LinkedHashMap<>();
    /** Each user's measured biometrics (BiometricsArea), in the order they were saved. */
    final Map<String, List<JsonObject>> biometrics = new HashMap<>();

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
        s.index(root, "accessCards", s.accessCards);
        s.index(root, "classes", s.classes);
        s.index(root, "products", s.products);
        s.index(root, "coupons", s.coupons);
        s.index(root, "cartRules", s.cartRules);
        s.index(root, "raceResults", s.raceResults);
        s.index(root, "workouts", s.workouts);
        s.index(root, "wods", s.wods);
        s.index(root, "notifications", s.notifications);
        s.index(root, "languages", s.languages);
        s.index(root, "tiles", s.tiles);
        s.index(root, "actionPlans", s.actionPlans);
        s.index(root, "programs", s.programs);
        s.index(root, "services", s.services);
        s.index(root, "tasks", s.tasks);
        s.index(root, "challenges", s.challenges);
        s.index(root, "chains", s.chains);
        s.index(root, "recordCategories", s.recordCategories);
        s.index(root, "recordKinds", s.recordKinds);
        s.index(root, "measureCategories", s.measureCategories);
        s.index(root, "measurements", s.measurements);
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

    /** The user whose account is linked to this Google id, if any. */
    public User userByGoogleId(String googleId) {
        if (googleId == null) {
            return null;
        }
        for (User u : usersById.values()) {
            if (googleId.equals(u.googleId)) {
                return u;
            }
        }
        return null;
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

    /**
     * The other accounts that may be this user's own: same first name, last name and birth date,
     * and not refused by the user before.
     */
    public List<User> mergeableWith(User u) {
        List<User> out = new ArrayList<>();
        for (User other : usersById.values()) {
            if (other != u && !u.notMe.contains(other.id) && same(other.firstName, u.firstName)
                    && same(other.lastName, u.lastName) && same(other.birthDate, u.birthDate)) {
                out.add(other);
            }
        }
        return out;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /** Takes the other account into this one: its facilities move over, and it is gone with its tokens. */
    void merge(User into, User other) {
        into.facilityIds.addAll(other.facilityIds);
        usersByEmail.remove(other.email);
        usersById.remove(other.id);
        revokeTokens(other.id);
    }

    /** The users who joined the facility, in sign-up order. */
    public List<User> membersOf(String facilityId) {
        List<User> out = new ArrayList<>();
        for (User u : usersByEmail.values()) {
            if (u.facilityIds.contains(facilityId)) {
                out.add(u);
            }
        }
        return out;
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

    /**
     * The privacy settings the user still has to accept: each setting a joined facility requires
     * ("privacySettings" of the seed, required true) that the user has not accepted there.
     */
    public List<Map<String, Object>> pendingPrivacySettings(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String facilityId : u.facilityIds) {
            JsonObject f = facilities.get(facilityId);
            if (f == null || !f.has("privacySettings")) {
                continue;
            }
            Map<String, Boolean> answered = u.privacy.getOrDefault(facilityId, new HashMap<>());
            for (JsonElement e : f.getAsJsonArray("privacySettings")) {
                JsonObject setting = e.getAsJsonObject();
                String key = setting.get("key").getAsString();
                if (setting.get("required").getAsBoolean() && !Boolean.TRUE.equals(answered.get(key))) {
                    Map<String, Object> pending = new LinkedHashMap<>();
                    pending.put("facilityId", facilityId);
                    pending.put("key", key);
                    pending.put("description", setting.has("description") ? setting.get("description").getAsString() : null);
                    out.add(pending);
                }
            }
        }
        return out;
    }

    /** Records the user's answers (key to accepted) to a facility's privacy settings. */
    void answerPrivacy(User u, String facilityId, JsonElement answers) {
        if (answers == null || !answers.isJsonObject()) {
            return;
        }
        Map<String, Boolean> answered = u.privacy.computeIfAbsent(facilityId, k -> new HashMap<>());
        for (Map.Entry<String, JsonElement> e : answers.getAsJsonObject().entrySet()) {
            answered.put(e.getKey(), e.getValue().getAsBoolean());
        }
    }

    /** Users who hold a live session: their token, or their account's name (the email) while signed in. */
    String userIdForAccount(String bearer) {
        String id = userIdForToken(bearer);
        if (id != null) {
            return id;
        }
        User u = userByEmail(bearer);
        return u != null && tokens.containsValue(u.id) ? u.id : null;
    }

    /** "classId|partitionDate" to the ids of the users waiting for a place, first come first served. */
    final Map<String, LinkedHashSet<String>> waitingLists = new HashMap<>();
    /** "classId|partitionDate" to the users checked in to that occurrence and when (epoch ms). */
    final Map<String, Map<String, Long>> checkIns = new HashMap<>();

    LinkedHashSet<String> waiting(String classId, int partitionDate) {
        return waitingLists.computeIfAbsent(classId + "|" + partitionDate, k -> new LinkedHashSet<>());
    }

    Map<String, Long> checkedIn(String classId, int partitionDate) {
        return checkIns.computeIfAbsent(classId + "|" + partitionDate, k -> new LinkedHashMap<>());
    }

    LinkedHashSet<String> booked(String classId, int partitionDate) {
        return bookings.computeIfAbsent(classId + "|" + partitionDate, k -> new LinkedHashSet<>());
    }

    public boolean isBooked(String classId, int partitionDate, String userId) {
        LinkedHashSet<String> users = bookings.get(classId + "|" + partitionDate);
        return users != null && users.contains(userId);
    }

    public boolean isWaiting(String classId, int partitionDate, String userId) {
        LinkedHashSet<String> users = waitingLists.get(classId + "|" + partitionDate);
        return users != null && users.contains(userId);
    }

    public boolean isCheckedIn(String classId, int partitionDate, String userId) {
        Map<String, Long> users = checkIns.get(classId + "|" + partitionDate);
        return users != null && users.containsKey(userId);
    }

    /** "classId|partitionDate|userId" to that user's rating of the occurrence: votes and comment. */
    final Map<String, JsonObject> ratings = new HashMap<>();

    public JsonObject rating(String classId, int partitionDate, String userId) {
        return ratings.get(classId + "|" + partitionDate + "|" + userId);
    }

    /** Adds a class to the timetable (the facility's staff schedule one; same fields as the seed's classes). */
    public void addClass(JsonObject c) {
        classes.put(c.get("id").getAsString(), c);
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
