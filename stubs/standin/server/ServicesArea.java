/*
 * Stand-in for the calendar server's services and tasks (calendar_base_url, as
 * calendarapi.CalendarClassNew calls them): POST calendar/services/{serviceId}/staffs, the staff who
 * give a service (seed.json "services": its staff); POST calendar/services/{serviceId}/availability,
 * the service's slots on a day ("day", yyyyMMdd: its start times on its days of the week that have
 * not begun), each with the staff still free then (not booked through Core/Service/Book, and among
 * "onlyTheseStaffs" when given); GET calendar/tasks/my?facilityId=, the tasks the club's staff set
 * its members (seed.json "tasks": due "daysFromNow" days on at "startTime").
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServicesArea implements StandInServer.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        String[] g = call.segments;
        boolean tasks = "GET".equals(call.method) && call.path.replaceAll("^/+|/+$", "").equals("calendar/tasks/my");
        boolean service = "POST".equals(call.method) && g.length == 4 && g[0].equals("calendar") && g[1].equals("services")
                && (g[3].equals("staffs") || g[3].equals("availability"));
        if (!tasks && !service) {
            return null;
        }
        Store.User u = call.store.user(call.userId());
        if (u == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (tasks) {
            return StandInServer.Reply.envelope(tasks(call.store, u, call.query.get("facilityId")), null);
        }
        JsonObject s = call.store.services.get(g[2]);
        if (s == null) {
            return StandInServer.Reply.error(404, "ServiceNotFound", "No such service");
        }
        if (g[3].equals("staffs")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement id : s.getAsJsonArray("staff")) {
                JsonObject staff = call.store.staff.get(id.getAsString());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id.getAsString());
                item.put("facilityId", staff.get("facilityId").getAsString());
                item.put("userId", staff.get("userId").getAsString());
                item.put("firstName", staff.get("firstName").getAsString());
                item.put("lastName", staff.get("lastName").getAsString());
                items.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("totalCount", items.size());
            out.put("items", items);
            return StandInServer.Reply.envelope(out, null);
        }
        Integer day = call.integer("day");
        if (day == null) {
            return StandInServer.Reply.error(400, "InvalidDay", "day is required");
        }
        LocalDate date = LocalDate.parse(String.valueOf(day), DAY);
        List<String> only = new ArrayList<>();
        if (call.body.has("onlyTheseStaffs") && call.body.get("onlyTheseStaffs").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("onlyTheseStaffs")) only.add(e.getAsString());
        }
        List<Map<String, Object>> slots = new ArrayList<>();
        boolean open = false;
        for (JsonElement d : s.getAsJsonArray("daysOfWeek")) open |= d.getAsInt() == date.getDayOfWeek().getValue();
        for (JsonElement t : open ? s.getAsJsonArray("startTimes") : new com.google.gson.JsonArray()) {
            LocalTime time = LocalTime.parse(t.getAsString());
            if (!LocalDateTime.of(date, time).isAfter(LocalDateTime.now())) continue;
            List<String> free = new ArrayList<>();
            for (JsonElement id : s.getAsJsonArray("staff")) {
                String key = id.getAsString() + "|" + day + "|" + time.getHour() + ":" + time.getMinute();
                if (!call.store.serviceBookings.containsKey(key) && (only.isEmpty() || only.contains(id.getAsString()))) {
                    free.add(id.getAsString());
                }
            }
            if (free.isEmpty()) continue;
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("startHour", time.getHour());
            slot.put("startMinutes", time.getMinute());
            slot.put("staffs", free);
            slots.add(slot);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("availabilities", slots);
        return StandInServer.Reply.envelope(out, null);
    }

    /** The tasks of the facility's staff for a member of it. */
    private static List<Map<String, Object>> tasks(Store store, Store.User u, String facilityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : store.tasks.values()) {
            String at = t.get("facilityId").getAsString();
            if (!u.facilityIds.contains(at) || (facilityId != null && !facilityId.equals(at))) continue;
            JsonObject staff = store.staff.get(t.get("staffId").getAsString());
            LocalDateTime start = LocalDateTime.of(LocalDate.now().plusDays(t.get("daysFromNow").getAsInt()),
                    LocalTime.parse(t.get("startTime").getAsString()));
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", t.get("id").getAsString());
            task.put("name", t.get("name").getAsString());
            task.put("actualizedStartDateTime", start.atZone(ZoneId.systemDefault()).toInstant().toString());
            task.put("actualizedEndDateTime", start.plusMinutes(30).atZone(ZoneId.systemDefault()).toInstant().toString());
            task.put("facilityName", store.facilities.get(at).get("name").getAsString());
            task.put("staffId", staff.get("id").getAsString());
            task.put("staffName", staff.get("firstName").getAsString() + " " + staff.get("lastName").getAsString());
            task.put("instructions", t.has("instructions") ? t.get("instructions").getAsString() : null);
            out.add(task);
        }
        return out;
    }
}
