/*
 * Stand-in for the biometrics REST service (POST Biometrics/User/{userId}/SaveBiometricMeasurement
 * and .../LastBiometricsMeasurements, the app's UserBiometricsClient): a signed-in user's measured
 * biometrics kept in memory; for each biometric, its latest value is its source and all its values,
 * newest first, its value group. Only the user named in the path may read or add to it.
 * BiometricTrendsNEW gives one biometric's values as its trend points, oldest first.
 * GetLastMeasurements (app.user.remote.UserService) gives, for each biometric type asked for
 * (types, e.g. FCMax), the user's latest value of it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BiometricsArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        boolean save = call.rpc("Biometrics", "User", "SaveBiometricMeasurement");
        boolean trend = call.rpc("Biometrics", "User", "BiometricTrendsNEW");
        boolean ofTypes = call.rpc("Biometrics", "User", "GetLastMeasurements");
        if (!save && !trend && !ofTypes && !call.rpc("Biometrics", "User", "LastBiometricsMeasurements")) {
            return null;
        }
        String userId = call.userId();
        if (userId == null || !userId.equals(call.segments[call.segments.length - 2])) {
            return StandInServer.Reply.unauthorized();
        }
        List<JsonObject> measures = call.store.biometrics.computeIfAbsent(userId, k -> new ArrayList<>());
        if (ofTypes) {
            return lastOfTypes(call, measures);
        }
        return save ? save(call, measures) : trend ? trend(call.str("biometricDescriptorId"), measures) : last(measures);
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
    private StandInServer.Reply trend(String biometricId, List<JsonObject> measures) {
        List<JsonObject> values = new ArrayList<>();
        for (JsonObject m : measures) {
            if (m.get("biometricDescriptorId").getAsString().equals(biometricId)) {
                values.add(m);
            }
        }
        values.sort(Comparator.comparingLong((JsonObject m) -> m.get("measuredOn").getAsLong()));
        JsonObject biometric = new JsonObject();
        biometric.addProperty("id", biometricId);
        if (!values.isEmpty() && !values.get(values.size() - 1).get("unit").isJsonNull()) {
            JsonObject unit = new JsonObject();
            unit.add("unitType", values.get(values.size() - 1).get("unit"));
            biometric.add("unit", unit);
            JsonObject measureInfo = new JsonObject();
            measureInfo.add("unitOfMeasure", values.get(values.size() - 1).get("unit"));
            biometric.add("measureInfo", measureInfo);
        }
        JsonArray points = new JsonArray();
        for (JsonObject m : values) {
            JsonObject point = new JsonObject();
            point.add("userMeasurementId", m.get("userMeasurementId"));
            point.add("date", m.get("measuredOn"));
            point.add("value", m.get("value"));
            point.addProperty("displayValue", String.valueOf(m.get("value").getAsDouble()));
            points.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("biometricDescriptor", biometric);
        data.add("points", points);
        return StandInServer.Reply.envelope(data, null);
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

    private StandInServer.Reply last(List<JsonObject> measures) {
        Map<String, List<JsonObject>> byBiometric = new LinkedHashMap<>();
        for (JsonObject m : measures) {
            byBiometric.computeIfAbsent(m.get("biometricDescriptorId").getAsString(), k -> new ArrayList<>()).add(m);
        }
        JsonArray sources = new JsonArray();
        JsonArray valueGroups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> entry : byBiometric.entrySet()) {
            List<JsonObject> values = new ArrayList<>(entry.getValue());
            values.sort(Comparator.comparingLong((JsonObject m) -> m.get("measuredOn").getAsLong()).reversed());
            JsonObject latest = values.get(0);
            JsonObject source = new JsonObject();
            source.addProperty("id", entry.getKey());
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
                item.addProperty("displayValue", String.valueOf(m.get("value").getAsDouble()));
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
