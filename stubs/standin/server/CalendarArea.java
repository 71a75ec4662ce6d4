/*
 * Stand-in for the calendar and classes REST server (calendar_base_url, and the core
 * CalendarEvent/Facility services): the facility's classes for a date range
 * (Core/Facility/{id}/SearchCalendarEvents), one occurrence (Core/CalendarEvent/{t}/Details), booking
 * and unbooking a class (Core/CalendarEvent/{t}/Book and /Unbook, bodies as the BookInput and
 * UnbookInput models; the data is the outcome, "Booked" or "UnBooked"; for third-party domains the
 * access-card calendar's calendar/classes/{id}/book, /unbook and /waitinglist/remove) and the user's
 * own bookings or waiting places (Core/User/{v}/MyCalendarEvents, UserWaitingListInput; the service
 * appointments booked through Core/Service/Book among them, as events of type Service). Classes repeat
 * weekly as the seed says; a booked class shows as booked and takes a place. A full class whose seed
 * says "waitingList" puts the user on its waiting list ("UserAddedToWaitingList"); Unbook takes a
 * waiting user off it ("Removed") and, for a booked user, gives the place to the first one waiting.
 * Check-in (Core/CalendarEvent/{t}/CheckIn) is open to a booked user from 30 minutes before the start
 * to 10 minutes after it; SaveRating keeps a user's votes on a class that has started; GET
 * calendar/classes/my?date= lists the user's classes of a day; calendar/classes/{id}?partitionDate= one occurrence;
 * Core/CalendarEvent/{t}/ItemDetails gives the occurrence as the booking
 * item the app reads (EventItem fields, dates in epoch ms).
 * A class whose seed says "live" is streamed (liveEvent): its meeting is MeetArea's, and it has no
 * check-in window at the club.
 * SearchCalendarEvents with eventType WorkoutOfTheDay (facility.FacilityService) gives the facility's
 * workouts of the day on the day "date" (yyyyMMdd) as {eventItems}: the seed's "wods" of that day of
 * the week, each naming the workout it starts (eventTypeId).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CalendarArea implements StandInServer.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Date-times as the models read them (yyyy-MM-dd'T'HH:mm:ss, seconds included). */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int MAX_DAYS = 62;
    private static final int CHECK_IN_OPENS_MINUTES_BEFORE = 30;
    private static final int CHECK_IN_CLOSES_MINUTES_AFTER = 10;

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        if (call.rpc("Core", "Facility", "SearchCalendarEvents")) {
            String facilityId = call.str("facilityId") != null ? call.str("facilityId") : call.segments[call.segments.length - 2];
            if ("WorkoutOfTheDay".equals(call.str("eventType"))) {
                return workoutsOfTheDay(call, facilityId);
            }
            return StandInServer.Reply.envelope(search(call, facilityId, null), null);
        }
        if (call.rpc("Core", "User", "MyCalendarEvents")) {
            return myCalendarEvents(call);
        }
        if (call.rpc("Core", "CalendarEvent", "Details")) {
            JsonObject c = call.store.classes.get(call.str("classId") != null ? call.str("classId") : call.str("id"));
            Integer day = call.integer("partitionDate");
            if (c == null || day == null || !occursOn(c, LocalDate.parse(String.valueOf(day), DAY))) {
                return StandInServer.Reply.error(404, "EventNotFound", "No such class on that day");
            }
            return StandInServer.Reply.envelope(item(call.store, c, LocalDate.parse(String.valueOf(day), DAY), call.userId()), null);
        }
        if (call.rpc("Core", "CalendarEvent", "Book")) {
            return book(call, call.str("classId"), true, false);
        }
        if (call.rpc("Core", "CalendarEvent", "Unbook")) {
            return book(call, call.str("classId"), false, false);
        }
        // the access-card (third-party domain) calendar: POST calendar/classes/{id}/book, /unbook, /waitinglist/remove
        String[] g = call.segments;
        if ("POST".equals(call.method) && g.length >= 4 && g[0].equals("calendar") && g[1].equals("classes")) {
            String rest = String.join("/", java.util.Arrays.copyOfRange(g, 3, g.length));
            if (rest.equals("book") || rest.equals("unbook") || rest.equals("waitinglist/remove")) {
                return book(call, g[2], rest.equals("book"), rest.equals("waitinglist/remove"));
            }
        }
        if ("GET".equals(call.method) && call.path.replaceAll("^/+|/+$", "").equals("calendar/classes/my")) {
            return myClasses(call);
        }
        // GET calendar/classes/{id}?partitionDate=: one occurrence's details (the room object is not kept)
        if ("GET".equals(call.method) && g.length == 3 && g[0].equals("calendar") && g[1].equals("classes")
                && call.store.classes.containsKey(g[2]) && call.query.get("partitionDate") != null) {
            Map<String, Object> details = item(call.store, call.store.classes.get(g[2]),
                    LocalDate.parse(call.query.get("partitionDate"), DAY), call.userId());
            details.remove("room");
            details.remove("roomId");
            return StandInServer.Reply.envelope(details, null);
        }
        if (call.rpc("Core", "CalendarEvent", "CheckIn")) {
            return checkIn(call);
        }
        if (call.rpc("Core", "CalendarEvent", "ItemDetails")) {
            return itemDetails(call);
        }
        if (call.rpc("Core", "CalendarEvent", "SaveRating")) {
            return saveRating(call);
        }
        return null;
    }

    /** Occurrences from fromDate to toDate (yyyyMMdd, at most 62 days): of one facility, or those the user booked. */
    private List<Map<String, Object>> search(StandInServer.Call call, String facilityId, String bookedBy) {
        LocalDate from = call.integer("fromDate") != null ? LocalDate.parse(String.valueOf(call.integer("fromDate")), DAY) : LocalDate.now();
        Integer toInt = call.integer("toDate") != null ? call.integer("toDate") : call.integer("to");
        LocalDate to = toInt != null ? LocalDate.parse(String.valueOf(toInt), DAY) : from.plusDays(6);
        if (to.isAfter(from.plusDays(MAX_DAYS))) {
            to = from.plusDays(MAX_DAYS);
        }
        String viewer = call.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JsonObject c : call.store.classes.values()) {
                if (facilityId != null && !facilityId.equals(c.get("facilityId").getAsString())) continue;
                if (call.str("staffId") != null && !call.str("staffId").equals(str(c, "staffId"))) continue;
                if (call.str("eventTypeId") != null && !call.str("eventTypeId").equals(str(c, "eventTypeId"))) continue;
                if (!occursOn(c, d)) continue;
                int day = Integer.parseInt(d.format(DAY));
                if (bookedBy != null && !call.store.isBooked(c.get("id").getAsString(), day, bookedBy)) continue;
                out.add(item(call.store, c, d, viewer));
            }
        }
        return out;
    }

    /** The facility's workouts of the day on the day "date" (yyyyMMdd, default today), as an EventItemsList. */
    private StandInServer.Reply workoutsOfTheDay(StandInServer.Call call, String facilityId) {
        Integer date = call.integer("date");
        LocalDate day = date != null ? LocalDate.parse(String.valueOf(date), DAY) : LocalDate.now();
        JsonObject facility = call.store.facilities.get(facilityId);
        if (facility == null) {
            return StandInServer.Reply.error(404, "FacilityNotFound", "No such facility");
        }
        int partitionDate = Integer.parseInt(day.format(DAY));
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject w : call.store.wods.values()) {
            if (!facilityId.equals(str(w, "facilityId")) || !occursOn(w, day)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(w, "id"));
            m.put("name", str(w, "name"));
            m.put("calendarEventType", "WorkoutOfTheDay");
            m.put("eventTypeId", str(w, "eventTypeId"));
            m.put("partitionDate", partitionDate);
            m.put("startDate", partitionDate);
            m.put("endDate", partitionDate);
            m.put("facilityId", facilityId);
            m.put("facilityName", str(facility, "name"));
            m.put("chainId", str(facility, "chainId"));
            m.put("instructions", str(w, "instructions"));
            m.put("pictureUrl", str(w, "pictureUrl"));
            items.add(m);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("eventItems", items);
        return StandInServer.Reply.envelope(list, null);
    }

    /** Books, unbooks or (waitingOnly) takes the user off the waiting list of one occurrence. */
    private StandInServer.Reply book(StandInServer.Call call, String classIdGiven, boolean book, boolean waitingOnly) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        if (call.str("userId") != null && !call.str("userId").equals(userId)) {
            return StandInServer.Reply.error(403, "Forbidden", "A user can only book for themselves");
        }
        JsonObject c = classIdGiven == null ? null : call.store.classes.get(classIdGiven);
        Integer day = call.integer("partitionDate");
        if (c == null || day == null || !occursOn(c, LocalDate.parse(String.valueOf(day), DAY))) {
            return StandInServer.Reply.error(404, "EventNotFound", "No such class on that day");
        }
        LocalDate date = LocalDate.parse(String.valueOf(day), DAY);
        String classId = c.get("id").getAsString();
        if (book) {
            if (!start(c, date).isAfter(LocalDateTime.now())) {
                return StandInServer.Reply.error(200, "BookingClosed", "The class has already started");
            }
            if (call.store.isBooked(classId, day, userId)) {
                return StandInServer.Reply.error(200, "AlreadyBooked", "Already booked for this class");
            }
            if (call.store.booked(classId, day).size() >= c.get("maxParticipants").getAsInt()) {
                if (!hasWaitingList(c)) {
                    return StandInServer.Reply.error(200, "ClassFull", "No places left in this class");
                }
                if (!call.store.waiting(classId, day).add(userId)) {
                    return StandInServer.Reply.error(200, "AlreadyInWaitingList", "Already on the waiting list of this class");
                }
                return StandInServer.Reply.envelope("UserAddedToWaitingList", null);
            }
            call.store.booked(classId, day).add(userId);
        } else {
            if (call.store.waiting(classId, day).remove(userId)) {
                return StandInServer.Reply.envelope("Removed", null);
            }
            if (waitingOnly) {
                return StandInServer.Reply.error(200, "NotInWaitingList", "Not on the waiting list of this class");
            }
            if (!call.store.isBooked(classId, day, userId)) {
                return StandInServer.Reply.error(200, "NotBooked", "Not booked for this class");
            }
            call.store.booked(classId, day).remove(userId);
            call.store.checkedIn(classId, day).remove(userId);
            // the freed place goes to the first user waiting
            java.util.Iterator<String> next = call.store.waiting(classId, day).iterator();
            if (next.hasNext()) {
                call.store.booked(classId, day).add(next.next());
                next.remove();
            }
        }
        // the data is the outcome as the calendar API names it (BookEventResultTypes)
        return StandInServer.Reply.envelope(book ? "Booked" : "UnBooked", null);
    }

    /**
     * The signed-in user's bookings (or, with waitingListEvents, the occurrences the user waits for)
     * from fromDay to endDay (yyyyMMdd; no endDay: the next 62 days), at most limit of them, of the
     * given eventTypes: each a CalendarEventBooking (facilityId, facilityName, calendarEventItem).
     */
    private StandInServer.Reply myCalendarEvents(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        LocalDate from = call.integer("fromDay") != null ? LocalDate.parse(String.valueOf(call.integer("fromDay")), DAY) : LocalDate.now();
        LocalDate to = call.integer("endDay") != null ? LocalDate.parse(String.valueOf(call.integer("endDay")), DAY) : from.plusDays(MAX_DAYS);
        if (to.isAfter(from.plusDays(MAX_DAYS))) {
            to = from.plusDays(MAX_DAYS);
        }
        boolean waitingList = call.body != null && call.body.has("waitingListEvents") && !call.body.get("waitingListEvents").isJsonNull()
                && call.body.get("waitingListEvents").getAsBoolean();
        List<String> types = new ArrayList<>();
        if (call.body != null && call.body.has("eventTypes") && call.body.get("eventTypes").isJsonArray()) {
            for (JsonElement t : call.body.getAsJsonArray("eventTypes")) types.add(t.getAsString());
        }
        Integer limit = call.integer("limit");
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to) && (limit == null || out.size() < limit); d = d.plusDays(1)) {
            int day = Integer.parseInt(d.format(DAY));
            for (JsonObject c : call.store.classes.values()) {
                String classId = c.get("id").getAsString();
                String type = c.has("calendarEventType") ? str(c, "calendarEventType") : "Class";
                if (!occursOn(c, d) || (!types.isEmpty() && !types.contains(type))) continue;
                boolean mine = waitingList ? call.store.waiting(classId, day).contains(userId) : call.store.isBooked(classId, day, userId);
                if (!mine || (limit != null && out.size() >= limit)) continue;
                JsonObject facility = call.store.facilities.get(str(c, "facilityId"));
                Map<String, Object> booking = new LinkedHashMap<>();
                booking.put("facilityId", str(c, "facilityId"));
                booking.put("facilityName", facility == null ? null : str(facility, "name"));
                booking.put("calendarEventItem", eventItem(call.store, c, d, userId));
                out.add(booking);
            }
            if (!waitingList && (types.isEmpty() || types.contains("Service"))) {
                appointments(call.store, userId, day, limit, out);
            }
        }
        return StandInServer.Reply.envelope(out, null);
    }

    /** The user's service appointments (Core/Service/Book) of one day, as CalendarEventBookings of type Service. */
    private static void appointments(Store store, String userId, int day, Integer limit, List<Map<String, Object>> out) {
        for (Map<String, Object> b : store.serviceBookings.values()) {
            JsonObject service = store.services.get(String.valueOf(b.get("serviceId")));
            if (!userId.equals(b.get("userId")) || !Integer.valueOf(day).equals(b.get("partitionDate")) || service == null
                    || (limit != null && out.size() >= limit)) continue;
            JsonObject staff = store.staff.get(String.valueOf(b.get("staffId")));
            JsonObject facility = store.facilities.get(String.valueOf(b.get("facilityId")));
            LocalTime start = LocalTime.of((Integer) b.get("startHour"), (Integer) b.get("startMinutes"));
            LocalTime end = start.plusMinutes(service.get("durationMinutes").getAsInt());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", b.get("id"));
            e.put("name", str(service, "name"));
            e.put("facilityId", b.get("facilityId"));
            e.put("calendarEventType", "Service");
            e.put("eventTypeId", b.get("serviceId"));
            e.put("partitionDate", day);
            e.put("staffId", b.get("staffId"));
            e.put("assignedTo", str(staff, "firstName") + " " + str(staff, "lastName"));
            e.put("isParticipant", true);
            e.put("startHour", start.getHour());
            e.put("startMinutes", start.getMinute());
            e.put("endHour", end.getHour());
            e.put("endMinutes", end.getMinute());
            Map<String, Object> booking = new LinkedHashMap<>();
            booking.put("facilityId", b.get("facilityId"));
            booking.put("facilityName", facility == null ? null : str(facility, "name"));
            booking.put("calendarEventItem", e);
            out.add(booking);
        }
    }

    /** The classes the signed-in user booked on one day (query date, yyyy-MM-dd), as a plain list. */
    private StandInServer.Reply myClasses(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        LocalDate date = LocalDate.parse(call.query.get("date"));
        int day = Integer.parseInt(date.format(DAY));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : call.store.classes.values()) {
            if (occursOn(c, date) && call.store.isBooked(c.get("id").getAsString(), day, userId)) {
                out.add(item(call.store, c, date, userId));
            }
        }
        return StandInServer.Reply.ok(out);
    }

    /** Checks the signed-in user in: CheckedIn, CheckInNotAvailable (window not open yet) or CheckInClosed. */
    private StandInServer.Reply checkIn(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonObject c = call.store.classes.get(call.segments[call.segments.length - 2]);
        Integer day = call.integer("partitionDate");
        if (c == null || day == null || !occursOn(c, LocalDate.parse(String.valueOf(day), DAY))) {
            return StandInServer.Reply.error(404, "EventNotFound", "No such class on that day");
        }
        String classId = c.get("id").getAsString();
        if (!call.store.isBooked(classId, day, userId)) {
            return StandInServer.Reply.error(200, "NotBooked", "Only a booked user can check in");
        }
        LocalDateTime start = start(c, LocalDate.parse(String.valueOf(day), DAY));
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(start.minusMinutes(CHECK_IN_OPENS_MINUTES_BEFORE))) {
            return StandInServer.Reply.envelope("CheckInNotAvailable", null);
        }
        if (now.isAfter(start.plusMinutes(CHECK_IN_CLOSES_MINUTES_AFTER))) {
            return StandInServer.Reply.envelope("CheckInClosed", null);
        }
        call.store.checkedIn(classId, day).putIfAbsent(userId, System.currentTimeMillis());
        return StandInServer.Reply.envelope("CheckedIn", null);
    }

    /**
     * Keeps the signed-in user's votes ("Trainer", "Classes": 1 to 5) and comment on one occurrence
     * that has started; the data tells whether the user took part (was booked), so the vote counts.
     */
    private StandInServer.Reply saveRating(StandInServer.Call call) {
        String userId = call.userId();
        if (userId == null) {
            return StandInServer.Reply.unauthorized();
        }
        JsonObject c = call.store.classes.get(call.segments[call.segments.length - 2]);
        Integer day = call.integer("partitionDate");
        if (c == null || day == null || !occursOn(c, LocalDate.parse(String.valueOf(day), DAY))) {
            return StandInServer.Reply.error(404, "EventNotFound", "No such class on that day");
        }
        if (start(c, LocalDate.parse(String.valueOf(day), DAY)).isAfter(LocalDateTime.now())) {
            return StandInServer.Reply.error(200, "EventNotStarted", "A class can be rated once it has started");
        }
        JsonObject votes = call.body.has("votes") && call.body.get("votes").isJsonObject() ? call.body.getAsJsonObject("votes") : new JsonObject();
        for (Map.Entry<String, JsonElement> v : votes.entrySet()) {
            int vote = v.getValue().getAsInt();
            if (vote < 1 || vote > 5) {
                return StandInServer.Reply.error(200, "InvalidVote", "Votes go from 1 to 5");
            }
        }
        String classId = c.get("id").getAsString();
        JsonObject rating = new JsonObject();
        rating.add("votes", votes);
        rating.addProperty("comment", call.str("comment"));
        call.store.ratings.put(classId + "|" + day + "|" + userId, rating);
        return StandInServer.Reply.envelope(call.store.isBooked(classId, day, userId), null);
    }

    /** One occurrence as the booking item of ItemDetails: facilityId and the EventItem in itemDetails. */
    private StandInServer.Reply itemDetails(StandInServer.Call call) {
        JsonObject c = call.store.classes.get(call.segments[call.segments.length - 2]);
        Integer day = call.integer("partitionDate");
        if (c == null || day == null || !occursOn(c, LocalDate.parse(String.valueOf(day), DAY))) {
            return StandInServer.Reply.error(404, "EventNotFound", "No such class on that day");
        }
        LocalDate date = LocalDate.parse(String.valueOf(day), DAY);
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("facilityId", str(c, "facilityId"));
        booking.put("hasPenaltiesOn", false);
        booking.put("itemDetails", eventItem(call.store, c, date, call.userId()));
        return StandInServer.Reply.envelope(booking, null);
    }

    /** One occurrence in the shape of the EventItem model (dates in epoch ms). */
    private static Map<String, Object> eventItem(Store store, JsonObject c, LocalDate date, String viewer) {
        String classId = c.get("id").getAsString();
        int day = Integer.parseInt(date.format(DAY));
        Map<String, Object> s = item(store, c, date, viewer);
        LocalDateTime start = start(c, date);
        LocalDateTime end = start.plusMinutes(c.get("durationMinutes").getAsInt());
        boolean mine = Boolean.TRUE.equals(s.get("isParticipant"));
        boolean open = start.isAfter(LocalDateTime.now());
        int places = (Integer) s.get("availablePlaces");
        Map<String, Object> e = new LinkedHashMap<>();
        for (String k : new String[] {"id", "name", "facilityId", "facilityName", "chainId", "calendarEventType", "eventTypeId",
                "partitionDate", "room", "roomId", "staffId", "assignedTo", "pictureUrl", "maxParticipants", "availablePlaces",
                "isParticipant", "isInWaitingList", "waitingListPosition", "waitingListCounter", "tags", "liveEvent"}) {
            e.put(k, s.get(k));
        }
        e.put("assignedToUserId", s.get("staffUserId"));
        e.put("actualParticipants", s.get("numberOfParticipants"));
        e.put("startHour", start.getHour());
        e.put("startMinutes", start.getMinute());
        e.put("endHour", end.getHour());
        e.put("endMinutes", end.getMinute());
        e.put("bookingAvailable", open && (mine || places > 0 || hasWaitingList(c)));
        e.put("bookingHasWaitingList", hasWaitingList(c));
        e.put("bookingUserStatus", !open ? "BookingNotAvailable" : mine || places > 0 ? "CanBook" : "CannotBook");
        if (!isLive(c)) {
            e.put("checkInStartsOn", millis(start.minusMinutes(CHECK_IN_OPENS_MINUTES_BEFORE)));
            e.put("checkInClosesOn", millis(start.plusMinutes(CHECK_IN_CLOSES_MINUTES_AFTER)));
        }
        e.put("checkedInOn", viewer == null ? null : store.checkedIn(classId, day).get(viewer));
        return e;
    }

    private static boolean isLive(JsonObject c) {
        return c.has("live") && c.get("live").getAsBoolean();
    }

    private static boolean hasWaitingList(JsonObject c) {
        return c.has("waitingList") && c.get("waitingList").getAsBoolean();
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One occurrence in the shape of the SearchEventResponseItem model. */
    private static Map<String, Object> item(Store store, JsonObject c, LocalDate date, String viewer) {
        String classId = c.get("id").getAsString();
        int day = Integer.parseInt(date.format(DAY));
        int max = c.get("maxParticipants").getAsInt();
        List<String> booked = new ArrayList<>(store.booked(classId, day));
        boolean mine = viewer != null && booked.contains(viewer);
        boolean open = start(c, date).isAfter(LocalDateTime.now());
        int places = max - booked.size();
        JsonObject facility = store.facilities.get(c.get("facilityId").getAsString());
        JsonObject staff = store.staff.get(str(c, "staffId"));

        Map<String, Object> bookingInfo = new LinkedHashMap<>();
        // a full class with a waiting list still takes bookings: onto its waiting list
        bookingInfo.put("bookingAvailable", open && (mine || places > 0 || hasWaitingList(c)));
        bookingInfo.put("bookingUserStatus", mine ? "Booked" : !open ? "Closed" : places > 0 ? "CanBook" : "Full");
        bookingInfo.put("bookingHasWaitingList", hasWaitingList(c));
        // booking is open as far ahead as classes are listed
        bookingInfo.put("bookingOpensOn", start(c, date).minusDays(MAX_DAYS).format(TIME));
        if (!isLive(c)) {
            bookingInfo.put("checkInStartsOn", start(c, date).minusMinutes(CHECK_IN_OPENS_MINUTES_BEFORE).format(TIME));
            bookingInfo.put("checkInClosesOn", start(c, date).plusMinutes(CHECK_IN_CLOSES_MINUTES_AFTER).format(TIME));
        }

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", classId);
        m.put("name", str(c, "name"));
        m.put("facilityId", str(c, "facilityId"));
        m.put("facilityName", facility == null ? null : str(facility, "name"));
        m.put("chainId", facility == null ? null : str(facility, "chainId"));
        m.put("calendarEventType", c.has("calendarEventType") ? str(c, "calendarEventType") : "Class");
        m.put("eventTypeId", str(c, "eventTypeId"));
        m.put("startDate", start(c, date).format(TIME));
        m.put("endDate", start(c, date).plusMinutes(c.get("durationMinutes").getAsInt()).format(TIME));
        m.put("partitionDate", day);
        m.put("room", str(c, "room"));
        m.put("roomId", str(c, "roomId"));
        m.put("staffId", str(c, "staffId"));
        m.put("staffUserId", staff == null ? null : str(staff, "userId"));
        m.put("assignedTo", staff == null ? null : str(staff, "firstName") + " " + str(staff, "lastName"));
        m.put("pictureUrl", str(c, "pictureUrl"));
        m.put("maxParticipants", max);
        m.put("availablePlaces", places);
        m.put("numberOfParticipants", booked.size());
        m.put("isParticipant", mine);
        List<String> waiting = new ArrayList<>(store.waiting(classId, day));
        m.put("isInWaitingList", viewer != null && waiting.contains(viewer));
        m.put("waitingListPosition", viewer != null && waiting.contains(viewer) ? waiting.indexOf(viewer) + 1 : null);
        m.put("waitingListCounter", waiting.size());
        m.put("isSingleOccurrence", false);
        m.put("liveEvent", isLive(c));
        m.put("bookingInfo", bookingInfo);
        List<String> tags = new ArrayList<>();
        if (c.has("tags")) {
            for (JsonElement t : c.getAsJsonArray("tags")) tags.add(t.getAsString());
        }
        m.put("tags", tags);
        return m;
    }

    private static boolean occursOn(JsonObject c, LocalDate d) {
        JsonArray days = c.getAsJsonArray("daysOfWeek");
        for (JsonElement e : days) {
            if (DayOfWeek.of(e.getAsInt()) == d.getDayOfWeek()) return true;
        }
        return false;
    }

    private static LocalDateTime start(JsonObject c, LocalDate d) {
        return LocalDateTime.of(d, LocalTime.parse(c.get("startTime").getAsString()));
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
