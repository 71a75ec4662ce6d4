/*
 * Stand-in for the biometrics REST service (POST Biometrics/User/{userId}/SaveBiometricMeasurement
 * and .../LastBiometricsMeasurements, the app's UserBiometricsClient): a signed-in user's measured
 * biometrics kept in memory; for each biometric, its latest value is its source and all its values,
 * newest first, its value group. Only the user named in the path (by id, or by the session token that
 * the legacy clients put there) may read or add to it.
 * BiometricTrendsNEW gives one biometric's values as its trend points, oldest first. A value's display
 * text has at most two decimals.
 * MeasurementsDescriptorList and MeasurementDescriptorDetails give the measurements the facility offers
 * (seed.json measureCategories and measurements); a saved measurement (userMeasurementId) is read with
 * MeasurementDetails, changed with UpdateMeasurement and removed whole with DeleteMeasurement.
 * SaveWeight and SaveHeight set the user's profile weight (kg) and height (cm).
 * GetLastMeasurements (app.user.remote.UserService) gives, for each biometric type asked for
 * (types, e.g. FCMax), the user's latest value of it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class BiometricsArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        String method = call.last();
        if (!call.rpc("Biometrics", "User", method) || !METHODS.contains(method.toLowerCase(Locale.ROOT))) {
            return null;
        }
        String userId = call.userId();
        String named = call.segments[call.segments.length - 2];
        if (userId == null || !(userId.equals(named) || userId.equals(call.store.userIdForToken(named)))) {
            return StandInServer.Reply.unauthorized();
        }
        List<JsonObject> measures = call.store.biometrics.computeIfAbsent(userId, k -> new ArrayList<>());
        switch (method.toLowerCase(Locale.ROOT)) {
            case "savebiometricmeasurement": return save(call, measures);
            case "biometrictrendsnew": return trend(call.store, call.str("biometricDescriptorId"), measures);
            case "lastbiometricsmeasurements": return last(call.store, measures);
            case "measurementsdescriptorlist":
                JsonObject list = new JsonObject();
                list.add("categories", StandInServer.GSON.toJsonTree(call.store.measureCategories.values()));
                list.add("measurements", StandInServer.GSON.toJsonTree(call.store.measurements.values()));
                return StandInServer.Reply.envelope(list, null);
            case "measurementdescriptordetails":
                JsonObject descriptor = call.store.measurements.get(String.valueOf(call.str("measurementDescriptorId")));
                return descriptor == null ? StandInServer.Reply.error(404, "MeasurementNotFound", "No such measurement")
                        : StandInServer.Reply.envelope(descriptor, null);
            case "saveweight":
            case "saveheight":
                return profile(call);
            case "getlastmeasurements":
                return lastOfTypes(call, measures);
            default:
                return measurement(call, measures);
        }
    }

    private static final List<String> METHODS = Arrays.asList("savebiometricmeasurement", "biometrictrendsnew",
            "lastbiometricsmeasurements", "measurementsdescriptorlist", "measurementdescriptordetails",
            "measurementdetails", "updatemeasurement", "deletemeasurement", "saveweight", "saveheight",
            "getlastmeasurements");

    /** The seeded biometric with this id (a copy: name, type, category, unit, range), or one with the id alone. */
    private static JsonObject seeded(Store store, String biometricId) {
        for (JsonObject measurement : store.measurements.values()) {
            for (JsonElement b : measurement.getAsJsonArray("biometrics")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(biometricId)) {
                    return b.getAsJsonObject().deepCopy();
                }
            }
        }
        JsonObject bare = new JsonObject();
        bare.addProperty("id", biometricId);
        return bare;
    }

    /**
     * SaveWeight and SaveHeight: the profile's value. Answered, as the cloud sync reads the legacy
     * services, with the data and no errors list.
     */
    private StandInServer.Reply profile(StandInServer.Call call) {
        Store.User u = call.store.user(call.userId());
        boolean weight = call.last().equalsIgnoreCase("SaveWeight");
        JsonElement value = call.body.get(weight ? "weight" : "height");
        if (value == null || value.isJsonNull()) {
            return StandInServer.Reply.error(400, "InvalidValue", "No value given");
        }
        if (weight) {
            u.weight = value.getAsDouble();
        } else {
            u.height = value.getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("data", true);
        return new StandInServer.Reply(200, o);
    }

    /** MeasurementDetails, UpdateMeasurement and DeleteMeasurement of one of the user's saved measurements. */
    private StandInServer.Reply measurement(StandInServer.Call call, List<JsonObject> measures) {
        String id = String.valueOf(call.str("userMeasurementId"));
        List<JsonObject> parts = new ArrayList<>();
        for (JsonObject m : measures) {
            if (m.get("userMeasurementId").getAsString().equals(id)) {
                parts.add(m);
            }
        }
        if (parts.isEmpty()) {
            return StandInServer.Reply.error(404, "MeasurementNotFound", "No such measurement");
        }
        if (call.last().equalsIgnoreCase("DeleteMeasurement")) {
            measures.removeAll(parts);
            return StandInServer.Reply.envelope(true, null);
        }
        if (call.last().equalsIgnoreCase("UpdateMeasurement")) {
            Date measuredOn;
            try {
                measuredOn = call.body.has("measurementDate")
                        ? StandInServer.GSON.fromJson(call.body.get("measurementDate"), Date.class) : null;
            } catch (JsonParseException e) {
                return StandInServer.Reply.error(400, "InvalidDate", "measurementDate is not a date");
            }
            JsonArray sent = call.body.has("biometrics") ? call.body.getAsJsonArray("biometrics") : new JsonArray();
            for (JsonElement e : sent) {
                JsonObject b = e.getAsJsonObject();
                for (JsonObject m : parts) {
                    if (m.get("biometricDescriptorId").getAsString().equals(b.get("id").getAsString())) {
                        m.addProperty("value", b.get("value").getAsDouble());
                        if (b.has("unit") && !b.get("unit").isJsonNull()) m.add("unit", b.get("unit"));
                    }
                }
            }
            if (measuredOn != null) {
                for (JsonObject m : parts) m.addProperty("measuredOn", measuredOn.getTime());
            }
        }
        JsonArray biometrics = new JsonArray();
        for (JsonObject m : parts) {
            biometrics.add(seeded(call.store, m.get("biometricDescriptorId").getAsString()));
        }
        JsonObject detail = new JsonObject();
        detail.add("measureDescriptorId", parts.get(0).get("measureDescriptorId"));
        detail.add("biometrics", biometrics);
        return StandInServer.Reply.envelope(detail, null);
    }

    /** The latest value of each biometric type asked for (types) that the user has one of. */
    private StandInServer.Reply lastOfTypes(StandInServer.Call call, List<JsonObject> measures) {
        JsonArray out = new JsonArray();
        for (JsonElement type : call.body.has("types") ? call.body.getAsJsonArray("types") : new JsonArray()) {
            JsonObject latest = null;
            for (JsonObject m : measures) {
                if (m.get("biometricDescriptorId").getAsString().equals(type.getAsString())
                        && (latest == null || m.get("measuredOn").getAsLong() > latest.get("measuredOn").getAsLong())) {
                    latest = m;
                }
            }
            if (latest != null) {
                JsonObject source = new JsonObject();
                source.add("type", type);
                source.add("biometricDescriptorId", type);
                source.add("value", latest.get("value"));
                source.add("originalValue", latest.get("value"));
                source.add("um", latest.get("unit"));
                source.add("measuredOn", latest.get("measuredOn"));
                out.add(source);
            }
        }
        return StandInServer.Reply.envelope(out, null);
    }

    /** The biometric's values, oldest first, with the biometric (its id and the unit of its latest value). */
    private StandInServer.Reply trend(Store store, String biometricId, List<JsonObject> measures) {
        List<JsonObject> values = new ArrayList<>();
        for (JsonObject m : measures) {
            if (m.get("biometricDescriptorId").getAsString().equals(biometricId)) {
                values.add(m);
            }
        }
        values.sort(Comparator.comparingLong((JsonObject m) -> m.get("measuredOn").getAsLong()));
        JsonObject biometric = seeded(store, biometricId);
        if (!values.isEmpty() && !values.get(values.size() - 1).get("unit").isJsonNull()) {
            JsonObject unit = new JsonObject();
            unit.add("unitType", values.get(values.size() - 1).get("unit"));
            biometric.add("unit", unit);
            JsonObject measureInfo = biometric.has("measureInfo") ? biometric.getAsJsonObject("measureInfo") : new JsonObject();
            measureInfo.add("unitOfMeasure", values.get(values.size() - 1).get("unit"));
            biometric.add("measureInfo", measureInfo);
        }
        JsonArray points = new JsonArray();
        for (JsonObject m : values) {
            JsonObject point = new JsonObject();
            point.add("userMeasurementId", m.get("userMeasurementId"));
            point.add("date", m.get("measuredOn"));
            point.add("value", m.get("value"));
            point.addProperty("displayValue", display(m.get("value").getAsDouble()));
            // the user's own measures: each may be changed or deleted
            point.addProperty("canModify", true);
            point.addProperty("canDelete", true);
            points.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("biometricDescriptor", biometric);
        data.add("points", points);
        return StandInServer.Reply.envelope(data, null);
    }

    /** A value's display text, as the app shows values: at most two decimals (23.5494 as "23.55"). */
    private static String display(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    private StandInServer.Reply save(StandInServer.Call call, List<JsonObject> measures) {
        Date measuredOn;
        try {
            measuredOn = call.body.has("measurementDate")
                    ? StandInServer.GSON.fromJson(call.body.get("measurementDate"), Date.class) : new Date();
        } catch (JsonParseException e) {
            return StandInServer.Reply.error(400, "InvalidDate", "measurementDate is not a date");
        }
        String measurementId = UUID.randomUUID().toString();
        JsonArray biometrics = call.body.has("biometrics") ? call.body.getAsJsonArray("biometrics") : new JsonArray();
        for (JsonElement e : biometrics) {
            JsonObject b = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("userMeasurementId", measurementId);
            m.addProperty("measureDescriptorId", call.str("measureDescriptorId"));
            m.addProperty("biometricDescriptorId", b.get("id").getAsString());
            m.addProperty("value", b.get("value").getAsDouble());
            m.addProperty("unit", b.has("unit") && !b.get("unit").isJsonNull() ? b.get("unit").getAsString() : null);
            m.addProperty("measuredOn", measuredOn.getTime());
            measures.add(m);
        }
        return StandInServer.Reply.envelope(measurementId, null);
    }

    private StandInServer.Reply last(Store store, List<JsonObject> measures) {
        Map<String, List<JsonObject>> byBiometric = new LinkedHashMap<>();
        for (JsonObject m : measures) {
            byBiometric.computeIfAbsent(m.get("biometricDescriptorId").getAsString(), k -> new ArrayList<>()).add(m);
        }
        JsonArray sources = new JsonArray();
        JsonArray valueGroups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> entry : byBiometric.entrySet()) {
            // newest first; of two taken at the same time (dates go in whole seconds) the one saved later
            List<JsonObject> values = new ArrayList<>(entry.getValue());
            Collections.reverse(values);
            values.sort(Comparator.comparingLong((JsonObject m) -> m.get("measuredOn").getAsLong()).reversed());
            JsonObject latest = values.get(0);
            JsonObject source = seeded(store, entry.getKey());
            if (source.has("categoryType")) source.add("category", source.get("categoryType"));
            source.addProperty("biometricDescriptorId", entry.getKey());
            source.add("value", latest.get("value"));
            source.add("originalValue", latest.get("value"));
            source.add("um", latest.get("unit"));
            source.add("measuredOn", latest.get("measuredOn"));
            sources.add(source);
            JsonArray items = new JsonArray();
            for (JsonObject m : values) {
                JsonObject item = new JsonObject();
                item.add("measuredOn", m.get("measuredOn"));
                item.add("value", m.get("value"));
                item.addProperty("displayValue", display(m.get("value").getAsDouble()));
                items.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", entry.getKey());
            group.add("values", items);
            valueGroups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("sources", sources);
        data.add("valueGroups", valueGroups);
        return StandInServer.Reply.envelope(data, null);
    }
}
