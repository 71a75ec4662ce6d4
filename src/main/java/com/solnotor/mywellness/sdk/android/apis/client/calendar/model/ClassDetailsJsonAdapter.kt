/*
 * Converts ClassDetails objects to and from JSON objects with Moshi, covering 49 named properties.
 * fromJson matches each key against options by index, reads the value with one of the shared
 * per-type adapters, and clears one bit in mask0 or mask1 to record that the key was seen. When
 * every key was seen, it calls the ClassDetails constructor directly. Otherwise it passes the
 * masks to a reflected defaults constructor, looked up once and cached in constructorRef, so
 * missing properties take their declared defaults. toJson writes the same keys back in the order
 * of options. The options list, the when branches, the mask bits and both constructor argument
 * lists must stay aligned with each other.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ClassDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ClassDetails>() {
  /**
   * Key names in the order selectName reports them. A name's position here is its branch number in
   * fromJson and also decides its mask bit: indexes 0 to 31 use that bit of mask0, and indexes 32
   * to 48 use bit index minus 32 of mask1. Inserting a name anywhere but the end shifts every
   * later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description",
      "room", "cannotTrack", "name", "startDate", "partitionDate", "endDate",
      "recurrenceStartDate", "recurrenceEndDate", "isSingleOccurrence", "calendarEventType",
      "eventTypeId", "staffId", "staffUserId", "assignedTo", "facilityName", "facilityId",
      "chainId", "pictureUrl", "videoUrl", "maxParticipants", "instructions", "isParticipant",
      "hasBeenDone", "performedActivityId", "idCr", "position", "classLevel", "metsPerHour",
      "estimatedCalories", "estimatedMove", "autoLogin", "tags", "waitingListPosition",
      "waitingListCounter", "isInWaitingList", "liveEvent", "autoStartEvent", "availablePlaces",
      "extData", "bookingInfo", "skus", "actualizedStartDateTime", "hasPenaltiesOn",
      "numberOfParticipants", "bookOpenedNotificationReminderEnabled", "workoutId", "vodId")

  /**
   * One adapter per Kotlin type, shared by every property of that type. This one reads and writes
   * all String properties, such as id, name, startDate and vodId. The last argument names the
   * property the lookup was first made for.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * Reads and writes the nested room object; a JSON null comes back as Kotlin null.
   */
  private val nullableRoomAdapter: JsonAdapter<Room?> = moshi.adapter<Room?>(Room::class.java,
      emptySet(), "room")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be returned as Kotlin null
   * instead of failing as a primitive boolean would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "cannotTrack")

  /**
   * Boxed Int for the same reason; shared by partitionDate, maxParticipants, idCr, position, the
   * waiting-list counters and the other Int properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "partitionDate")

  /**
   * Only metsPerHour uses this boxed Double adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "metsPerHour")

  /**
   * Declared non-nullable, yet fromJson still checks the result for null, because a JSON null at
   * tags makes the collection adapter return null.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "tags")

  /**
   * Used only for extData; a JSON null for it is rejected in fromJson, the same way as for tags.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String,
      String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  /**
   * Nullable, so bookingInfo may be absent or JSON null without an error.
   */
  private val nullableBookingInfoAdapter: JsonAdapter<BookingInfo?> =
      moshi.adapter<BookingInfo?>(BookingInfo::class.java, emptySet(), "bookingInfo")

  /**
   * Element reading is delegated to the adapter Moshi provides for Skus; a JSON null for the whole
   * list is rejected in fromJson.
   */
  private val listOfSkusAdapter: JsonAdapter<List<Skus>> =
      moshi.adapter<List<Skus>>(Types.newParameterizedType(List::class.java, Skus::class.java),
          emptySet(), "skus")

  @Volatile
  private var constructorRef: Constructor<ClassDetails>? = null

  /**
   * A capacity of 34 is exactly the length of the result, GeneratedJsonAdapter(ClassDetails).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClassDetails").append(')') }

  /**
   * Reads one JSON object and returns a ClassDetails. It throws when tags, extData or skus is
   * present as null, but never fails just because a key is missing. A duplicate key is read again,
   * and the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): ClassDetails {
    // Each local starts null. Null here means either not seen or seen as JSON null, and only the
    // masks tell the two apart.
    var id: String? = null
    var description: String? = null
    var room: Room? = null
    var cannotTrack: Boolean? = null
    var name: String? = null
    var startDate: String? = null
    var partitionDate: Int? = null
    var endDate: String? = null
    var recurrenceStartDate: String? = null
    var recurrenceEndDate: String? = null
    var isSingleOccurrence: Boolean? = null
    var calendarEventType: String? = null
    var eventTypeId: String? = null
    var staffId: String? = null
    var staffUserId: String? = null
    var assignedTo: String? = null
    var facilityName: String? = null
    var facilityId: String? = null
    var chainId: String? = null
    var pictureUrl: String? = null
    var videoUrl: String? = null
    var maxParticipants: Int? = null
    var instructions: String? = null
    var isParticipant: Boolean? = null
    var hasBeenDone: Boolean? = null
    var performedActivityId: String? = null
    var idCr: Int? = null
    var position: Int? = null
    var classLevel: String? = null
    var metsPerHour: Double? = null
    var estimatedCalories: Int? = null
    var estimatedMove: Int? = null
    var autoLogin: Boolean? = null
    var tags: List<String>? = null
    var waitingListPosition: Int? = null
    var waitingListCounter: Int? = null
    var isInWaitingList: Boolean? = null
    var liveEvent: Boolean? = null
    var autoStartEvent: Boolean? = null
    var availablePlaces: Int? = null
    var extData: Map<String, String>? = null
    var bookingInfo: BookingInfo? = null
    var skus: List<Skus>? = null
    var actualizedStartDateTime: String? = null
    var hasPenaltiesOn: Boolean? = null
    var numberOfParticipants: Int? = null
    var bookOpenedNotificationReminderEnabled: Boolean? = null
    var workoutId: String? = null
    var vodId: String? = null
    // All 32 bits start set, meaning absent. Each recognized key clears its own bit, and nothing
    // ever sets a bit back.
    var mask0 = -1
    // Only the low 17 bits of mask1 are used, for indexes 32 to 48. The upper 15 bits stay set
    // throughout.
    var mask1 = -1
    // The input must be a JSON object; any other value makes the reader throw before any property
    // is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next key with options and returns its index, or -1 for a key not
      // in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its whole value, nested or not, so extra keys
          // in the input do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Index 0 clears bit 0: -1 and 0xfffffffe leaves 0xfffffffe. Every branch follows this
          // pattern, clearing bit n for index n. So a JSON null still counts as present and is
          // passed on as null rather than replaced by a default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          room = nullableRoomAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cannotTrack = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          partitionDate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          recurrenceStartDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          recurrenceEndDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isSingleOccurrence = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          calendarEventType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          eventTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          staffId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          staffUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          assignedTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          facilityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          chainId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          maxParticipants = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          instructions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          isParticipant = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          hasBeenDone = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          performedActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          classLevel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          metsPerHour = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          estimatedCalories = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          estimatedMove = nullableIntAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so this mask fits an Int literal without toInt(). Only after
          // this branch and the 31 before it have run can mask0 reach 0, the value checked at the
          // end.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          autoLogin = nullableBooleanAdapter.fromJson(reader)
          // From index 32 on, bits are counted in mask1: autoLogin, at index 32, clears bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          tags = listOfStringAdapter.fromJson(reader)
          // tags, extData and skus are non-nullable in ClassDetails. A JSON null for any of them
          // throws a JsonDataException naming the property and the reader's path, before its bit
          // is cleared.
          if (tags == null) {
              throw Util.unexpectedNull("tags", "tags", reader) }
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          waitingListPosition = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          waitingListCounter = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          isInWaitingList = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          liveEvent = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          autoStartEvent = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          availablePlaces = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          extData = mapOfStringStringAdapter.fromJson(reader)
          if (extData == null) {
              throw Util.unexpectedNull("extData", "extData", reader) }
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          bookingInfo = nullableBookingInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          skus = listOfSkusAdapter.fromJson(reader)
          if (skus == null) {
              throw Util.unexpectedNull("skus", "skus", reader) }
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          actualizedStartDateTime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          hasPenaltiesOn = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          numberOfParticipants = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          bookOpenedNotificationReminderEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          workoutId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          vodId = nullableStringAdapter.fromJson(reader)
          // vodId, at index 48, clears bit 16, the highest bit used in mask1.
          mask1 = mask1 and 0xfffeffff.toInt()
        }
      }
    }
    // Consumes the closing brace, once hasNext reports that no keys remain.
    reader.endObject()
    // The direct path is taken only when all 49 keys were seen: mask0 fully clear, and mask1 with
    // bits 0 to 16 clear, leaving 0xfffe0000. If only vodId was missing, mask1 is 0xffff0000, and
    // the defaults path below is taken.
    return if (mask0 == 0 && mask1 == 0xfffe0000.toInt()) {
      // The !! calls cannot throw here, because each of those bits is cleared only after its null
      // check has passed.
      ClassDetails(
        id = id,
        description = description,
        room = room,
        cannotTrack = cannotTrack,
        name = name,
        startDate = startDate,
        partitionDate = partitionDate,
        endDate = endDate,
        recurrenceStartDate = recurrenceStartDate,
        recurrenceEndDate = recurrenceEndDate,
        isSingleOccurrence = isSingleOccurrence,
        calendarEventType = calendarEventType,
        eventTypeId = eventTypeId,
        staffId = staffId,
        staffUserId = staffUserId,
        assignedTo = assignedTo,
        facilityName = facilityName,
        facilityId = facilityId,
        chainId = chainId,
        pictureUrl = pictureUrl,
        videoUrl = videoUrl,
        maxParticipants = maxParticipants,
        instructions = instructions,
        isParticipant = isParticipant,
        hasBeenDone = hasBeenDone,
        performedActivityId = performedActivityId,
        idCr = idCr,
        position = position,
        classLevel = classLevel,
        metsPerHour = metsPerHour,
        estimatedCalories = estimatedCalories,
        estimatedMove = estimatedMove,
        autoLogin = autoLogin,
        tags = tags!!,
        waitingListPosition = waitingListPosition,
        waitingListCounter = waitingListCounter,
        isInWaitingList = isInWaitingList,
        liveEvent = liveEvent,
        autoStartEvent = autoStartEvent,
        availablePlaces = availablePlaces,
        extData = extData!!,
        bookingInfo = bookingInfo,
        skus = skus!!,
        actualizedStartDateTime = actualizedStartDateTime,
        hasPenaltiesOn = hasPenaltiesOn,
        numberOfParticipants = numberOfParticipants,
        bookOpenedNotificationReminderEnabled = bookOpenedNotificationReminderEnabled,
        workoutId = workoutId,
        vodId = vodId,
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in from the masks
      var constructorRef = this.constructorRef
      // Only the first parse with a missing key pays for the reflective lookup; later parses reuse
      // the cached constructor.
      if (constructorRef == null) {
        // The parameter types must match the ClassDetails constructor in order, followed by the
        // two Int masks and a final Util.DEFAULT_CONSTRUCTOR_MARKER parameter. Any change to the properties must be mirrored
        // here, in options and in newInstance.
        constructorRef = ClassDetails::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Room::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, List::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, Map::class.java,
            BookingInfo::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      }
      // Arguments follow the constructor order, then both masks, then null for the marker. In the
      // synthetic Kotlin constructor, a set mask bit makes that parameter take its declared
      // default, so the null passed for an absent tags is replaced. A cleared bit keeps the value
      // that was read, even null. Exceptions from the ClassDetails initializer come back wrapped
      // by reflection.
      constructorRef.newInstance(id, description, room, cannotTrack, name, startDate, partitionDate,
          endDate, recurrenceStartDate, recurrenceEndDate, isSingleOccurrence, calendarEventType,
          eventTypeId, staffId, staffUserId, assignedTo, facilityName, facilityId, chainId,
          pictureUrl, videoUrl, maxParticipants, instructions, isParticipant, hasBeenDone,
          performedActivityId, idCr, position, classLevel, metsPerHour, estimatedCalories,
          estimatedMove, autoLogin, tags, waitingListPosition, waitingListCounter, isInWaitingList,
          liveEvent, autoStartEvent, availablePlaces, extData, bookingInfo, skus,
          actualizedStartDateTime, hasPenaltiesOn, numberOfParticipants,
          bookOpenedNotificationReminderEnabled, workoutId, vodId, mask0, mask1, null)
    }
  }

  /**
   * Writes value_ as one JSON object with all 49 keys in options order, each through the same
   * shared adapter that reads it.
   */
  override fun toJson(writer: JsonWriter, value_: ClassDetails?) {
    // A null value_ is rejected rather than written. Wrapping this adapter with nullSafe() handles
    // null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Null properties reach the writer as null values. Whether the key then appears as null or is
    // dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("room")
    nullableRoomAdapter.toJson(writer, value_.room)
    writer.name("cannotTrack")
    nullableBooleanAdapter.toJson(writer, value_.cannotTrack)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("partitionDate")
    nullableIntAdapter.toJson(writer, value_.partitionDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("recurrenceStartDate")
    nullableStringAdapter.toJson(writer, value_.recurrenceStartDate)
    writer.name("recurrenceEndDate")
    nullableStringAdapter.toJson(writer, value_.recurrenceEndDate)
    writer.name("isSingleOccurrence")
    nullableBooleanAdapter.toJson(writer, value_.isSingleOccurrence)
    writer.name("calendarEventType")
    nullableStringAdapter.toJson(writer, value_.calendarEventType)
    writer.name("eventTypeId")
    nullableStringAdapter.toJson(writer, value_.eventTypeId)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value_.staffId)
    writer.name("staffUserId")
    nullableStringAdapter.toJson(writer, value_.staffUserId)
    writer.name("assignedTo")
    nullableStringAdapter.toJson(writer, value_.assignedTo)
    writer.name("facilityName")
    nullableStringAdapter.toJson(writer, value_.facilityName)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.name("chainId")
    nullableStringAdapter.toJson(writer, value_.chainId)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.name("maxParticipants")
    nullableIntAdapter.toJson(writer, value_.maxParticipants)
    writer.name("instructions")
    nullableStringAdapter.toJson(writer, value_.instructions)
    writer.name("isParticipant")
    nullableBooleanAdapter.toJson(writer, value_.isParticipant)
    writer.name("hasBeenDone")
    nullableBooleanAdapter.toJson(writer, value_.hasBeenDone)
    writer.name("performedActivityId")
    nullableStringAdapter.toJson(writer, value_.performedActivityId)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("classLevel")
    nullableStringAdapter.toJson(writer, value_.classLevel)
    writer.name("metsPerHour")
    nullableDoubleAdapter.toJson(writer, value_.metsPerHour)
    writer.name("estimatedCalories")
    nullableIntAdapter.toJson(writer, value_.estimatedCalories)
    writer.name("estimatedMove")
    nullableIntAdapter.toJson(writer, value_.estimatedMove)
    writer.name("autoLogin")
    nullableBooleanAdapter.toJson(writer, value_.autoLogin)
    writer.name("tags")
    // tags, extData and skus cannot be null, so each is written as an array or object, possibly
    // empty.
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("waitingListPosition")
    nullableIntAdapter.toJson(writer, value_.waitingListPosition)
    writer.name("waitingListCounter")
    nullableIntAdapter.toJson(writer, value_.waitingListCounter)
    writer.name("isInWaitingList")
    nullableBooleanAdapter.toJson(writer, value_.isInWaitingList)
    writer.name("liveEvent")
    nullableBooleanAdapter.toJson(writer, value_.liveEvent)
    writer.name("autoStartEvent")
    nullableBooleanAdapter.toJson(writer, value_.autoStartEvent)
    writer.name("availablePlaces")
    nullableIntAdapter.toJson(writer, value_.availablePlaces)
    writer.name("extData")
    mapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.name("bookingInfo")
    nullableBookingInfoAdapter.toJson(writer, value_.bookingInfo)
    writer.name("skus")
    listOfSkusAdapter.toJson(writer, value_.skus)
    writer.name("actualizedStartDateTime")
    nullableStringAdapter.toJson(writer, value_.actualizedStartDateTime)
    writer.name("hasPenaltiesOn")
    nullableBooleanAdapter.toJson(writer, value_.hasPenaltiesOn)
    writer.name("numberOfParticipants")
    nullableIntAdapter.toJson(writer, value_.numberOfParticipants)
    writer.name("bookOpenedNotificationReminderEnabled")
    nullableBooleanAdapter.toJson(writer, value_.bookOpenedNotificationReminderEnabled)
    writer.name("workoutId")
    nullableStringAdapter.toJson(writer, value_.workoutId)
    writer.name("vodId")
    nullableStringAdapter.toJson(writer, value_.vodId)
    // If null properties were dropped on writing, reading this object back leaves their bits set
    // and goes through the defaults constructor, which gives them defaults instead of null.
    writer.endObject()
  }
}
