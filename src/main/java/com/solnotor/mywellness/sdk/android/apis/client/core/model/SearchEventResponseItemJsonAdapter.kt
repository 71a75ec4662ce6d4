/*
 * Converts SearchEventResponseItem objects to and from JSON objects with Moshi. fromJson accepts
 * the object's names in any order and hands each of the 49 known values to one of nine nullable
 * adapters, which Moshi resolves when this adapter is built. It skips unknown names. All collected
 * values are then passed to the constructor by name, so a property missing from the JSON and one
 * sent as null both end up null. toJson writes all 49 properties back in the order of the options
 * list. Nested BookingInfo, Participant and Sku values are handled by the adapters Moshi supplies
 * for those types.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.BookingInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Participant
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Sku

/**
 * A [JsonAdapter] for [SearchEventResponseItem] with [Moshi].
 */
public class SearchEventResponseItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchEventResponseItem>() {
  /**
   * selectName returns a position in this list, and the when branches below are numbered to match,
   * from 0 for actualizedStartDateTime to 48 for numberOfParticipants. Changing the list means
   * renumbering the branches. numberOfParticipants sits last instead of in alphabetical order,
   * which only affects its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actualizedStartDateTime",
      "assignedTo", "autoLogin", "autoStartEvent", "availablePlaces", "bookingInfo",
      "calendarEventType", "cannotTrack", "chainId", "checkedInOn", "classLevel", "endDate",
      "estimatedCalories", "estimatedMove", "eventTypeId", "extData", "facilityId", "facilityName",
      "hasBeenDone", "hasLayout", "hasPenaltiesOn", "id", "idCr", "instructions", "isInWaitingList",
      "isParticipant", "isSingleOccurrence", "liveEvent", "maxParticipants", "metsPerHour", "name",
      "participants", "partitionDate", "performedActivityId", "physicalActivityProfileId",
      "pictureUrl", "position", "room", "roomId", "skus", "staffId", "staffUserId", "startDate",
      "synchronizationStatus", "tags", "waitingList", "waitingListCounter", "waitingListPosition",
      "numberOfParticipants")

  /**
   * One String adapter backs every string-typed property, such as id, name and startDate; it is
   * named after the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "actualizedStartDateTime")

  /**
   * Boxed Boolean so a JSON null maps to a Kotlin null; it serves all ten boolean properties, from
   * autoLogin to liveEvent.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoLogin")

  /**
   * Serves all ten Int properties, from availablePlaces to numberOfParticipants, with nulls passed
   * through.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "availablePlaces")

  /**
   * Because the lookup happens here, Moshi must be able to supply a BookingInfo adapter when this
   * adapter is constructed; otherwise construction throws rather than the first read.
   */
  private val nullableBookingInfoAdapter: JsonAdapter<BookingInfo?> =
      moshi.adapter(BookingInfo::class.java, emptySet(), "bookingInfo")

