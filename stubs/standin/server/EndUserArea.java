/*
 * Stand-in for the end-user REST API (api_base_url, end_user_api_base_url, service_api_base_url)
 * that app.api2.EndUserClient and app.qrcode.ServiceClient call: GET enduser/facility (by
 * facilityId or facilityUrl), GET enduser/facility/{id}/user-details (the member as the facility
 * knows them), POST enduser/barcode and GET enduser/facility/{id}/barcode (the membership barcode,
 * kept per member; isAuto issues one when none is kept), GET v1/enduser/onetimetoken (a fresh
 * session token and a one-time password), GET v1/facilities/{id}/accesscode (a code for the
 * entrance reader, valid 60 s) and POST v1/qrcode/access (a scanned entrance QR code: 200 when it
 * is the entrance of one of the facilityIds that the user is a member of, else 403 with message
 * and pictureUrl), the core calls of app.core.CoreService: GET enduser/countries (the countries
 * that Java's locales know, with their measurement system and main language), POST enduser/log
 * (a line of the app's log, kept), POST enduser/sharecontacts (the lead-generation form: the
 * signed-in user's contacts handed to a known facility, kept) and GET v1/enduser/tgappaccesslink
 * (a link that opens a joined facility's training app for the user). These clients send the
 * account's name as their bearer: a signed-in user's email (or a token) names the user.
 * GET User/{facilityId}/HasPrescribedSurvey (app.survey.SurveyApi): the survey that the facility
 * prescribes to its members (seed.json facility "prescribedSurvey": templateId, templateVersionId),
 * none to others.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class EndUserArea implements StandInServer.Area {

    private final SecureRandom random = new SecureRandom();
    /** "facilityId|userId" to the member's barcode. */
    private final Map<String, String> barcodes = new HashMap<>();
    /** The app's log lines (POST enduser/log), oldest first. */
    final List<JsonObject> logs = new ArrayList<>();
    /** The contact forms sent (POST enduser/sharecontacts), with the sender's user id. */
    final List<JsonObject> sharedContacts = new ArrayList<>();

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        String[] s = call.segments;
        if ("GET".equals(call.method) && s.length == 3 && s[0].equals("User") && s[2].equals("HasPrescribedSurvey")) {
            return prescribedSurvey(call, s[1]);
        }
        if (s.length == 2 && s[0].equals("enduser") && (s[1].equals("countries") || s[1].equals("log") || s[1].equals("sharecontacts"))) {
            return core(call, s[1]);
        }
        boolean endUser = s.length >= 2 && s[0].equals("enduser") && (s[1].equals("facility") || s[1].equals("barcode"));
        boolean v1 = s.length >= 3 && s[0].equals("v1") && (s[1].equals("enduser") && (s[2].equals("onetimetoken") || s[2].equals("tgappaccesslink"))
                || s[1].equals("facilities") && s.length == 4 && s[3].equals("accesscode")
                || s[1].equals("qrcode") && s[2].equals("access"));
        if (!endUser && !v1) {
            return null;
        }
        String userId = call.bearer == null ? null : call.store.userIdForAccount(call.bearer);
        Store.User u = call.store.user(userId);
        boolean facilityLookup = "GET".equals(call.method) && s.length == 2 && s[1].equals("facility");
        if (u == null && !facilityLookup) {
            return StandInServer.Reply.unauthorized();
        }
        if (v1) {
            if (s[1].equals("enduser") && s[2].equals("tgappaccesslink")) {
                return tgAppAccessLink(call, u);
            }
            if (s[1].equals("enduser")) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("token", call.store.issueToken(u.id));
                t.put("otp", String.format("%06d", random.nextInt(1_000_000)));
                return StandInServer.Reply.ok(t);
            }
            return s[1].equals("facilities") ? accessCode(call, u, s[2]) : qrAccess(call, u);
        }
        if ("POST".equals(call.method) && s.length == 2 && s[1].equals("barcode")) {
            String facilityId = call.str("facilityId");
            String barcode = call.str("barcode");
            if (facilityId == null || !u.facilityIds.contains(facilityId) || barcode == null || barcode.trim().isEmpty()) {
                return StandInServer.Reply.error(400, "InvalidBarcode", "A barcode of a joined facility is required");
            }
            barcodes.put(facilityId + "|" + u.id, barcode.trim());
            return new StandInServer.Reply(200, new JsonObject());
        }
        if (!"GET".equals(call.method)) {
            return null;
        }
        if (s.length == 2) {
            String id = call.query.get("facilityId");
            String url = call.query.get("facilityUrl");
            for (JsonObject f : call.store.facilities.values()) {
                if (id != null ? f.get("id").getAsString().equals(id) : url != null && f.has("url") && url.equalsIgnoreCase(f.get("url").getAsString())) {
                    return new StandInServer.Reply(200, f);
                }
            }
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        String facilityId = s[2];
        if (!u.facilityIds.contains(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityUserNotFound", "The user is not a member of this facility");
        }
        if (s.length == 4 && s[3].equals("user-details")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", facilityId + ":" + u.id);
            d.put("userId", u.id);
            d.put("facilityId", facilityId);
            d.put("email", u.email);
            d.put("firstName", u.firstName);
            d.put("lastName", u.lastName);
            d.put("nickname", u.nickName);
            d.put("gender", u.gender);
            d.put("status", "Active");
            d.put("groups", new int[0]);
            return StandInServer.Reply.envelope(d, null);
        }
        if (s.length == 4 && s[3].equals("barcode")) {
            String key = facilityId + "|" + u.id;
            if (!barcodes.containsKey(key) && Boolean.parseBoolean(call.query.get("isAuto"))) {
                barcodes.put(key, String.format("%012d", (long) (random.nextDouble() * 1e12)));
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("barcode", barcodes.get(key));
            return StandInServer.Reply.ok(b);
        }
        return null;
    }

    /** CoreService's calls: the country list (anyone), a log line (anyone), the contact form (signed-in users). */
    private StandInServer.Reply core(StandInServer.Call call, String what) {
        if (what.equals("countries")) {
            if (!"GET".equals(call.method)) {
                return null;
            }
            Map<String, String> language = new HashMap<>();
            for (Locale l : Locale.getAvailableLocales()) {
                if (!l.getCountry().isEmpty() && !l.getLanguage().isEmpty()) {
                    language.putIfAbsent(l.getCountry(), l.getLanguage());
                }
            }
            List<Map<String, Object>> countries = new ArrayList<>();
            int id = 0;
            for (String iso : Locale.getISOCountries()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", ++id);
                // the countries that do not use the metric system
                c.put("measurementSystem", iso.equals("US") || iso.equals("LR") || iso.equals("MM") ? "Imperial" : "Metric");
                c.put("policyStatementURL", null);
                c.put("sfdcCountryId", iso);
                c.put("twoLetterISOCountryName", iso);
                c.put("twoLetterISOMainLanguageName", language.getOrDefault(iso, "en"));
                countries.add(c);
            }
            return StandInServer.Reply.envelope(countries, null);
        }
        if (!"POST".equals(call.method) || call.body == null) {
            return StandInServer.Reply.error(400, "InvalidRequest", "A JSON body is required");
        }
        if (what.equals("log")) {
            synchronized (logs) {
                logs.add(call.body.deepCopy());
            }
            return new StandInServer.Reply(200, new JsonObject());
        }
        Store.User u = call.store.user(call.bearer == null ? null : call.store.userIdForAccount(call.bearer));
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        String facilityId = call.str("facilityId");
        if (facilityId == null || !call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        String email = call.str("email");
        String phone = call.str("phoneNumber");
        if ((email == null || !email.contains("@")) && (phone == null || phone.trim().isEmpty())) {
            return StandInServer.Reply.error(400, "ContactRequired", "An e-mail address or a phone number is required");
        }
        JsonObject form = call.body.deepCopy();
        form.addProperty("userId", u.id);
        synchronized (sharedContacts) {
            sharedContacts.add(form);
        }
        return new StandInServer.Reply(200, new JsonObject());
    }

    /** The link that opens the training app at a facility the user joined. */
    private StandInServer.Reply tgAppAccessLink(StandInServer.Call call, Store.User u) {
        String facilityId = call.query.get("facilityId");
        JsonObject f = facilityId == null ? null : call.store.facilities.get(facilityId);
        if (f == null) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        if (!u.facilityIds.contains(facilityId)) {
            return StandInServer.Reply.error(403, "NotAMember", "The user is not a member of this facility");
        }
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("shortLink", StandInServer.baseUrl() + "/tgapp/" + (f.has("url") ? f.get("url").getAsString() : facilityId)
                + "?token=" + call.store.issueToken(u.id));
        return StandInServer.Reply.ok(link);
    }

    /** A new code for the facility's entrance reader, valid for 60 seconds, for members only. */
    private StandInServer.Reply accessCode(StandInServer.Call call, Store.User u, String facilityId) {
        if (!call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        if (!u.facilityIds.contains(facilityId)) {
            return StandInServer.Reply.error(403, "NotAMember", "The user is not a member of this facility");
        }
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("content", facilityId + ":" + u.id + ":" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
        code.put("expiration", Instant.now().plusSeconds(60).toString());
        code.put("size", 240.0);
        return StandInServer.Reply.ok(code);
    }

    private StandInServer.Reply prescribedSurvey(StandInServer.Call call, String facilityId) {
        Store.User u = call.store.user(call.bearer == null ? null : call.store.userIdForAccount(call.bearer));
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonObject facility = call.store.facilities.get(facilityId);
        if (facility == null) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        JsonObject survey = new JsonObject();
        boolean prescribed = u.facilityIds.contains(facilityId) && facility.has("prescribedSurvey");
        JsonObject seeded = prescribed ? facility.getAsJsonObject("prescribedSurvey") : new JsonObject();
        survey.addProperty("hasPrescribedSurvey", prescribed);
        survey.addProperty("templateId", prescribed ? seeded.get("templateId").getAsString() : "");
        survey.addProperty("templateVersionId", prescribed ? seeded.get("templateVersionId").getAsString() : "");
        return StandInServer.Reply.envelope(survey, null);
    }

    /** Access through the entrance whose QR code was scanned: a member of its facility, named in facilityIds, goes in. */
    private StandInServer.Reply qrAccess(StandInServer.Call call, Store.User u) {
        String qrCode = call.str("QRCode");
        String ids = call.query.getOrDefault("facilityIds", "");
        for (JsonObject f : call.store.facilities.values()) {
            if (!f.has("entranceQrCodes")) {
                continue;
            }
            for (JsonElement gate : f.getAsJsonArray("entranceQrCodes")) {
                if (gate.getAsString().equals(qrCode)) {
                    String facilityId = f.get("id").getAsString();
                    Map<String, Object> r = new LinkedHashMap<>();
                    if (Arrays.asList(ids.split(",")).contains(facilityId) && u.facilityIds.contains(facilityId)) {
                        r.put("result", "Allowed");
                        r.put("message", "Welcome to " + f.get("name").getAsString());
                        r.put("pictureUrl", null);
                        return StandInServer.Reply.ok(r);
                    }
                    r.put("message", "No membership of " + f.get("name").getAsString() + " lets you in");
                    r.put("pictureUrl", "");
                    return new StandInServer.Reply(403, StandInServer.GSON.toJsonTree(r));
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("message", "This QR code opens no entrance");
        r.put("pictureUrl", "");
        return new StandInServer.Reply(403, StandInServer.GSON.toJsonTree(r));
    }
}
