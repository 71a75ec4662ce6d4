/*
 * Stand-in for the end-user REST API (api_base_url, end_user_api_base_url, service_api_base_url)
 * that app.api2.EndUserClient and app.qrcode.ServiceClient call: GET enduser/facility (by
 * facilityId or facilityUrl), GET enduser/facility/{id}/user-details (the member as the facility
 * knows them), POST enduser/barcode and GET enduser/facility/{id}/barcode (the membership barcode,
 * kept per member; isAuto issues one when none is kept), GET v1/enduser/onetimetoken (a fresh
 * session token and a one-time password), GET v1/facilities/{id}/accesscode (a code for the
 * entrance reader, valid 60 s) and POST v1/qrcode/access (a scanned entrance QR code: 200 when it
 * is the entrance of one of the facilityIds that the user is a member of, else 403 with message
 * and pictureUrl). These clients send the account's name as their bearer: a signed-in user's email
 * (or a token) names the user.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class EndUserArea implements StandInServer.Area {

    private final SecureRandom random = new SecureRandom();
    /** "facilityId|userId" to the member's barcode. */
    private final Map<String, String> barcodes = new HashMap<>();

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        String[] s = call.segments;
        boolean endUser = s.length >= 2 && s[0].equals("enduser") && (s[1].equals("facility") || s[1].equals("barcode"));
        boolean v1 = s.length >= 3 && s[0].equals("v1") && (s[1].equals("enduser") && s[2].equals("onetimetoken")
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