  /**
   * Types.newParameterizedType builds the full Map<String, String> type, which Map::class.java
   * alone loses to erasure; extData is the only property using it.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  /**
   * metsPerHour is the only Double property, so it is the only numeric field read as a
   * floating-point value.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "metsPerHour")

  /**
   * Shared by participants and waitingList, which both hold lists of Participant, so both are read
   * and written identically.
   */
  private val nullableListOfParticipantAdapter: JsonAdapter<List<Participant>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Participant::class.java),
      emptySet(), "participants")

  /**
   * Used only for skus; each element goes through the Sku adapter Moshi supplies.
   */
  private val nullableListOfSkuAdapter: JsonAdapter<List<Sku>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Sku::class.java), emptySet(),
      "skus")

  /**
   * Used only for tags.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * Every local starts as null and is replaced only when its name appears, so absent properties
   * reach the constructor as null instead of any declared defaults.
   */
  override fun fromJson(reader: JsonReader): SearchEventResponseItem? = reader.run {
    var actualizedStartDateTime: String? = null
    var assignedTo: String? = null
    var autoLogin: Boolean? = null
    var autoStartEvent: Boolean? = null
    var availablePlaces: Int? = null
    var bookingInfo: BookingInfo? = null
    var calendarEventType: String? = null
    var cannotTrack: Boolean? = null
    var chainId: String? = null
    var checkedInOn: String? = null
    var classLevel: String? = null
    var endDate: String? = null
    var estimatedCalories: Int? = null
    var estimatedMove: Int? = null
    var eventTypeId: String? = null
    var extData: Map<String, String>? = null
    var facilityId: String? = null
    var facilityName: String? = null
    var hasBeenDone: Boolean? = null
    var hasLayout: Boolean? = null
    var hasPenaltiesOn: Boolean? = null
    var id: String? = null
    var idCr: Int? = null
    var instructions: String? = null
    var isInWaitingList: Boolean? = null
    var isParticipant: Boolean? = null
    var isSingleOccurrence: Boolean? = null
    var liveEvent: Boolean? = null
    var maxParticipants: Int? = null
    var metsPerHour: Double? = null
    var name: String? = null
    var participants: List<Participant>? = null
    var partitionDate: Int? = null
    var performedActivityId: String? = null
    var physicalActivityProfileId: String? = null
    var pictureUrl: String? = null
    var position: Int? = null
    var room: String? = null
    var roomId: String? = null
    var skus: List<Sku>? = null
    var staffId: String? = null
    var staffUserId: String? = null
    var startDate: String? = null
    var synchronizationStatus: String? = null
    var tags: List<String>? = null
    var waitingList: List<Participant>? = null
    var waitingListCounter: Int? = null
    var waitingListPosition: Int? = null
    var numberOfParticipants: Int? = null
    // beginObject throws if the next token is not an object, JSON null included, so this body
    // either returns a constructed item or throws.
    beginObject()
    while (hasNext()) {
      // Names may arrive in any order; a name given twice is read twice, and the later value
      // replaces the earlier one.
      when (selectName(options)) {
        0 -> actualizedStartDateTime = nullableStringAdapter.fromJson(this)
        1 -> assignedTo = nullableStringAdapter.fromJson(this)
        2 -> autoLogin = nullableBooleanAdapter.fromJson(this)
        3 -> autoStartEvent = nullableBooleanAdapter.fromJson(this)
        4 -> availablePlaces = nullableIntAdapter.fromJson(this)
        5 -> bookingInfo = nullableBookingInfoAdapter.fromJson(this)
        6 -> calendarEventType = nullableStringAdapter.fromJson(this)
        7 -> cannotTrack = nullableBooleanAdapter.fromJson(this)
        8 -> chainId = nullableStringAdapter.fromJson(this)
        9 -> checkedInOn = nullableStringAdapter.fromJson(this)
        10 -> classLevel = nullableStringAdapter.fromJson(this)
        11 -> endDate = nullableStringAdapter.fromJson(this)
        12 -> estimatedCalories = nullableIntAdapter.fromJson(this)
        13 -> estimatedMove = nullableIntAdapter.fromJson(this)
        14 -> eventTypeId = nullableStringAdapter.fromJson(this)
        15 -> extData = nullableMapOfStringStringAdapter.fromJson(this)
        16 -> facilityId = nullableStringAdapter.fromJson(this)
        17 -> facilityName = nullableStringAdapter.fromJson(this)
        18 -> hasBeenDone = nullableBooleanAdapter.fromJson(this)
        19 -> hasLayout = nullableBooleanAdapter.fromJson(this)
        20 -> hasPenaltiesOn = nullableBooleanAdapter.fromJson(this)
        21 -> id = nullableStringAdapter.fromJson(this)
        22 -> idCr = nullableIntAdapter.fromJson(this)
        23 -> instructions = nullableStringAdapter.fromJson(this)
        24 -> isInWaitingList = nullableBooleanAdapter.fromJson(this)
        25 -> isParticipant = nullableBooleanAdapter.fromJson(this)
        26 -> isSingleOccurrence = nullableBooleanAdapter.fromJson(this)
        27 -> liveEvent = nullableBooleanAdapter.fromJson(this)
        28 -> maxParticipants = nullableIntAdapter.fromJson(this)
        29 -> metsPerHour = nullableDoubleAdapter.fromJson(this)
        30 -> name = nullableStringAdapter.fromJson(this)
        // waitingList at index 45 goes through this same adapter instance.
        31 -> participants = nullableListOfParticipantAdapter.fromJson(this)
        32 -> partitionDate = nullableIntAdapter.fromJson(this)
        33 -> performedActivityId = nullableStringAdapter.fromJson(this)
        34 -> physicalActivityProfileId = nullableStringAdapter.fromJson(this)
        35 -> pictureUrl = nullableStringAdapter.fromJson(this)
        36 -> position = nullableIntAdapter.fromJson(this)
        37 -> room = nullableStringAdapter.fromJson(this)
        38 -> roomId = nullableStringAdapter.fromJson(this)
        39 -> skus = nullableListOfSkuAdapter.fromJson(this)
        40 -> staffId = nullableStringAdapter.fromJson(this)
        41 -> staffUserId = nullableStringAdapter.fromJson(this)
        42 -> startDate = nullableStringAdapter.fromJson(this)
        43 -> synchronizationStatus = nullableStringAdapter.fromJson(this)
        44 -> tags = nullableListOfStringAdapter.fromJson(this)
        45 -> waitingList = nullableListOfParticipantAdapter.fromJson(this)
        46 -> waitingListCounter = nullableIntAdapter.fromJson(this)
        47 -> waitingListPosition = nullableIntAdapter.fromJson(this)
        // numberOfParticipants is the highest index; selectName returns -1 for any name not in
        // options.
        48 -> numberOfParticipants = nullableIntAdapter.fromJson(this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // skipValue consumes the whole value, including any nested object or array, so an
          // unknown field never leaves the reader in the middle of a structure.
          skipValue()
        }
      }
    }
    // Closes the object so the reader stands after it, for example at the next element when this
    // item sits inside a JSON array.
    endObject()
    // Because run is inline, this return exits fromJson itself. All 49 arguments are passed by
    // name, so their order here need not match the constructor's parameter order.
    return SearchEventResponseItem(
        actualizedStartDateTime = actualizedStartDateTime,
        assignedTo = assignedTo,
        autoLogin = autoLogin,
        autoStartEvent = autoStartEvent,
        availablePlaces = availablePlaces,
        bookingInfo = bookingInfo,
        calendarEventType = calendarEventType,
        cannotTrack = cannotTrack,
        chainId = chainId,
        checkedInOn = checkedInOn,
        classLevel = classLevel,
        endDate = endDate,
        estimatedCalories = estimatedCalories,
        estimatedMove = estimatedMove,
        eventTypeId = eventTypeId,
        extData = extData,
        facilityId = facilityId,
        facilityName = facilityName,
        hasBeenDone = hasBeenDone,
        hasLayout = hasLayout,
        hasPenaltiesOn = hasPenaltiesOn,
        id = id,
        idCr = idCr,
        instructions = instructions,
        isInWaitingList = isInWaitingList,
        isParticipant = isParticipant,
        isSingleOccurrence = isSingleOccurrence,
        liveEvent = liveEvent,
        maxParticipants = maxParticipants,
        metsPerHour = metsPerHour,
        name = name,
        participants = participants,
        partitionDate = partitionDate,
        performedActivityId = performedActivityId,
        physicalActivityProfileId = physicalActivityProfileId,
        pictureUrl = pictureUrl,
        position = position,
        room = room,
        roomId = roomId,
        skus = skus,
        staffId = staffId,
        staffUserId = staffUserId,
        startDate = startDate,
        synchronizationStatus = synchronizationStatus,
        tags = tags,
        waitingList = waitingList,
        waitingListCounter = waitingListCounter,
        waitingListPosition = waitingListPosition,
        numberOfParticipants = numberOfParticipants
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; callers needing null output wrap
   * the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: SearchEventResponseItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is followed by its adapter's output, null values included; the JsonWriter's own
    // null setting decides whether those null pairs appear in the result.
    writer.beginObject()
    writer.name("actualizedStartDateTime")
    nullableStringAdapter.toJson(writer, value.actualizedStartDateTime)
    writer.name("assignedTo")
    nullableStringAdapter.toJson(writer, value.assignedTo)
    writer.name("autoLogin")
    nullableBooleanAdapter.toJson(writer, value.autoLogin)
    writer.name("autoStartEvent")
    nullableBooleanAdapter.toJson(writer, value.autoStartEvent)
    writer.name("availablePlaces")
    nullableIntAdapter.toJson(writer, value.availablePlaces)
    writer.name("bookingInfo")
    nullableBookingInfoAdapter.toJson(writer, value.bookingInfo)
    writer.name("calendarEventType")
    nullableStringAdapter.toJson(writer, value.calendarEventType)
    writer.name("cannotTrack")
    nullableBooleanAdapter.toJson(writer, value.cannotTrack)
    writer.name("chainId")
    nullableStringAdapter.toJson(writer, value.chainId)
    writer.name("checkedInOn")
    nullableStringAdapter.toJson(writer, value.checkedInOn)
    writer.name("classLevel")
    nullableStringAdapter.toJson(writer, value.classLevel)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value.endDate)
    writer.name("estimatedCalories")
    nullableIntAdapter.toJson(writer, value.estimatedCalories)
    writer.name("estimatedMove")
    nullableIntAdapter.toJson(writer, value.estimatedMove)
    writer.name("eventTypeId")
    nullableStringAdapter.toJson(writer, value.eventTypeId)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value.extData)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value.facilityId)
    writer.name("facilityName")
    nullableStringAdapter.toJson(writer, value.facilityName)
    writer.name("hasBeenDone")
    nullableBooleanAdapter.toJson(writer, value.hasBeenDone)
    writer.name("hasLayout")
    nullableBooleanAdapter.toJson(writer, value.hasLayout)
    writer.name("hasPenaltiesOn")
    nullableBooleanAdapter.toJson(writer, value.hasPenaltiesOn)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("instructions")
    nullableStringAdapter.toJson(writer, value.instructions)
    writer.name("isInWaitingList")
    nullableBooleanAdapter.toJson(writer, value.isInWaitingList)
    writer.name("isParticipant")
    nullableBooleanAdapter.toJson(writer, value.isParticipant)
    writer.name("isSingleOccurrence")
    nullableBooleanAdapter.toJson(writer, value.isSingleOccurrence)
    writer.name("liveEvent")
    nullableBooleanAdapter.toJson(writer, value.liveEvent)
    writer.name("maxParticipants")
    nullableIntAdapter.toJson(writer, value.maxParticipants)
    writer.name("metsPerHour")
    nullableDoubleAdapter.toJson(writer, value.metsPerHour)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("participants")
    // The same list adapter writes waitingList further down.
    nullableListOfParticipantAdapter.toJson(writer, value.participants)
    writer.name("partitionDate")
    nullableIntAdapter.toJson(writer, value.partitionDate)
    writer.name("performedActivityId")
    nullableStringAdapter.toJson(writer, value.performedActivityId)
    writer.name("physicalActivityProfileId")
    nullableStringAdapter.toJson(writer, value.physicalActivityProfileId)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("room")
    nullableStringAdapter.toJson(writer, value.room)
    writer.name("roomId")
    nullableStringAdapter.toJson(writer, value.roomId)
    writer.name("skus")
    nullableListOfSkuAdapter.toJson(writer, value.skus)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value.staffId)
    writer.name("staffUserId")
    nullableStringAdapter.toJson(writer, value.staffUserId)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value.startDate)
    writer.name("synchronizationStatus")
    nullableStringAdapter.toJson(writer, value.synchronizationStatus)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("waitingList")
    nullableListOfParticipantAdapter.toJson(writer, value.waitingList)
    writer.name("waitingListCounter")
    nullableIntAdapter.toJson(writer, value.waitingListCounter)
    writer.name("waitingListPosition")
    nullableIntAdapter.toJson(writer, value.waitingListPosition)
    writer.name("numberOfParticipants")
    nullableIntAdapter.toJson(writer, value.numberOfParticipants)
    // Closes the object opened above; without it the writer would still expect names and the
    // document would be incomplete.
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 23 of
   * "SearchEventResponseItem", and the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem").append(')') }
}
