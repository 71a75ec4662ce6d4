/*
 * Stand-in for the training server's equipment calls (workout_base_url), as
 * app.training.service.WorkoutApi posts them: Training/Application/{app}/EquipmentTags,
 * GetEquipmentLastUpdate and Equipments, Training/Equipment/{app}/Details (an equipment found by its
 * code: the code an NFC tag or QR code gives), Training/PhysicalActivity/{app}/Details and
 * Training/Facility/{facilityId}/CheckActivity (a physical activity checked in at a facility).
 * GET qrcode/?qr= (trainings_url; app.training3.TrainingsService) reads the QR code stuck on a
 * piece of equipment at a facility (equipment.json "qrCodes"): Ok with the facility and the
 * equipment, the signed-in user (if any) joining that facility; an unknown code answers NotFound.
 * The equipment comes from equipment.json beside the seed; the tags are worked out from it:
 * each tag lists the codes of the equipment that carries it, and "tags" holds the codes of the
 * equipment with an NFC tag. Check-ins are kept in memory while the server runs, with the member
 * who checked in.
 * Training/Facility/{facilityId}/GetOnlineEquipments lists the facility's connected machines
 * ("units": serial is the equipment code, enabled says the machine is in use), and the CMS's
 * equipment search (POST cms/equipment/search, cms_base_url) gives the equipment categories that
 * carry one of the request's tags, from..to.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EquipmentArea implements StandInServer.Area {

    /** The equipment by code, in the file's order. */
    private final Map<String, JsonObject> equipment = new LinkedHashMap<>();
    private final Map<String, JsonObject> activities = new LinkedHashMap<>();
    /** The equipment QR codes by serial: the equipment's code and the facility it stands in. */
    private final Map<String, JsonObject> qrCodes = new LinkedHashMap<>();
    private final JsonArray units = new JsonArray();
    private final JsonArray cmsCategories = new JsonArray();
    /** The check-ins made without a user (a user's go with the user): facility, activity, duration. */
    private final List<Map<String, Object>> checkIns = new ArrayList<>();
    /** When the equipment list last changed: the time it was loaded. */
    private final long lastUpdate = System.currentTimeMillis();

    EquipmentArea(Path seed) throws IOException {
        Path file = seed.resolveSibling("equipment.json");
        if (!Files.exists(file)) {
            return;
        }
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("equipment")) {
            equipment.put(e.getAsJsonObject().get("itemCode").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("physicalActivities")) {
            activities.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        if (root.has("qrCodes")) {
            for (JsonElement e : root.getAsJsonArray("qrCodes")) {
                qrCodes.put(e.getAsJsonObject().get("serial").getAsString(), e.getAsJsonObject());
            }
        }
        if (root.has("units")) units.addAll(root.getAsJsonArray("units"));
        if (root.has("cmsCategories")) cmsCategories.addAll(root.getAsJsonArray("cmsCategories"));
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if ("GET".equals(call.method) && call.segments.length == 1 && call.segments[0].equals("qrcode")) {
            return qrCode(call);
        }
        if (call.rpc("Training", "Application", "EquipmentTags")) {
            return StandInServer.Reply.envelope(tags(), null);
        }
        if (call.rpc("Training", "Application", "GetEquipmentLastUpdate")) {
            JsonObject o = new JsonObject();
            o.addProperty("time", lastUpdate);
            return StandInServer.Reply.envelope(o, null);
        }
        if (call.rpc("Training", "Application", "Equipments")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : equipment.values()) {
                out.add(model(e));
            }
            return StandInServer.Reply.envelope(out, null);
        }
        if (call.rpc("Training", "Equipment", "Details")) {
            String code = call.str("equipmentCode");
            JsonObject e = code == null ? null : equipment.get(normalise(code));
            if (e == null) {
                return StandInServer.Reply.error(404, "EquipmentNotFound", "No equipment with code " + code);
            }
            JsonObject o = new JsonObject();
            o.add("code", e.get("itemCode"));
            o.add("name", e.get("name"));
            return StandInServer.Reply.envelope(o, null);
        }
        if (call.rpc("Training", "PhysicalActivity", "Details")) {
            JsonObject a = activities.get(String.valueOf(call.str("physicalActivityId")));
            return a == null ? StandInServer.Reply.error(404, "PhysicalActivityNotFound", "No such physical activity")
                    : StandInServer.Reply.envelope(a, null);
        }
        if (call.rpc("Training", "Facility", "GetOnlineEquipments")) {
            return onlineEquipments(call);
        }
        if ("POST".equals(call.method) && call.path.replaceAll("^/+|/+$", "").equals("cms/equipment/search")) {
            return searchCategories(call);
        }
        if (call.rpc("Training", "Facility", "CheckActivity")) {
            return checkIn(call);
        }
        return null;
    }

    private StandInServer.Reply qrCode(StandInServer.Call call) {
        String serial = call.query.get("qr");
        JsonObject qr = serial == null ? null : qrCodes.get(serial);
        JsonObject o = new JsonObject();
        o.addProperty("serial", serial);
        JsonObject facility = qr == null ? null : call.store.facilities.get(qr.get("facilityId").getAsString());
        JsonObject e = qr == null ? null : equipment.get(qr.get("itemCode").getAsString());
        if (facility == null || e == null) {
            o.addProperty("type", "NotFound");
            return StandInServer.Reply.envelope(o, null);
        }
        String userId = call.userId();
        if (userId != null) {
            call.store.user(userId).facilityIds.add(facility.get("id").getAsString());
        }
        o.addProperty("type", "Ok");
        o.addProperty("isKiosk", false);
        o.add("facilityId", facility.get("id"));
        o.add("facility", facility.get("name"));
        o.add("name", e.get("name"));
        o.add("equipmentId", e.get("itemCode"));
        o.addProperty("equipmentCode", e.get("itemCode").getAsInt());
        return StandInServer.Reply.envelope(o, null);
    }

    private StandInServer.Reply onlineEquipments(StandInServer.Call call) {
        String facilityId = call.segments[call.segments.length - 2];
        if (call.userId() == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement u : units) {
            JsonObject unit = u.getAsJsonObject();
            JsonObject e = equipment.get(unit.get("itemCode").getAsString());
            if (!facilityId.equals(unit.get("facilityId").getAsString()) || e == null) continue;
            JsonObject o = new JsonObject();
            o.add("serial", unit.get("itemCode"));
            o.add("serialNumber", unit.get("serialNumber"));
            o.add("model", e.get("model"));
            o.add("enabled", unit.get("inUse"));
            // online: the machine reported just now
            o.addProperty("last", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("equipments", out);
        return StandInServer.Reply.envelope(data, null);
    }

    private StandInServer.Reply searchCategories(StandInServer.Call call) {
        if (call.userId() == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonArray wanted = call.body != null && call.body.has("tags") ? call.body.getAsJsonArray("tags") : new JsonArray();
        int from = call.integer("from") == null ? 0 : call.integer("from");
        int to = call.integer("to") == null ? Integer.MAX_VALUE : call.integer("to");
        JsonArray found = new JsonArray();
        for (JsonElement c : cmsCategories) {
            for (JsonElement tag : c.getAsJsonObject().getAsJsonArray("tag")) {
                if (wanted.contains(tag)) {
                    found.add(c);
                    break;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(to, found.size()); i++) page.add(found.get(i));
        JsonObject data = new JsonObject();
        data.add("equipments", page);
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", 200);
        reply.add("data", data);
        return StandInServer.Reply.ok(reply);
    }

    private StandInServer.Reply checkIn(StandInServer.Call call) {
        String facilityId = call.segments[call.segments.length - 2];
        String activityId = call.str("physicalActivityId");
        if (!call.store.facilities.containsKey(facilityId)) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        if (activityId == null || !activities.containsKey(activityId)) {
            return StandInServer.Reply.error(404, "PhysicalActivityNotFound", "No such physical activity");
        }
        Map<String, Object> checkIn = new LinkedHashMap<>();
        checkIn.put("facilityId", facilityId);
        checkIn.put("physicalActivityId", activityId);
        checkIn.put("duration", call.body != null && call.body.has("duration") ? call.body.get("duration").getAsDouble() : 0d);
        // the app's training client names the member by the account's name (or a token)
        String userId = call.bearer == null ? call.userId() : call.store.userIdForAccount(call.bearer);
        checkIn.put("userId", userId);
        // kept with the member who checked in; a call without a user in the area's list
        Store.User user = userId == null ? null : call.store.user(userId);
        List<Map<String, Object>> kept = user == null ? checkIns : user.activityCheckIns;
        synchronized (kept) {
            kept.add(checkIn);
        }
        return StandInServer.Reply.envelope(checkIn, null);
    }

    /** A code as a tag sends it may carry leading zeros ("01021"); the equipment keeps the plain number. */
    private static String normalise(String code) {
        String c = code.trim();
        try {
            return String.valueOf(Integer.parseInt(c));
        } catch (NumberFormatException e) {
            return c;
        }
    }

    private JsonObject tags() {
        Map<String, JsonArray> byTag = new LinkedHashMap<>();
        JsonArray nfcCodes = new JsonArray();
        for (JsonObject e : equipment.values()) {
            int code = e.get("itemCode").getAsInt();
            if (e.has("tags")) {
                for (JsonElement t : e.getAsJsonArray("tags")) {
                    byTag.computeIfAbsent(t.getAsString(), k -> new JsonArray()).add(code);
                }
            }
            if (e.has("nfc") && e.get("nfc").getAsBoolean()) {
                nfcCodes.add(String.valueOf(code));
            }
        }
        JsonObject lists = new JsonObject();
        byTag.forEach(lists::add);
        JsonObject o = new JsonObject();
        o.add("listsByTags", lists);
        o.add("tags", nfcCodes);
        return o;
    }

    /** The equipment as the app's EquipmentModel reads it. */
    private static JsonObject model(JsonObject e) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"name", "minWeight", "maxWeight", "itemCode", "brand", "model", "imageUrl"}) {
            if (e.has(k)) {
                m.add(k, e.get(k));
            }
        }
        m.addProperty("favourite", false);
        m.addProperty("primary", false);
        m.addProperty("planned", false);
        return m;
    }
}
