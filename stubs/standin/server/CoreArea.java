/*
 * Stand-in for the core end-user and facility REST server (core_service_address / api_base_url /
 * end_user_api_base_url): the "Core" services User (UserProfile, Details, SaveUserProfile,
 * MyFacilities, JoinFacility, UnJoinFacility, GetExtendedProfile, GetUsersThatCanBeMySelf and
 * MergeUserByUser: the merge of duplicate accounts, GetSsoAuthToken: a token that signs the user in
 * on the web pages the app opens, SaveFacilityUserPrivacySettings and JoinFacility's privacySettings:
 * the user's answers to a facility's privacy settings, GetFacilityUser: the member as a joined
 * facility knows them, GetCalendarEventParticipationData: whether the user was booked in a class on
 * a day and the rating sent for it, SendFeedback: the user's feedback on the app, AssignGooglePlusProfile:
 * the Google account linked for Google sign-in, UploadPhoto: the profile picture), Facility (PublicProfile,
 * also a chain's: seed.json "chains"), Chain (SearchFacilities),
 * Staff (Details), Service (Book, UnBook: a staff member's appointment slot, one user per slot), the
 * user's reference and facility data (GetAvailableLanguages, GetAvailableTimeZones, GetCoach,
 * GetCoaches, GetFacilityTiles, MyFacilityActions, SaveFacilityUserAction, GetFacilityUserStatus) and
 * the Application service's FacilityPublicProfile and SearchFacilitiesByPlace, the user's settings
 * (GetUserParams, SetUserParams: the notification switches), as app.remote.* posts them. The user is the one whose token the call carries.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CoreArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc("Core", "Facility", "PublicProfile") || call.rpc(null, "Application", "FacilityPublicProfile")) {
            return facilityProfile(call);
        }
        if (call.rpc("Core", "Chain", "SearchFacilities")) {
            String chainId = call.segments[call.segments.length - 2];
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : call.store.facilities.values()) {
                if (f.has("chainId") && chainId.equalsIgnoreCase(f.get("chainId").getAsString())) {
                    out.add(f);
                }
            }
            return StandInServer.Reply.envelope(items(out), null);
        }
        if (call.rpc(null, "Application", "SearchFacilitiesByPlace")) {
            return facilitiesByPlace(call);
        }
        if (call.rpc("Core", "Staff", "Details")) {
            JsonObject s = call.store.staff.get(call.str("staffId"));
            return s == null ? StandInServer.Reply.error(404, "StaffNotFound", "No such staff member")
                    : StandInServer.Reply.envelope(s, null);
        }
        if (call.rpc("Core", "Service", "Book") || call.rpc("Core", "Service", "UnBook")) {
            return serviceBooking(call);
        }
        if (call.rpc("Core", "User", "GetUserParams") || call.rpc("Core", "User", "SetUserParams")) {
            return userParams(call);
        }
        if (call.segments.length >= 4 && "POST".equals(call.method)
                && call.segments[call.segments.length - 4].equalsIgnoreCase("Core")
                && call.segments[call.segments.length - 3].equalsIgnoreCase("User")) {
            StandInServer.Reply data = userData(call);
            return data != null ? data : user(call);
        }
        return null;
    }

    private StandInServer.Reply user(StandInServer.Call call) {
        String method = call.last();
        if (!(method.equalsIgnoreCase("UserProfile") || method.equalsIgnoreCase("Details")
                || method.equalsIgnoreCase("SaveUserProfile") || method.equalsIgnoreCase("MyFacilities")
                || method.equalsIgnoreCase("JoinFacility") || method.equalsIgnoreCase("UnJoinFacility")
                || method.equalsIgnoreCase("GetUsersThatCanBeMySelf") || method.equalsIgnoreCase("MergeUserByUser")
                || method.equalsIgnoreCase("GetExtendedProfile") || method.equalsIgnoreCase("GetSsoAuthToken")
                || method.equalsIgnoreCase("SaveFacilityUserPrivacySettings") || method.equalsIgnoreCase("GetFacilityUser")
                || method.equalsIgnoreCase("GetCalendarEventParticipationData") || method.equalsIgnoreCase("SendFeedback")
                || method.equalsIgnoreCase("AssignGooglePlusProfile") || method.equalsIgnoreCase("UploadPhoto")
                || method.equalsIgnoreCase("SaveExtendedData") || method.equalsIgnoreCase("GetStaffContext"))) {
            return null;
        }
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (method.equalsIgnoreCase("SaveUserProfile")) {
            if (call.str("firstName") != null) u.firstName = call.str("firstName");
            if (call.str("lastName") != null) u.lastName = call.str("lastName");
            if (call.str("nickName") != null) u.nickName = call.str("nickName");
            if (call.str("gender") != null) u.gender = call.str("gender");
            if (call.str("birthDate") != null) u.birthDate = call.date("birthDate");
            if (call.str("measurementSystem") != null) u.measurementSystem = call.str("measurementSystem");
        } else if (method.equalsIgnoreCase("JoinFacility") || method.equalsIgnoreCase("UnJoinFacility")) {
            String facilityId = call.str("facilityId");
            if (facilityId == null || !call.store.facilities.containsKey(facilityId)) {
                return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
            }
            if (method.equalsIgnoreCase("JoinFacility")) {
                u.facilityIds.add(facilityId);
                call.store.answerPrivacy(u, facilityId, call.body.get("privacySettings"));
            } else {
                u.facilityIds.remove(facilityId);
            }
        } else if (method.equalsIgnoreCase("SaveFacilityUserPrivacySettings")) {
            String facilityId = call.str("facilityId");
            if (facilityId == null || !u.facilityIds.contains(facilityId)) {
                return StandInServer.Reply.error(404, "FacilityNotJoined", "The user is not a member of this facility");
            }
            call.store.answerPrivacy(u, facilityId, call.body.get("privacySettings"));
            return answer(true);
        } else if (method.equalsIgnoreCase("GetFacilityUser")) {
            return facilityUser(call, u);
        } else if (method.equalsIgnoreCase("SendFeedback")) {
            // kept in the order sent: the topic, the text and the ratings given
            Map<String, Object> f = new LinkedHashMap<>();
            for (String field : new String[] {"facilityId", "feedback", "topic", "type"}) {
                f.put(field, call.str(field));
            }
            for (String field : new String[] {"feeling", "quality", "difficulty", "toughness"}) {
                f.put(field, call.integer(field));
            }
            u.feedback.add(f);
            return answer(true);
        } else if (method.equalsIgnoreCase("AssignGooglePlusProfile")) {
            // links the Google account to this user: Google sign-in then signs this user in
            JsonElement google = call.body.get("googlePlusUserDataVO");
            JsonElement id = google != null && google.isJsonObject() ? google.getAsJsonObject().get("id") : null;
            if (id == null || id.isJsonNull()) {
                return StandInServer.Reply.error(400, "InvalidSocialProfile", "No Google account given");
            }
            Store.User linked = call.store.userByGoogleId(id.getAsString());
            if (linked != null && linked != u) {
                return StandInServer.Reply.error(409, "SocialProfileAlreadyUsed", "The Google account is linked to another user");
            }
            u.googleId = id.getAsString();
            return answer(true);
        } else if (method.equalsIgnoreCase("UploadPhoto")) {
            String picture = call.str("pictureContent");
            if (picture == null || picture.isEmpty()) {
                return StandInServer.Reply.error(400, "InvalidPicture", "No picture given");
            }
            u.pictureContent = picture;
            return answer("picture/" + u.id);
        } else if (method.equalsIgnoreCase("SaveExtendedData")) {
            // the extended profile's values (mwc_* settings), kept with the user's settings as text
            JsonObject sent = call.body.has("data") ? call.body.getAsJsonObject("data") : new JsonObject();
            for (String key : sent.keySet()) {
                if (!sent.get(key).isJsonNull()) u.params.put(key, sent.get(key).getAsString());
            }
            return answer(true);
        } else if (method.equalsIgnoreCase("GetStaffContext")) {
            // the user's staff assignment at the facility: their roles there, none for a member
            Map<String, Object> assignment = new LinkedHashMap<>();
            List<Map<String, String>> roles = new ArrayList<>();
            for (JsonObject s : call.store.staff.values()) {
                if (u.id.equals(s.get("userId").getAsString()) && s.get("facilityId").getAsString().equals(call.str("facilityId"))) {
                    assignment.put("staffId", s.get("id").getAsString());
                    roles.add(java.util.Collections.singletonMap("name", s.get("role").getAsString()));
                }
            }
            assignment.put("roles", roles);
            return answer(assignment);
        } else if (method.equalsIgnoreCase("GetCalendarEventParticipationData")) {
            return participation(call, u);
        } else if (method.equalsIgnoreCase("GetSsoAuthToken")) {
            // a token of its own for the user, which later calls may carry as the user's
            Map<String, Object> sso = new LinkedHashMap<>();
            sso.put("ssoAuthToken", call.store.issueToken(u.id));
            return StandInServer.Reply.envelope(sso, null);
        } else if (method.equalsIgnoreCase("GetExtendedProfile")) {
            // the social profile: linked sign-in accounts (none here), the profile's fields as text and
            // the extended data saved (SaveExtendedData, SetUserParams)
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("hasFacebookProfile", false);
            p.put("hasGoogleProfile", false);
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : userContext(call.store, u).entrySet()) {
                if (e.getValue() != null && !(e.getValue() instanceof List)) {
                    fields.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            fields.putAll(u.params);
            p.put("profile", fields);
            return answer(p);
        } else if (method.equalsIgnoreCase("MyFacilities")) {
            return answer(facilitiesOf(call.store, u));
        } else if (method.equalsIgnoreCase("GetUsersThatCanBeMySelf")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User other : call.store.mergeableWith(u)) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("userId", other.id);
                a.put("firstName", other.firstName);
                a.put("lastName", other.lastName);
                a.put("pictureUrl", null);
                a.put("subtitle", other.email);
                a.put("details", facilitiesOf(call.store, other).size() + " facilities");
                a.put("lastAccess", other.lastAccess);
                out.add(a);
            }
            return answer(out);
        } else if (method.equalsIgnoreCase("MergeUserByUser")) {
            // userId: the other account; mergeMe: true takes it into this one, false marks it "not me"
            Store.User other = call.store.user(call.str("userId"));
            if (other == null || !call.store.mergeableWith(u).contains(other)) {
                return StandInServer.Reply.error(404, "UserNotFound", "No such account to merge");
            }
            if (call.body.has("mergeMe") && call.body.get("mergeMe").getAsBoolean()) {
                call.store.merge(u, other);
            } else {
                u.notMe.add(other.id);
            }
            return answer(true);
        }
        return answer(userContext(call.store, u));
    }

    /**
     * The user as a joined facility knows them: the member's id there, the permanent token the
     * facility's own systems take (made once per member and kept), the facility's profile and its
     * chain. A facility the user has not joined knows no such member.
     */
    private StandInServer.Reply facilityUser(StandInServer.Call call, Store.User u) {
        String facilityId = call.str("facilityId");
        JsonObject facility = facilityId == null ? null : call.store.facilities.get(facilityId);
        if (facility == null || !u.facilityIds.contains(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityUserNotFound", "The user is not a member of this facility");
        }
        Map<String, Object> fu = new LinkedHashMap<>();
        fu.put("facilityUserId", facilityId + ":" + u.id);
        fu.put("externalId", null);
        fu.put("permanentToken", call.store.clientSecret(facilityId, u.id));
        fu.put("groups", new ArrayList<>());
        List<String> staff = new ArrayList<>();
        for (JsonObject s : call.store.staff.values()) {
            if (facilityId.equals(s.get("facilityId").getAsString())) {
                staff.add(s.get("id").getAsString());
            }
        }
        fu.put("assignedStaffs", staff);
        fu.put("privacySettings", facility);
        fu.put("isChainUser", facility.has("chainId"));
        return StandInServer.Reply.envelope(fu, null);
    }

    /**
     * Whether the user took part in a class (calendarEventId) on a day (participantId: the day as
     * yyyyMMdd, as the app sends it): booked on that day; and the rating the user sent for it (a
     * "content"/"rate" event of the events server naming the class), null while not rated.
     */
    private StandInServer.Reply participation(StandInServer.Call call, Store.User u) {
        String classId = call.str("calendarEventId");
        Integer day = call.integer("participantId");
        if (classId == null || day == null || !call.store.classes.containsKey(classId)) {
            return StandInServer.Reply.error(404, "CalendarEventNotFound", "No such class");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("participated", call.store.isBooked(classId, day, u.id));
        Map<String, Integer> scores = new LinkedHashMap<>();
        synchronized (EventsArea.RECEIVED) {
            for (JsonObject e : EventsArea.RECEIVED) {
                JsonObject d = e.has("data") && e.get("data").isJsonObject() ? e.getAsJsonObject("data") : null;
                if (u.id.equals(e.get("receivedFor").getAsString()) && "rate".equals(e.get("action").getAsString())
                        && d != null && d.has("id") && classId.equals(d.get("id").getAsString())) {
                    for (Map.Entry<String, com.google.gson.JsonElement> score : d.entrySet()) {
                        if (score.getValue().isJsonPrimitive() && score.getValue().getAsJsonPrimitive().isNumber()) {
                            scores.put(score.getKey(), score.getValue().getAsInt());
                        }
                    }
                }
            }
        }
        if (!scores.isEmpty()) {
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("map", scores);
            data.put("rating", rating);
        }
        return StandInServer.Reply.envelope(data, null);
    }

    /**
     * The Core/User services' answer on success: the data with no errors list. The cloud sync
     * (app.sync2.CloudSyncAdapter) takes any errors list, even an empty one, as a failed call; the
     * other Core/User clients take a missing list as none. Failures come as the shared error envelope.
     */
    private static StandInServer.Reply answer(Object data) {
        JsonObject o = new JsonObject();
        o.add("data", StandInServer.GSON.toJsonTree(data));
        return new StandInServer.Reply(200, o);
    }

    /**
     * Book takes the slot (staffId, partitionDate, startHour, startMinutes) for the caller when nobody
     * holds it; UnBook frees the caller's own booking of the slot. Both answer with the booking; a
     * refusal comes back, as the RPC services give it, in the envelope's errors with status 200.
     */
    private StandInServer.Reply serviceBooking(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        String staffId = call.str("staffId");
        JsonObject staff = staffId == null ? null : call.store.staff.get(staffId);
        if (staff == null) {
            return StandInServer.Reply.error(404, "StaffNotFound", "No such staff member");
        }
        Integer date = call.integer("partitionDate");
        Integer hour = call.integer("startHour");
        Integer minutes = call.integer("startMinutes");
        if (date == null || hour == null) {
            return StandInServer.Reply.error(400, "InvalidSlot", "partitionDate and startHour are required");
        }
        String key = staffId + "|" + date + "|" + hour + ":" + (minutes == null ? 0 : minutes);
        Map<String, Object> booked = call.store.serviceBookings.get(key);
        if (call.last().equalsIgnoreCase("Book")) {
            if (booked != null) {
                return StandInServer.Reply.error(200, "SlotNotAvailable", "The slot is already booked");
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", UUID.randomUUID().toString());
            b.put("userId", userId);
            b.put("facilityId", staff.get("facilityId").getAsString());
            b.put("staffId", staffId);
            b.put("partitionDate", date);
            b.put("startHour", hour);
            b.put("startMinutes", minutes == null ? 0 : minutes);
            b.put("notes", call.str("notes"));
            b.put("serviceId", call.segments[call.segments.length - 2]);
            call.store.serviceBookings.put(key, b);
            return StandInServer.Reply.envelope(b, null);
        }
        if (booked == null || !userId.equals(booked.get("userId"))) {
            return StandInServer.Reply.error(200, "BookingNotFound", "The caller holds no booking of this slot");
        }
        call.store.serviceBookings.remove(key);
        return StandInServer.Reply.envelope(booked, null);
    }

    /** What the servers tell about the signed-in user: profile and the facilities joined. */
    static Map<String, Object> userContext(Store store, Store.User u) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", u.id);
        c.put("userId", u.id);
        c.put("email", u.email);
        c.put("firstName", u.firstName);
        c.put("lastName", u.lastName);
        c.put("nickName", u.nickName);
        c.put("gender", u.gender);
        c.put("birthDate", u.birthDate);
        c.put("measurementSystem", u.measurementSystem);
        c.put("isoCountryCode", u.isoCountryCode);
        c.put("weight", u.weight);
        c.put("height", u.height);
        c.put("facilities", facilitiesOf(store, u));
        c.put("needMergeAccount", !store.mergeableWith(u).isEmpty());
        return c;
    }

    static List<JsonObject> facilitiesOf(Store store, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : u.facilityIds) {
            out.add(store.facilities.get(id));
        }
        return out;
    }

    private StandInServer.Reply facilityProfile(StandInServer.Call call) {
        String url = call.str("url");
        String id = call.str("facilityId");
        if (id == null && call.rpc("Core", "Facility", "PublicProfile")) {
            id = call.segments[call.segments.length - 2];
        }
        for (JsonObject f : call.store.facilities.values()) {
            if ((url != null && f.has("url") && url.equalsIgnoreCase(f.get("url").getAsString()))
                    || (url == null && f.get("id").getAsString().equals(id))) {
                return StandInServer.Reply.envelope(f, null);
            }
        }
        // a chain's own profile, by its id (the facilities' chainFacilityId)
        if (url == null && id != null && call.store.chains.containsKey(id)) {
            return StandInServer.Reply.envelope(call.store.chains.get(id), null);
        }
        return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
    }

    /** Facilities within "range" km (default 50) of latitude/longitude, nearest first, with distanceInKm. */
    private StandInServer.Reply facilitiesByPlace(StandInServer.Call call) {
        double lat = call.body.get("latitude").getAsDouble();
        double lon = call.body.get("longitude").getAsDouble();
        double range = call.integer("range") == null ? 50 : call.integer("range");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : call.store.facilities.values()) {
            double km = distanceKm(lat, lon, f.get("latitude").getAsDouble(), f.get("longitude").getAsDouble());
            if (km <= range) {
                JsonObject copy = f.deepCopy();
                copy.addProperty("distanceInKm", (int) Math.round(km));
                out.add(copy);
            }
        }
        out.sort(Comparator.comparingInt(o -> o.get("distanceInKm").getAsInt()));
        return StandInServer.Reply.envelope(items(out), null);
    }

    /** A facility search's result: the facilities found under "items". */
    private static Map<String, Object> items(List<JsonObject> facilities) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", facilities);
        return result;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The user's reference data and facility data: the languages of the seed (names from the
     * JVM's locales), the JVM's time zones, the staff (coaches) of the user's facilities, a
     * facility's tiles and the actions the user recorded there, and whether the user is a member.
     */
    /** GetUserParams answers the user's settings; SetUserParams stores the "params" sent, key by key. */
    private StandInServer.Reply userParams(StandInServer.Call call) {
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (call.last().equalsIgnoreCase("SetUserParams")) {
            JsonObject sent = call.body.has("params") ? call.body.getAsJsonObject("params") : new JsonObject();
            for (String key : sent.keySet()) {
                u.params.put(key, sent.get(key).getAsString());
            }
            return StandInServer.Reply.envelope(true, null);
        }
        return StandInServer.Reply.envelope(new LinkedHashMap<>(u.params), null);
    }

    private StandInServer.Reply userData(StandInServer.Call call) {
        String method = call.last();
        if (!(method.equalsIgnoreCase("GetAvailableLanguages") || method.equalsIgnoreCase("GetAvailableTimeZones")
                || method.equalsIgnoreCase("GetCoach") || method.equalsIgnoreCase("GetCoaches")
                || method.equalsIgnoreCase("GetFacilityTiles") || method.equalsIgnoreCase("MyFacilityActions")
                || method.equalsIgnoreCase("SaveFacilityUserAction") || method.equalsIgnoreCase("GetFacilityUserStatus"))) {
            return null;
        }
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (method.equalsIgnoreCase("GetAvailableLanguages")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject l : call.store.languages.values()) {
                java.util.Locale locale = java.util.Locale.forLanguageTag(l.get("culture").getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.get("id").getAsInt());
                m.put("name", locale.getDisplayLanguage(java.util.Locale.ENGLISH));
                m.put("nativeName", locale.getDisplayLanguage(locale));
                m.put("twoLetterISOLanguageName", locale.getLanguage());
                m.put("threeLetterISOLanguageName", locale.getISO3Language());
                m.put("defaultCulture", locale.toLanguageTag());
                m.put("localizedContentColumnName", locale.getLanguage().toUpperCase(java.util.Locale.ROOT));
                out.add(m);
            }
            return StandInServer.Reply.envelope(out, null);
        }
        if (method.equalsIgnoreCase("GetAvailableTimeZones")) {
            // ids by the sorted order of the JVM's zone ids, so the same zone keeps its id
            String[] ids = java.util.TimeZone.getAvailableIDs();
            java.util.Arrays.sort(ids);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                java.util.TimeZone zone = java.util.TimeZone.getTimeZone(ids[i]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("timeZoneId", i + 1);
                m.put("name", ids[i]);
                m.put("windowsId", zone.getDisplayName(false, java.util.TimeZone.LONG, java.util.Locale.ENGLISH));
                m.put("baseUtcOffset", zone.getRawOffset() / 60000);
                out.add(m);
            }
            return StandInServer.Reply.envelope(out, null);
        }
        if (method.equalsIgnoreCase("GetCoach")) {
            String userId = call.str("userId");
            for (JsonObject s : call.store.staff.values()) {
                if (s.get("userId").getAsString().equals(userId)) {
                    return StandInServer.Reply.envelope(coach(call.store, s), null);
                }
            }
            return StandInServer.Reply.error(404, "StaffNotFound", "No such staff member");
        }
        if (method.equalsIgnoreCase("GetCoaches")) {
            String facilityId = call.str("facilityId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject s : call.store.staff.values()) {
                String at = s.get("facilityId").getAsString();
                if (facilityId != null ? facilityId.equals(at) : u.facilityIds.contains(at)) {
                    out.add(coach(call.store, s));
                }
            }
            return StandInServer.Reply.envelope(out, null);
        }
        String facilityId = call.str("facilityId");
        if (facilityId == null || !call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        if (method.equalsIgnoreCase("GetFacilityUserStatus")) {
            return StandInServer.Reply.envelope(u.facilityIds.contains(facilityId), null);
        }
        if (method.equalsIgnoreCase("GetFacilityTiles")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : call.store.tiles.values()) {
                if (facilityId.equals(t.get("facilityId").getAsString())) {
                    JsonObject tile = t.deepCopy();
                    for (String text : new String[]{"type", "title", "description", "pictureUrl", "actionType", "action",
                            "header", "descriptionSharingPage"}) {
                        if (!tile.has(text)) tile.addProperty(text, "");
                    }
                    if (!tile.has("isVisible")) tile.addProperty("isVisible", true);
                    if (!tile.has("isClickable")) tile.addProperty("isClickable", true);
                    if (!tile.has("promotionalPics")) tile.add("promotionalPics", new com.google.gson.JsonArray());
                    tile.addProperty("lastUpdate", System.currentTimeMillis());
                    out.add(tile);
                }
            }
            out.sort(Comparator.comparingInt(o -> o.has("position") ? o.get("position").getAsInt() : 0));
            return StandInServer.Reply.envelope(out, null);
        }
        java.util.LinkedHashSet<String> actions = u.facilityActions.computeIfAbsent(facilityId, k -> new java.util.LinkedHashSet<>());
        if (method.equalsIgnoreCase("SaveFacilityUserAction")) {
            String action = call.str("userAction");
            if (action == null || action.trim().isEmpty()) {
                return StandInServer.Reply.error(400, "InvalidAction", "userAction is required");
            }
            actions.add(action);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("facilityId", facilityId);
        out.put("facilitiesUserActions", new ArrayList<>(actions));
        return StandInServer.Reply.envelope(out, null);
    }

    /**
     * A staff member as the user profile of a coach, with the facility the coach works at; a coach
     * who signed up in the app with the staff e-mail is that app user.
     */
    private static Map<String, Object> coach(Store store, JsonObject s) {
        Map<String, Object> c = new LinkedHashMap<>();
        Store.User account = s.has("email") ? store.userByEmail(s.get("email").getAsString()) : null;
        c.put("staffId", s.get("id").getAsString());
        c.put("facilityId", s.get("facilityId").getAsString());
        c.put("userId", account != null ? account.id : s.get("userId").getAsString());
        c.put("firstName", s.get("firstName").getAsString());
        c.put("lastName", s.get("lastName").getAsString());
        c.put("displayFullName", s.get("firstName").getAsString() + " " + s.get("lastName").getAsString());
        c.put("coachFacility", store.facilities.get(s.get("facilityId").getAsString()));
        return c;
    }
}
