package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mutable model of one event item. Every field is a boxed type or a reference, so any field is
 * null until it is set or filled. Unboxing a null Integer or Boolean throws NullPointerException,
 * so check for null first. No setter validates its argument.
 */
public class EventItem {

    @q9.c_2("actualParticipants")
    protected Integer actualParticipants;


    @q9.c_2("actualizedStartDateTime")
    protected Date actualizedStartDateTime;


    @q9.c_2("assignedTo")
    protected String assignedTo;


    @q9.c_2("assignedToUserId")
    protected String assignedToUserId;


    @q9.c_2("autoLogin")
    protected Boolean autoLogin;


    @q9.c_2("autoStartEvent")
    protected Boolean autoStartEvent;


    /**
     * Nothing in this class keeps availablePlaces, actualParticipants and maxParticipants
     * consistent with each other. Each is stored exactly as given, including negative values or
     * null.
     */
    @q9.c_2("availablePlaces")
    protected Integer availablePlaces;


    @q9.c_2("bookingAvailable")
    protected Boolean bookingAvailable;


    /**
     * The setter stores the caller's list itself, not a copy. Later changes to that list show
     * through this item.
     */
    @q9.c_2("bookingAvailableForGroups")
    protected List<Integer> bookingAvailableForGroups;


    /**
     * Held as a bare Integer count. This class never relates it to bookingOpensOn,
     * bookingMinutesInAdvance or the start time.
     */
    @q9.c_2("bookingCloseMinutesInAdvance")
    protected Integer bookingCloseMinutesInAdvance;


    @q9.c_2("bookingDaysInAdvance")
    protected Integer bookingDaysInAdvance;


    @q9.c_2("bookingHasWaitingList")
    protected Boolean bookingHasWaitingList;


    @q9.c_2("bookingMinutesInAdvance")
    protected Integer bookingMinutesInAdvance;


    /**
     * Mutable Date. The getter returns this same instance, so changing the returned Date changes
     * this item.
     */
    @q9.c_2("bookingOpensOn")
    protected Date bookingOpensOn;


    @q9.c_2("bookingUserStatus")
    protected BookingUserStatusTypes bookingUserStatus;


    @q9.c_2("calendarEventType")
    protected CalendarEventType calendarEventType;


    /**
     * Stored as given. Nothing here compares it with bookingCloseMinutesInAdvance or checks that
     * it is not negative.
     */
    @q9.c_2("cancellationMinutesInAdvance")
    protected Integer cancellationMinutesInAdvance;


    @q9.c_2("cannotTrack")
    protected Boolean cannotTrack;


    @q9.c_2("chainId")
    protected String chainId;


    /**
     * The check-in window is two independent Dates. Nothing here checks that checkInStartsOn comes
     * before checkInClosesOn.
     */
    @q9.c_2("checkInClosesOn")
    protected Date checkInClosesOn;


    @q9.c_2("checkInStartsOn")
    protected Date checkInStartsOn;


    @q9.c_2("checkedInOn")
    protected Date checkedInOn;


    @q9.c_2("classLevel")
    protected ExpertiseLevelTypes classLevel;


    @q9.c_2("dayInAdvanceStartHour")
    protected Integer dayInAdvanceStartHour;


    @q9.c_2("dayInAdvanceStartMinutes")
    protected Integer dayInAdvanceStartMinutes;


    /**
     * An Integer, unlike the Date fields such as bookingOpensOn. The two kinds cannot be compared
     * without a conversion that this class does not provide.
     */
    @q9.c_2("endDate")
    protected Integer endDate;


    /**
     * The end time is split across endHour and endMinutes. Nothing keeps them in step or in range,
     * so a caller changing one must update the other itself.
     */
    @q9.c_2("endHour")
    protected Integer endHour;


    @q9.c_2("endMinutes")
    protected Integer endMinutes;


    @q9.c_2("estimatedCalories")
    protected Integer estimatedCalories;


    @q9.c_2("estimatedMove")
    protected Integer estimatedMove;


    /**
     * The setter keeps the caller's map itself. Entries added or removed through that map later
     * appear in this item.
     */
    @q9.c_2("extData")
    protected Map<String, String> extData;


    @q9.c_2("facilityId")
    protected String facilityId;


