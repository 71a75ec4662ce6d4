/*
 * Models one calendar event item as exchanged with JSON through Gson, which maps each annotated
 * key onto a field, including nested participants, skus, tags and extData. All state sits in boxed
 * or reference fields that stay null when their key is absent. Getters return stored references
 * unchanged, and every setter assigns one field and returns this, so an item can be built by
 * chaining. Start and end are kept as separate date, hour and minute integers beside several Date
 * fields, and nothing here checks ranges or relations between them.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventItem {

    /**
     * Every field below is boxed (Integer, Boolean, Double) or a reference, so an absent JSON key
     * leaves it null; reading getActualParticipants into an int without a null check throws
     * NullPointerException.
     */
    @com.google.gson.annotations.SerializedName("actualParticipants")
    protected Integer actualParticipants;


    @com.google.gson.annotations.SerializedName("actualizedStartDateTime")
    protected Date actualizedStartDateTime;


    @com.google.gson.annotations.SerializedName("assignedTo")
    protected String assignedTo;


    @com.google.gson.annotations.SerializedName("assignedToUserId")
    protected String assignedToUserId;


    @com.google.gson.annotations.SerializedName("autoLogin")
    protected Boolean autoLogin;


    @com.google.gson.annotations.SerializedName("autoStartEvent")
    protected Boolean autoStartEvent;


    /**
     * Kept independently of maxParticipants and actualParticipants; nothing here recomputes one
     * from the others, so setting maxParticipants to 20 leaves availablePlaces unchanged.
     */
    @com.google.gson.annotations.SerializedName("availablePlaces")
    protected Integer availablePlaces;


    @com.google.gson.annotations.SerializedName("bookingAvailable")
    protected Boolean bookingAvailable;


    /**
     * Gson fills this as a list of Integers in JSON order, so an array such as [1, 3] becomes a
     * two-element list; a JSON null or missing key leaves the field null rather than empty.
     */
    @com.google.gson.annotations.SerializedName("bookingAvailableForGroups")
    protected List<Integer> bookingAvailableForGroups;


    /**
     * bookingCloseMinutesInAdvance, bookingDaysInAdvance and bookingMinutesInAdvance are stored as
     * raw integers; no code here converts them to dates or compares them with bookingOpensOn.
     */
    @com.google.gson.annotations.SerializedName("bookingCloseMinutesInAdvance")
    protected Integer bookingCloseMinutesInAdvance;


    @com.google.gson.annotations.SerializedName("bookingDaysInAdvance")
    protected Integer bookingDaysInAdvance;


    @com.google.gson.annotations.SerializedName("bookingHasWaitingList")
    protected Boolean bookingHasWaitingList;


    @com.google.gson.annotations.SerializedName("bookingMinutesInAdvance")
    protected Integer bookingMinutesInAdvance;


    /**
     * Date fields are parsed by whichever Gson instance deserializes this class, so the accepted
     * text format depends on how that instance was configured, not on this class.
     */
    @com.google.gson.annotations.SerializedName("bookingOpensOn")
    protected Date bookingOpensOn;


    /**
     * Enum-typed fields like this one end up null under Gson's default enum handling when the JSON
     * value names no constant, so a null here does not prove the key was missing.
     */
    @com.google.gson.annotations.SerializedName("bookingUserStatus")
    protected BookingUserStatusTypes bookingUserStatus;


    @com.google.gson.annotations.SerializedName("calendarEventType")
    protected CalendarEventType calendarEventType;


    @com.google.gson.annotations.SerializedName("cancellationMinutesInAdvance")
    protected Integer cancellationMinutesInAdvance;


    @com.google.gson.annotations.SerializedName("cannotTrack")
    protected Boolean cannotTrack;


    @com.google.gson.annotations.SerializedName("chainId")
    protected String chainId;


    @com.google.gson.annotations.SerializedName("checkInClosesOn")
    protected Date checkInClosesOn;


    @com.google.gson.annotations.SerializedName("checkInStartsOn")
    protected Date checkInStartsOn;


    @com.google.gson.annotations.SerializedName("checkedInOn")
    protected Date checkedInOn;


    @com.google.gson.annotations.SerializedName("classLevel")
    protected ExpertiseLevelTypes classLevel;


    /**
     * dayInAdvanceStartHour and dayInAdvanceStartMinutes are two independent Integers; either may
     * be null without the other, and no method here combines them.
     */
    @com.google.gson.annotations.SerializedName("dayInAdvanceStartHour")
    protected Integer dayInAdvanceStartHour;


    @com.google.gson.annotations.SerializedName("dayInAdvanceStartMinutes")
    protected Integer dayInAdvanceStartMinutes;


    /**
     * endDate, like startDate and partitionDate, is an Integer rather than a Date, so Gson expects
     * a JSON number here and a non-numeric string under this key makes deserialization fail with a
     * JsonSyntaxException.
     */
    @com.google.gson.annotations.SerializedName("endDate")
    protected Integer endDate;


    @com.google.gson.annotations.SerializedName("endHour")
    protected Integer endHour;


    @com.google.gson.annotations.SerializedName("endMinutes")
    protected Integer endMinutes;


    @com.google.gson.annotations.SerializedName("estimatedCalories")
    protected Integer estimatedCalories;


    @com.google.gson.annotations.SerializedName("estimatedMove")
    protected Integer estimatedMove;


    /**
     * Free-form string pairs built by Gson from a JSON object; a value that is itself a nested
     * object cannot be read into Map<String, String> and makes deserialization fail.
     */
    @com.google.gson.annotations.SerializedName("extData")
    protected Map<String, String> extData;


    @com.google.gson.annotations.SerializedName("facilityId")
    protected String facilityId;


    @com.google.gson.annotations.SerializedName("facilityName")
    protected String facilityName;


    @com.google.gson.annotations.SerializedName("hasDoneItem")
    protected Boolean hasDoneItem;


    @com.google.gson.annotations.SerializedName("hasLayout")
    protected Boolean hasLayout;


    /**
     * Same JSON key as BookingItem.hasPenaltiesOn, but the two are separate fields on separate
     * objects; setting one never changes the other.
     */
    @com.google.gson.annotations.SerializedName("hasPenaltiesOn")
    protected Boolean hasPenaltiesOn;


    /**
     * An Integer read from the idCr key, while the id key goes to the String itemId; the two come
     * from different keys and neither is derived from the other.
     */
    @com.google.gson.annotations.SerializedName("idCr")
    protected Integer idCr;


    /**
     * The JSON key is id while the field and its accessors say itemId; renaming the field keeps
     * the JSON contract, but changing the annotation string would stop ids from being read.
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String itemId;


    @com.google.gson.annotations.SerializedName("instructions")
    protected String instructions;


    @com.google.gson.annotations.SerializedName("isInWaitingList")
    protected Boolean isInWaitingList;


    @com.google.gson.annotations.SerializedName("isParticipant")
    protected Boolean isParticipant;


    @com.google.gson.annotations.SerializedName("isSingleOccurrence")
    protected Boolean isSingleOccurrence;


    @com.google.gson.annotations.SerializedName("liveEvent")
    protected Boolean liveEvent;


    @com.google.gson.annotations.SerializedName("maxParticipants")
    protected Integer maxParticipants;


    /**
     * Double rather than Integer, so fractional JSON numbers such as 3.5 keep their fraction.
     */
    @com.google.gson.annotations.SerializedName("mets")
    protected Double mets;


    /**
     * The JSON key is name while the field and accessors say itemName, the same split as id and
     * itemId.
     */
    @com.google.gson.annotations.SerializedName("name")
    protected String itemName;


    @com.google.gson.annotations.SerializedName("notes")
    protected String notes;

    @com.google.gson.annotations.SerializedName("subtitle")
    protected String subtitle;


    /**
     * Elements are typed EventParticipant2, not EventParticipant, so Gson shapes each entry by
     * that class's fields.
     */
    @com.google.gson.annotations.SerializedName("participants")
    protected List<EventParticipant2> participants;


    @com.google.gson.annotations.SerializedName("partitionDate")
    protected Integer partitionDate;


    @com.google.gson.annotations.SerializedName("performedActivityId")
    protected String performedActivityId;


    @com.google.gson.annotations.SerializedName("physicalActivityProfileId")
    protected String physicalActivityProfileId;


    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;


    @com.google.gson.annotations.SerializedName("position")
    protected Integer position;


    @com.google.gson.annotations.SerializedName("room")
    protected String room;


    @com.google.gson.annotations.SerializedName("roomId")
    protected String roomId;


    @com.google.gson.annotations.SerializedName("skus")
    protected List<Sku> skus;


    @com.google.gson.annotations.SerializedName("startDate")
    protected Integer startDate;


    @com.google.gson.annotations.SerializedName("startHour")
    protected Integer startHour;


    @com.google.gson.annotations.SerializedName("startMinutes")
    protected Integer startMinutes;


    @com.google.gson.annotations.SerializedName("staffId")
    protected String staffId;


    @com.google.gson.annotations.SerializedName("synchronizationStatus")
    protected SynchronizationStatusTypesResult synchronizationStatus;


    /**
     * Declared as a Set, so Gson drops repeated strings: the JSON array ["a", "a", "b"] yields two
     * tags.
     */
    @com.google.gson.annotations.SerializedName("tags")
    protected Set<String> tags;


    @com.google.gson.annotations.SerializedName("waitingListCounter")
    protected Integer waitingListCounter;


    @com.google.gson.annotations.SerializedName("waitingListPosition")
    protected Integer waitingListPosition;

    public String getEventTypeId() {
        return eventTypeId;
    }

    /**
     * Setters are interleaved with getters in no fixed order; each only assigns its field and
     * returns this, so setStartHour(9).setStartMinutes(30).setEndHour(10) fills three fields on
     * the same object.
     */
    public EventItem setEndMinutes(Integer endMinutes) {
        this.endMinutes = endMinutes;
        return this;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public EventItem setEstimatedCalories(Integer estimatedCalories) {
        this.estimatedCalories = estimatedCalories;
        return this;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public EventItem setEstimatedMove(Integer estimatedMove) {
        this.estimatedMove = estimatedMove;
        return this;
    }

    public Boolean getHasDoneItem() {
        return hasDoneItem;
    }

    public EventItem setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
        return this;
    }

    public Boolean getHasLayout() {
        return hasLayout;
    }

    /**
     * Stores the caller's map itself, so later puts by the caller show up in this item; passing
     * null clears the field.
     */
    public EventItem setExtData(Map<String, String> extData) {
        this.extData = extData;
        return this;
    }

    public Boolean getHasPenaltiesOn() {
        return hasPenaltiesOn;
    }

    public EventItem setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public EventItem setFacilityName(String facilityName) {
        this.facilityName = facilityName;
        return this;
    }

    public Integer getIdCr() {
        return idCr;
    }

    public EventItem setHasDoneItem(Boolean hasDoneItem) {
        this.hasDoneItem = hasDoneItem;
        return this;
    }

    public String getInstructions() {
        return instructions;
    }

    public EventItem setHasLayout(Boolean hasLayout) {
        this.hasLayout = hasLayout;
        return this;
    }

    /**
     * Returns null, not false, when the key was absent; Boolean.TRUE.equals(getIsInWaitingList())
     * treats that case as false without risking an unboxing exception.
     */
    public Boolean getIsInWaitingList() {
        return isInWaitingList;
    }

    public EventItem setHasPenaltiesOn(Boolean hasPenaltiesOn) {
        this.hasPenaltiesOn = hasPenaltiesOn;
        return this;
    }

    public Boolean getIsParticipant() {
        return isParticipant;
    }

    /**
     * Sets the field that serializes under the JSON key id, so a later Gson toJson writes this
     * value as id.
     */
    public EventItem setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public Boolean getLiveEvent() {
        return liveEvent;
    }

    public EventItem setIdCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    public Integer getMaxParticipants() {
        return maxParticipants;
    }

    public EventItem setInstructions(String instructions) {
        this.instructions = instructions;
        return this;
    }

    public String getItemName() {
        return itemName;
    }

    public EventItem setIsInWaitingList(Boolean isInWaitingList) {
        this.isInWaitingList = isInWaitingList;
        return this;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public EventItem setIsParticipant(Boolean isParticipant) {
        this.isParticipant = isParticipant;
        return this;
    }

    public String getPerformedActivityId() {
        return performedActivityId;
    }

    public EventItem setIsSingleOccurrence(Boolean isSingleOccurrence) {
        this.isSingleOccurrence = isSingleOccurrence;
        return this;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public EventItem setLiveEvent(Boolean liveEvent) {
        this.liveEvent = liveEvent;
        return this;
    }

    public String getRoom() {
        return room;
    }

    public EventItem setMaxParticipants(Integer maxParticipants) {
        this.maxParticipants = maxParticipants;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this item;
     * copy it first if the item must stay untouched.
     */
    public List<Sku> getSkus() {
        return skus;
    }

    public EventItem setMets(Double mets) {
        this.mets = mets;
        return this;
    }

    public String getStaffId() {
        return staffId;
    }

    public EventItem setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    /**
     * Returns the raw Integer; combine it with getStartHour and getStartMinutes yourself, as no
     * method here builds a single start time from them.
     */
    public Integer getStartDate() {
        return startDate;
    }

    public String getNotes() {
        return notes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public EventItem setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public EventItem setParticipants(List<EventParticipant2> participants) {
        this.participants = participants;
        return this;
    }

    public Integer getStartMinutes() {
        return startMinutes;
    }

    public EventItem setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    /**
     * Counter and position are read independently from JSON; nothing ties waitingListPosition to
     * waitingListCounter or to getIsInWaitingList.
     */
    public Integer getWaitingListCounter() {
        return waitingListCounter;
    }

    public EventItem setPerformedActivityId(String performedActivityId) {
        this.performedActivityId = performedActivityId;
        return this;
    }

    public Integer getWaitingListPosition() {
        return waitingListPosition;
    }

    public EventItem setPhysicalActivityProfileId(String physicalActivityProfileId) {
        this.physicalActivityProfileId = physicalActivityProfileId;
        return this;
    }

    public EventItem setActualParticipants(Integer actualParticipants) {
        this.actualParticipants = actualParticipants;
        return this;
    }

    public EventItem setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public Integer getActualParticipants() {
        return actualParticipants;
    }

    public EventItem setActualizedStartDateTime(Date actualizedStartDateTime) {
        this.actualizedStartDateTime = actualizedStartDateTime;
        return this;
    }

    public EventItem setPosition(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Returns the stored Date object, which is mutable, so calling setTime on it changes this item
     * too.
     */
    public Date getActualizedStartDateTime() {
        return actualizedStartDateTime;
    }

    public EventItem setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
        return this;
    }

    public EventItem setRoom(String room) {
        this.room = room;
        return this;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public EventItem setAssignedToUserId(String assignedToUserId) {
        this.assignedToUserId = assignedToUserId;
        return this;
    }

    public EventItem setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getAssignedToUserId() {
        return assignedToUserId;
    }

    public EventItem setAutoLogin(Boolean autoLogin) {
        this.autoLogin = autoLogin;
        return this;
    }

    public EventItem setSkus(List<Sku> skus) {
        this.skus = skus;
        return this;
    }

    public Boolean getAutoStartEvent() {
        return autoStartEvent;
    }

    public EventItem setAutoStartEvent(Boolean autoStartEvent) {
        this.autoStartEvent = autoStartEvent;
        return this;
    }

    public EventItem setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public Integer getAvailablePlaces() {
        return availablePlaces;
    }

    /**
     * Accepts any Integer, including a negative value or null, without comparing it against
     * maxParticipants.
     */
    public EventItem setAvailablePlaces(Integer availablePlaces) {
        this.availablePlaces = availablePlaces;
        return this;
    }

    /**
     * Stored as given with no check against endDate, so setStartDate and setEndDate may be called
     * in either order.
     */
    public EventItem setStartDate(Integer startDate) {
        this.startDate = startDate;
        return this;
    }

    public Boolean getBookingAvailable() {
        return bookingAvailable;
    }

    public EventItem setBookingAvailable(Boolean bookingAvailable) {
        this.bookingAvailable = bookingAvailable;
        return this;
    }

    public EventItem setStartHour(Integer startHour) {
        this.startHour = startHour;
        return this;
    }

    public Integer getBookingCloseMinutesInAdvance() {
        return bookingCloseMinutesInAdvance;
    }

    public EventItem setBookingAvailableForGroups(List<Integer> bookingAvailableForGroups) {
        this.bookingAvailableForGroups = bookingAvailableForGroups;
        return this;
    }

    public EventItem setStartMinutes(Integer startMinutes) {
        this.startMinutes = startMinutes;
        return this;
    }

    public Integer getBookingDaysInAdvance() {
        return bookingDaysInAdvance;
    }

    public EventItem setBookingCloseMinutesInAdvance(Integer bookingCloseMinutesInAdvance) {
        this.bookingCloseMinutesInAdvance = bookingCloseMinutesInAdvance;
        return this;
    }

    public EventItem setSynchronizationStatus(SynchronizationStatusTypesResult synchronizationStatus) {
        this.synchronizationStatus = synchronizationStatus;
        return this;
    }

    public Boolean getBookingHasWaitingList() {
        return bookingHasWaitingList;
    }

    public EventItem setBookingDaysInAdvance(Integer bookingDaysInAdvance) {
        this.bookingDaysInAdvance = bookingDaysInAdvance;
        return this;
    }

    /**
     * Replaces the whole tag set with the caller's reference rather than merging into the existing
     * one; pass null to clear it.
     */
    public EventItem setTags(Set<String> tags) {
        this.tags = tags;
        return this;
    }

    public Integer getBookingMinutesInAdvance() {
        return bookingMinutesInAdvance;
    }

    public EventItem setBookingHasWaitingList(Boolean bookingHasWaitingList) {
        this.bookingHasWaitingList = bookingHasWaitingList;
        return this;
    }

    public EventItem setWaitingListCounter(Integer waitingListCounter) {
        this.waitingListCounter = waitingListCounter;
        return this;
    }

    public Date getBookingOpensOn() {
        return bookingOpensOn;
    }

    public EventItem setBookingMinutesInAdvance(Integer bookingMinutesInAdvance) {
        this.bookingMinutesInAdvance = bookingMinutesInAdvance;
        return this;
    }

    public EventItem setWaitingListPosition(Integer waitingListPosition) {
        this.waitingListPosition = waitingListPosition;
        return this;
    }

    public BookingUserStatusTypes getBookingUserStatus() {
        return bookingUserStatus;
    }

    public EventItem setBookingOpensOn(Date bookingOpensOn) {
        this.bookingOpensOn = bookingOpensOn;
        return this;
    }

    public CalendarEventType getCalendarEventType() {
        return calendarEventType;
    }

    public EventItem setBookingUserStatus(BookingUserStatusTypes bookingUserStatus) {
        this.bookingUserStatus = bookingUserStatus;
        return this;
    }

    public Integer getCancellationMinutesInAdvance() {
        return cancellationMinutesInAdvance;
    }

    public EventItem setCalendarEventType(CalendarEventType calendarEventType) {
        this.calendarEventType = calendarEventType;
        return this;
    }

    public Boolean getCannotTrack() {
        return cannotTrack;
    }

    public EventItem setCancellationMinutesInAdvance(Integer cancellationMinutesInAdvance) {
        this.cancellationMinutesInAdvance = cancellationMinutesInAdvance;
        return this;
    }

    public String getChainId() {
        return chainId;
    }

    public EventItem setCannotTrack(Boolean cannotTrack) {
        this.cannotTrack = cannotTrack;
        return this;
    }

    public Date getCheckInClosesOn() {
        return checkInClosesOn;
    }

    public EventItem setChainId(String chainId) {
        this.chainId = chainId;
        return this;
    }

    public Date getCheckInStartsOn() {
        return checkInStartsOn;
    }

    /**
     * checkInClosesOn and checkInStartsOn are set separately and never compared here, so a close
     * time earlier than the start time is stored as given.
     */
    public EventItem setCheckInClosesOn(Date checkInClosesOn) {
        this.checkInClosesOn = checkInClosesOn;
        return this;
    }

    public Date getCheckedInOn() {
        return checkedInOn;
    }

    public EventItem setCheckInStartsOn(Date checkInStartsOn) {
        this.checkInStartsOn = checkInStartsOn;
        return this;
    }

    public ExpertiseLevelTypes getClassLevel() {
        return classLevel;
    }

    /**
     * Stores the caller's Date reference, so mutating that Date afterwards also changes
     * checkedInOn here.
     */
    public EventItem setCheckedInOn(Date checkedInOn) {
        this.checkedInOn = checkedInOn;
        return this;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public EventItem setClassLevel(ExpertiseLevelTypes classLevel) {
        this.classLevel = classLevel;
        return this;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public EventItem setDayInAdvanceStartHour(Integer dayInAdvanceStartHour) {
        this.dayInAdvanceStartHour = dayInAdvanceStartHour;
        return this;
    }

    public Integer getEndMinutes() {
        return endMinutes;
    }

    public EventItem setDayInAdvanceStartMinutes(Integer dayInAdvanceStartMinutes) {
        this.dayInAdvanceStartMinutes = dayInAdvanceStartMinutes;
        return this;
    }

    public Integer getEstimatedCalories() {
        return estimatedCalories;
    }

    public EventItem setEndDate(Integer endDate) {
        this.endDate = endDate;
        return this;
    }

    public Integer getEstimatedMove() {
        return estimatedMove;
    }

    public EventItem setEndHour(Integer endHour) {
        this.endHour = endHour;
        return this;
    }

    /**
     * Declared after the methods, yet initialized and serialized like every other field;
     * getEventTypeId and setEventTypeId above read and write it, and Gson fills it from the
     * eventTypeId key.
     */
    @com.google.gson.annotations.SerializedName("eventTypeId")
    protected String eventTypeId;


}
