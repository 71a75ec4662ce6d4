/*
 * Converts between JSON objects and EventModel with Moshi. fromJson matches each key against a
 * fixed list of 28 names, decodes the value with a delegate adapter for its type, and records
 * which keys it has seen in a bitmask. When all 28 keys arrive, it calls the primary constructor
 * directly. Otherwise it builds the object through Kotlin's mask-taking constructor, found once by
 * reflection and cached, so absent properties take their declared defaults. toJson writes the same
 * 28 names in the same order through the same delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [EventModel]
 * See EventModel for property types
 */
class EventModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventModel>() {
    /**
     * The position of each name is the index that selectName returns, the branch that fromJson's
     * when takes, and the bit cleared in mask1. Adding, removing or reordering a name therefore
     * means renumbering all three; for example, "image" sits at index 5 and clears bit 5 with
     * 0xffffffdf.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description", "channelId", "timezone", "image",
        "playlist", "video", "obscenity", "tags", "isVisible", "automaticStreaming",
        "physicalActivityId", "categoriesId", "statusStreaming", "liveFrom", "isRecordedVideo",
        "language", "entityType", "raceId", "startTimestamp", "plannedStart", "plannedEnd",
        "trainerId", "bookedCount", "userBookingDetails", "availableOnEquipments", "m3u8Authenticated"
    )

    /**
     * One String? delegate serves every string property, not only id; Moshi uses the trailing name
     * only in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * This delegate is for a non-null list, so fromJson treats a JSON null here as an error rather
     * than an empty list.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageItem::class.java),
        emptySet(), "image"
    )
    /**
     * The Boolean is boxed so a JSON null decodes to null. The delegate is shared by obscenity,
     * isVisible, automaticStreaming and isRecordedVideo.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "obscenity"
    )
    /**
     * Shared by tags and categoriesId, both of which reject a JSON null in fromJson.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tags"
    )
    /**
     * The Int is boxed so bookedCount can decode a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "bookedCount"
    )
    /**
     * The nested booking object is decoded by whatever adapter the same Moshi instance provides
     * for UserBookingDetails.
     */
    private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> = moshi.adapter(
        UserBookingDetails::class.java, emptySet(), "userBookingDetails"
    )
    /**
     * The element type is boxed Integer because a generic List cannot hold primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "availableOnEquipments"
    )

    /**
     * Caches the reflective default-arguments constructor after the first incomplete object. It is
     * volatile so a reference stored by one thread is seen by the others. Two threads that race
     * may both look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EventModel>? = null

    /**
     * Reads one JSON object into an EventModel. The reader must be at the object's opening brace,
     * and it is left just past the closing one.
     */
    override fun fromJson(reader: JsonReader): EventModel {
        reader.beginObject()
        // Every local starts null, so a missing key and a key holding JSON null both leave null
        // here; only mask1 tells them apart.
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var channelId: String? = null
        var timezone: String? = null
        var image: List<ImageItem>? = null
        var playlist: String? = null
        var video: String? = null
        var obscenity: Boolean? = null
        var tags: List<String>? = null
        var isVisible: Boolean? = null
        var automaticStreaming: Boolean? = null
        var physicalActivityId: String? = null
        var categoriesId: List<String>? = null
        var statusStreaming: String? = null
        var liveFrom: String? = null
        var isRecordedVideo: Boolean? = null
        var language: String? = null
        var entityType: String? = null
        var raceId: String? = null
        var startTimestamp: String? = null
        var plannedStart: String? = null
        var plannedEnd: String? = null
        var trainerId: String? = null
        var bookedCount: Int? = null
        var userBookingDetails: UserBookingDetails? = null
        var availableOnEquipments: List<Int>? = null
        var m3u8Authenticated: String? = null
        // Bit i is cleared when the name at index i in options is read, and any bit still set
        // marks a property to take its default. Starting from -1 sets all 32 bits; bits 28 to 31
        // are never cleared.
        var mask1 = -1

        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its whole value consumed, including any
                    // nested structure, so the loop moves on to the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null reaches the
                    // constructor as null rather than being replaced by the default.
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, and each later branch clears its own bit in the
                    // same way; branch 27 uses 0xf7ffffff to clear bit 27.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    // A null from the list delegate means the JSON value was null. The non-null
                    // property cannot hold it, so this throws a JsonDataException naming the
                    // property and the reader path.
                    image = listOfImageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                6 -> {
                    playlist = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                7 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                8 -> {
                    obscenity = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                9 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                10 -> {
                    isVisible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                11 -> {
                    automaticStreaming = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                12 -> {
                    physicalActivityId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                13 -> {
                    categoriesId = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoriesId", "categoriesId", reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                14 -> {
                    statusStreaming = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                15 -> {
                    liveFrom = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                16 -> {
                    isRecordedVideo = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                17 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                18 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                19 -> {
                    raceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                20 -> {
                    startTimestamp = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                21 -> {
                    plannedStart = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                22 -> {
                    plannedEnd = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                23 -> {
                    trainerId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                24 -> {
                    bookedCount = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                25 -> {
                    userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                26 -> {
                    availableOnEquipments = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableOnEquipments", "availableOnEquipments", reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                27 -> {
                    m3u8Authenticated = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
            }
        }

        // Consumes the closing brace so the caller's reader is positioned for whatever follows,
        // such as the next element of an enclosing array.
        reader.endObject()

        // -268435456 is 0xF0000000, meaning bits 0 to 27 are all cleared, so every one of the 28
        // keys appeared and no defaults are needed. The casts only drop nullability: the four list
        // values cannot be null here, because their nulls were rejected while reading.
        @Suppress("UNCHECKED_CAST")
        if (mask1 == -268435456) {
            return EventModel(
                id = id, title = title, description = description, channelId = channelId,
                timezone = timezone, image = image as List<ImageItem>, playlist = playlist,
                video = video, obscenity = obscenity, tags = tags as List<String>,
                isVisible = isVisible, automaticStreaming = automaticStreaming,
                physicalActivityId = physicalActivityId, categoriesId = categoriesId as List<String>,
                statusStreaming = statusStreaming, liveFrom = liveFrom,
                isRecordedVideo = isRecordedVideo, language = language,
                entityType = entityType, raceId = raceId, startTimestamp = startTimestamp,
                plannedStart = plannedStart, plannedEnd = plannedEnd, trainerId = trainerId,
                bookedCount = bookedCount, userBookingDetails = userBookingDetails,
                availableOnEquipments = availableOnEquipments as List<Int>,
                m3u8Authenticated = m3u8Authenticated
            )
        }

        // Reached when at least one key was missing. For example, a body with only id and title
        // leaves mask1 at 0xFFFFFFFC (-4), so parameters 2 to 27 take their defaults.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types must match EventModel's properties in declaration order, with
            // boxed types for the nullable Boolean and Int values. They are followed by the Int
            // mask and the DefaultConstructorMarker that Kotlin appends to its default-arguments
            // constructor. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            localConstructor = EventModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, List::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                UserBookingDetails::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }

        // The arguments follow the same order as the types above. A value whose mask bit is set is
        // ignored in favour of the default, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id, title, description, channelId,
            timezone, image, playlist, video,
            obscenity, tags, isVisible, automaticStreaming,
            physicalActivityId, categoriesId, statusStreaming, liveFrom,
            isRecordedVideo, language, entityType, raceId,
            startTimestamp, plannedStart, plannedEnd, trainerId,
            bookedCount, userBookingDetails, availableOnEquipments, m3u8Authenticated,
            mask1, null
        )
    }

    /**
     * Writes every property under its key, in options order. value_ itself must not be null, but
     * null properties go to the nullable delegates, which emit a JSON null subject to the writer's
     * null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: EventModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("image")
        // image, tags, categoriesId and availableOnEquipments use non-null list delegates,
        // matching the null checks in fromJson.
        listOfImageItemAdapter.toJson(writer, value_.image)
        writer.name("playlist")
        nullableStringAdapter.toJson(writer, value_.playlist)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("obscenity")
        nullableBooleanAdapter.toJson(writer, value_.obscenity)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.name("automaticStreaming")
        nullableBooleanAdapter.toJson(writer, value_.automaticStreaming)
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(writer, value_.physicalActivityId)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value_.categoriesId)
        writer.name("statusStreaming")
        nullableStringAdapter.toJson(writer, value_.statusStreaming)
        writer.name("liveFrom")
        nullableStringAdapter.toJson(writer, value_.liveFrom)
        writer.name("isRecordedVideo")
        nullableBooleanAdapter.toJson(writer, value_.isRecordedVideo)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value_.entityType)
        writer.name("raceId")
        nullableStringAdapter.toJson(writer, value_.raceId)
        writer.name("startTimestamp")
        nullableStringAdapter.toJson(writer, value_.startTimestamp)
        writer.name("plannedStart")
        nullableStringAdapter.toJson(writer, value_.plannedStart)
        writer.name("plannedEnd")
        nullableStringAdapter.toJson(writer, value_.plannedEnd)
        writer.name("trainerId")
        nullableStringAdapter.toJson(writer, value_.trainerId)
        writer.name("bookedCount")
        nullableIntAdapter.toJson(writer, value_.bookedCount)
        writer.name("userBookingDetails")
        nullableUserBookingDetailsAdapter.toJson(writer, value_.userBookingDetails)
        writer.name("availableOnEquipments")
        listOfIntAdapter.toJson(writer, value_.availableOnEquipments)
        writer.name("m3u8Authenticated")
        nullableStringAdapter.toJson(writer, value_.m3u8Authenticated)
        writer.endObject()
    }

    /**
     * Identifies the adapter and its target type when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EventModel)"
    }
}