    @q9.c_2("facilityName")
    protected String facilityName;


    @q9.c_2("hasDoneItem")
    protected Boolean hasDoneItem;


    @q9.c_2("hasLayout")
    protected Boolean hasLayout;


    @q9.c_2("hasPenaltiesOn")
    protected Boolean hasPenaltiesOn;


    @q9.c_2("idCr")
    protected Integer idCr;


    /**
     * The annotation carries "id", not the field name itemId. The getter and setter use the field
     * name.
     */
    @q9.c_2("id")
    protected String itemId;


    @q9.c_2("instructions")
    protected String instructions;


    /**
     * Nothing ties this flag to waitingListPosition or waitingListCounter. Each is set on its own.
     */
    @q9.c_2("isInWaitingList")
    protected Boolean isInWaitingList;


    @q9.c_2("isParticipant")
    protected Boolean isParticipant;


    @q9.c_2("isSingleOccurrence")
    protected Boolean isSingleOccurrence;


    @q9.c_2("liveEvent")
    protected Boolean liveEvent;


    @q9.c_2("maxParticipants")
    protected Integer maxParticipants;


    @q9.c_2("mets")
    protected Double mets;


    /**
     * The annotation carries "name", not the field name itemName.
     */
    @q9.c_2("name")
    protected String itemName;


    @q9.c_2("notes")
    protected String notes;


    /**
     * The caller's list is stored without copying. A null list and an empty list are both kept as
     * given.
     */
    @q9.c_2("participants")
    protected List<EventParticipant2> participants;


    /**
     * An Integer like startDate and endDate, not a Date.
     */
    @q9.c_2("partitionDate")
    protected Integer partitionDate;


    @q9.c_2("performedActivityId")
    protected String performedActivityId;


    @q9.c_2("physicalActivityProfileId")
    protected String physicalActivityProfileId;


    @q9.c_2("pictureUrl")
    protected String pictureUrl;


    @q9.c_2("position")
    protected Integer position;


    @q9.c_2("room")
    protected String room;


    @q9.c_2("roomId")
    protected String roomId;


    /**
     * The getter hands out this same list. Edits made through it alter this item.
     */
    @q9.c_2("skus")
    protected List<Sku> skus;


    /**
     * The start is split into startDate, startHour and startMinutes. Nothing here checks that the
     * start precedes the end, or that hours and minutes fall in range.
     */
    @q9.c_2("startDate")
    protected Integer startDate;


    @q9.c_2("startHour")
    protected Integer startHour;


    @q9.c_2("startMinutes")
    protected Integer startMinutes;


    @q9.c_2("staffId")
    protected String staffId;


    @q9.c_2("synchronizationStatus")
    protected SynchronizationStatusTypesResult synchronizationStatus;


    /**
     * Being a Set, it holds each tag at most once. Iteration order depends on the Set
     * implementation the caller supplied.
     */
    @q9.c_2("tags")
    protected Set<String> tags;


    @q9.c_2("waitingListCounter")
    protected Integer waitingListCounter;


    @q9.c_2("waitingListPosition")
    protected Integer waitingListPosition;

    /**
     * Reads eventTypeId, which is declared at the end of the class. A method may refer to a field
     * declared later.
     */
    public String getEventTypeId() {
        return eventTypeId;
    }

    /**
     * Like every setter here, this returns this so calls can be chained. Passing null clears the
     * value.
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

    /**
     * May return null. Using it directly in an if unboxes it and throws when unset, whereas
     * Boolean.TRUE.equals(...) treats null as false.
     */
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
     * May be null. It is read independently of getWaitingListPosition, which can also be null.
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

    /**
     * May return null. Unboxing the result into int arithmetic throws NullPointerException when
     * the value is unset.
     */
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
     * Returns the stored list itself, or null. Changes made through it alter this item.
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

    public Integer getStartDate() {
        return startDate;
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
     * Returns the stored Date instance. Date is mutable, so modifying the result modifies this
     * item.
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

    public EventItem setAvailablePlaces(Integer availablePlaces) {
        this.availablePlaces = availablePlaces;
        return this;
    }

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
     * Declared after the accessors that use it. Its position in the file has no effect on them.
     */
    @q9.c_2("eventTypeId")
    protected String eventTypeId;


}
