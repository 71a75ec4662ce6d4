/*
 * Converts ContentAggregationsEntity objects to and from JSON objects with Moshi. Each property is
 * handled by a per-type adapter that is built once from the Moshi instance when this adapter is
 * constructed. Reading walks the object's keys and matches each one against a fixed options table.
 * It decodes the value with the matching adapter and clears one bit in a two-int presence mask. If
 * every key was read, the primary constructor is called directly; otherwise a reflectively found
 * constructor takes the masks and applies the class's defaults, and that constructor is cached in
 * a volatile field. Writing emits all fifty-nine keys in the same order as the options table.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ContentAggregationsEntity model json adapter
 */
class ContentAggregationsEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentAggregationsEntity>() {
    /**
     * Key table whose positions are the indices selectName returns in fromJson: position 0 is "id"
     * and position 58 is "paragraphs". Each position also fixes the presence bit for its key:
     * index n uses bit n of mask0 below 32, and bit n - 32 of mask1 from 32 up. Reordering or
     * inserting an entry therefore means renumbering the when branches and their bit constants to
     * match. Matching is exact, so "subTitle" (position 40) and "subtitle" (position 52) are
     * distinct keys feeding different properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "channelId",
        "title",
        "name",
        "description",
        "images",
        "photo",
        "categoriesId",
        "tag",
        "tags",
        "physicalActivity",
        "date",
        "timezone",
        "playlist",
        "video",
        "trainerId",
        "obscenity",
        "duration",
        "isVisible",
        "originalEventId",
        "startTimestamp",
        "onAirEndTimestamp",
        "totalUsages",
        "totalUsers",
        "avgRating",
        "ratedBy",
        "liveFrom",
        "language",
        "entityType",
        "automaticStreaming",
        "physicalActivityId",
        "statusStreaming",
        "isRecordedVideo",
        "raceId",
        "plannedStart",
        "plannedEnd",
        "bookedCount",
        "userBookingDetails",
        "contentsId",
        "videoPreview",
        "subTitle",
        "contentsLanguage",
        "categoryIds",
        "trainerUserIds",
        "timeLineId",
        "durationConstraints",
        "typeKey",
        "wrkLoad1Property",
        "wrkLoad2Property",
        "exerciseCode",
        "isNew",
        "physicalActivityIds",
        "subtitle",
        "action",
        "label",
        "extData",
        "videoFiles",
        "abstract",
        "paragraphs"
    )

    /**
     * One instance serves every String? property, for reading and writing alike. The "id" argument
     * is only the field label Moshi uses to describe this lookup; it does not tie the adapter to
     * the id key. Decoded values may be null and are stored as they come.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(), "id"
        )

    /**
     * Serves both images and photo. The target type is a non-null List, so the fromJson branches
     * turn a JSON null for either key into an exception instead of storing it.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageItem::class.java
            ), emptySet(), "images"
        )

    /**
     * One instance serves categoriesId, tag, tags, contentsId, categoryIds, trainerUserIds and
     * physicalActivityIds. All seven reject a JSON null in their fromJson branches.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "categoriesId"
        )

    /**
     * Uses the boxed java.lang.Boolean so a flag can be held as null. It serves obscenity,
     * isVisible, automaticStreaming, isRecordedVideo and isNew.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "obscenity"
        )

    /**
     * Boxed Integer adapter shared by duration, totalUsages, totalUsers, ratedBy, bookedCount and
     * exerciseCode. Each of these may stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "duration"
        )

    /**
     * Boxed Float adapter, used only for avgRating, so the rating can be null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(), "avgRating"
        )

    /**
     * Delegates the nested userBookingDetails object to whatever adapter Moshi provides for
     * UserBookingDetails. The result is stored as is, including null.
     */
    private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> =
        moshi.adapter(
            UserBookingDetails::class.java,
            emptySet(), "userBookingDetails"
        )

    /**
     * Shared by subTitle and extData. Both are read as a JSON object with string values, and the
     * whole map may be null.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "subTitle"
        )

    /**
     * Adapter for the nested durationConstraints object. A null result is kept rather than
     * rejected.
     */
    private val nullableDurationConstraintsAdapter: JsonAdapter<DurationConstraints?> =
        moshi.adapter(
            DurationConstraints::class.java,
            emptySet(), "durationConstraints"
        )

    /**
     * Used only for videoFiles. A JSON null for that key throws in fromJson, like the other
     * non-null lists.
     */
    private val listOfVideoFileAdapter: JsonAdapter<List<VideoFile>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VideoFile::class.java
            ), emptySet(), "videoFiles"
        )

    /**
     * Adapter for the abstract key. The matching local and constructor argument are written with
     * backticks because abstract is a Kotlin modifier keyword.
     */
    private val nullableAbstractAdapter: JsonAdapter<Abstract?> =
        moshi.adapter(
            Abstract::class.java,
            emptySet(), "abstract"
        )

    /**
     * Unlike the other list adapters, this one is typed nullable, and its fromJson branch has no
     * null check. A JSON null for paragraphs is therefore kept as null.
     */
    private val nullableListOfParagraphAdapter: JsonAdapter<List<Paragraph>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Paragraph::class.java
            ), emptySet(), "paragraphs"
        )

    @Volatile
    private var constructorRef: Constructor<ContentAggregationsEntity>? = null

    /**
     * Reads one JSON object into a ContentAggregationsEntity. Keys may come in any order and
     * unknown keys are ignored. A repeated key overwrites the earlier value, and its bit simply
     * stays cleared. Absent keys leave their bits set, which later selects the slower reflective
     * constructor path.
     */
    override fun fromJson(reader: JsonReader): ContentAggregationsEntity {
        // Every local starts null. A key sent as JSON null also yields null for nullable types, so
        // the masks, not these values, record which keys were present.
        var id: String? = null
        var channelId: String? = null
        var title: String? = null
        var name: String? = null
        var description: String? = null
        // The non-null list locals are nullable only to mean "not read yet". A value actually
        // stored in them is never null, because their branches throw first.
        var images: List<ImageItem>? = null
        var photo: List<ImageItem>? = null
        var categoriesId: List<String>? = null
        var tag: List<String>? = null
        var tags: List<String>? = null
        var physicalActivity: String? = null
        var date: String? = null
        var timezone: String? = null
        var playlist: String? = null
        var video: String? = null
        var trainerId: String? = null
        var obscenity: Boolean? = null
        var duration: Int? = null
        var isVisible: Boolean? = null
        var originalEventId: String? = null
        var startTimestamp: String? = null
        var onAirEndTimestamp: String? = null
        var totalUsages: Int? = null
        var totalUsers: Int? = null
        var avgRating: Float? = null
        var ratedBy: Int? = null
        var liveFrom: String? = null
        var language: String? = null
        var entityType: String? = null
        var automaticStreaming: Boolean? = null
        var physicalActivityId: String? = null
        var statusStreaming: String? = null
        var isRecordedVideo: Boolean? = null
        var raceId: String? = null
        var plannedStart: String? = null
        var plannedEnd: String? = null
        var bookedCount: Int? = null
        var userBookingDetails: UserBookingDetails? = null
        var contentsId: List<String>? = null
        var videoPreview: String? = null
        var subTitle: Map<String, String?>? = null
        var contentsLanguage: String? = null
        var categoryIds: List<String>? = null
        var trainerUserIds: List<String>? = null
        var timeLineId: String? = null
        var durationConstraints: DurationConstraints? = null
        var typeKey: String? = null
        var wrkLoad1Property: String? = null
        var wrkLoad2Property: String? = null
        var exerciseCode: Int? = null
        var isNew: Boolean? = null
        var physicalActivityIds: List<String>? = null
        var subtitle: String? = null
        var action: String? = null
        var label: String? = null
        var extData: Map<String, String?>? = null
        var videoFiles: List<VideoFile>? = null
        // Backticks let the keyword abstract serve as a local name. They are Kotlin syntax only
        // and do not change the JSON key.
        var `abstract`: Abstract? = null
        var paragraphs: List<Paragraph>? = null
        // One bit per parameter; a cleared bit marks a value that was read from JSON
        var mask0 = -1
        // Second mask, covering indices 32 to 58, where index n maps to bit n - 32. Bits 27 to 31
        // correspond to no key and stay set throughout.
        var mask1 = -1
        // Fails unless the next token opens an object. The endObject after the loop consumes the
        // matching closing brace.
        reader.beginObject()
        // hasNext turns false at the closing brace. An empty object {} runs zero iterations,
        // leaves both masks at -1 and takes the reflective path with every default.
        while (reader.hasNext()) {
            // Returns the options index of the next name and consumes it, or returns -1 when the
            // name is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // For -1 the name is still unread, so it must be skipped before its value.
                    // skipValue also discards a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // 0x00000001.inv() has every bit set except bit 0, so the and clears only id's
                    // presence bit. Every branch below follows this pattern with the bit for its
                    // own index.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    // A JSON null here throws through Util.unexpectedNull, which names the key and
                    // reports the reader's path. A missing images key is not an error at this
                    // point; the masks handle it after the loop.
                    images = listOfImageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    // Same rule as images: an explicit null is rejected, while absence is left to
                    // the constructor choice after the loop.
                    photo = listOfImageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photo", "photo", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    categoriesId = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoriesId", "categoriesId", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    tag = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    physicalActivity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    playlist = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    trainerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    // A JSON null is stored as null and still clears the bit. An explicit null
                    // therefore overrides any class default, and the fast path can still run; only
                    // absence leads to defaults.
                    obscenity = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }

                18 -> {
                    isVisible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    originalEventId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    startTimestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    onAirEndTimestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    totalUsages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    totalUsers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    avgRating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    ratedBy = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }

                26 -> {
                    liveFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }

                27 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }

                28 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    automaticStreaming = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    physicalActivityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    statusStreaming = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit. The literal 0x80000000 exceeds Int.MAX_VALUE, so
                    // Kotlin types it as Long. toInt() turns it into the Int -2147483648, which
                    // inverts to 0x7FFFFFFF.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    // Index 32 starts mask1, so isRecordedVideo takes bit 0 of the second word.
                    isRecordedVideo = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    raceId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                34 -> {
                    plannedStart = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                35 -> {
                    plannedEnd = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                36 -> {
                    bookedCount = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }

                37 -> {
                    userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }

                38 -> {
                    contentsId = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentsId", "contentsId", reader)
                    mask1 = mask1 and 0x00000040.inv()
                }

                39 -> {
                    videoPreview = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }

                40 -> {
                    // A JSON null for subTitle is stored as null, not rejected, because this map
                    // adapter's branch has no null check.
                    subTitle = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000100.inv()
                }

                41 -> {
                    contentsLanguage = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000200.inv()
                }

                42 -> {
                    categoryIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
                    mask1 = mask1 and 0x00000400.inv()
                }

                43 -> {
                    trainerUserIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trainerUserIds", "trainerUserIds", reader)
                    mask1 = mask1 and 0x00000800.inv()
                }

                44 -> {
                    timeLineId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00001000.inv()
                }

                45 -> {
                    durationConstraints = nullableDurationConstraintsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00002000.inv()
                }

                46 -> {
                    typeKey = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00004000.inv()
                }

                47 -> {
                    wrkLoad1Property = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00008000.inv()
                }

                48 -> {
                    wrkLoad2Property = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00010000.inv()
                }

                49 -> {
                    exerciseCode = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00020000.inv()
                }

                50 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00040000.inv()
                }

                51 -> {
                    physicalActivityIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("physicalActivityIds", "physicalActivityIds", reader)
                    mask1 = mask1 and 0x00080000.inv()
                }

                52 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00100000.inv()
                }

                53 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00200000.inv()
                }

                54 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00400000.inv()
                }

                55 -> {
                    extData = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00800000.inv()
                }

                56 -> {
                    videoFiles = listOfVideoFileAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoFiles", "videoFiles", reader)
                    mask1 = mask1 and 0x01000000.inv()
                }

                57 -> {
                    // The backticked local receives the nested object. A null is kept, since this
                    // branch has no check.
                    `abstract` = nullableAbstractAdapter.fromJson(reader)
                    mask1 = mask1 and 0x02000000.inv()
                }

                58 -> {
                    // Index 58 is the last key: bit 58 - 32 = 26, which is 0x04000000, the highest
                    // bit any branch clears.
                    paragraphs = nullableListOfParagraphAdapter.fromJson(reader)
                    mask1 = mask1 and 0x04000000.inv()
                }
            }
        }
        // Consumes the closing brace. Any read error before this point propagates out, and no
        // partial object is built.
        reader.endObject()
        // The fast path runs only when all 59 keys were read. mask0 == 0 means indices 0 to 31
        // were all cleared, and 0xf8000000 is mask1 with bits 0 to 26 cleared and the unused bits
        // 27 to 31 still set. Example: a payload that omits only paragraphs leaves bit 26 set, so
        // mask1 is 0xfc000000 and the else branch runs.
        if (mask0 == 0 && mask1 == 0xf8000000.toInt()) {
            // The !! on the ten non-null lists cannot fail here. Reaching this branch means each
            // of those keys was read, and its branch would have thrown on null.
            @Suppress("UNCHECKED_CAST")
            return ContentAggregationsEntity(
                id = id,
                channelId = channelId,
                title = title,
                name = name,
                description = description,
                images = images!!,
                photo = photo!!,
                categoriesId = categoriesId!!,
                tag = tag!!,
                tags = tags!!,
                physicalActivity = physicalActivity,
                date = date,
                timezone = timezone,
                playlist = playlist,
                video = video,
                trainerId = trainerId,
                obscenity = obscenity,
                duration = duration,
                isVisible = isVisible,
                originalEventId = originalEventId,
                startTimestamp = startTimestamp,
                onAirEndTimestamp = onAirEndTimestamp,
                totalUsages = totalUsages,
                totalUsers = totalUsers,
                avgRating = avgRating,
                ratedBy = ratedBy,
                liveFrom = liveFrom,
                language = language,
                entityType = entityType,
                automaticStreaming = automaticStreaming,
                physicalActivityId = physicalActivityId,
                statusStreaming = statusStreaming,
                isRecordedVideo = isRecordedVideo,
                raceId = raceId,
                plannedStart = plannedStart,
                plannedEnd = plannedEnd,
                bookedCount = bookedCount,
                userBookingDetails = userBookingDetails,
                contentsId = contentsId!!,
                videoPreview = videoPreview,
                subTitle = subTitle,
                contentsLanguage = contentsLanguage,
                categoryIds = categoryIds!!,
                trainerUserIds = trainerUserIds!!,
                timeLineId = timeLineId,
                durationConstraints = durationConstraints,
                typeKey = typeKey,
                wrkLoad1Property = wrkLoad1Property,
                wrkLoad2Property = wrkLoad2Property,
                exerciseCode = exerciseCode,
                isNew = isNew,
                physicalActivityIds = physicalActivityIds!!,
                subtitle = subtitle,
                action = action,
                label = label,
                extData = extData,
                videoFiles = videoFiles!!,
                abstract = `abstract`,
                paragraphs = paragraphs
            )
        } else {
            // Some key was missing, so the constructor that takes the two masks is used; a set bit
            // tells it to ignore the passed argument and use the class's own default. Its
            // parameters are the 59 property types in options order, then one primitive int per
            // mask (Integer.TYPE), then the marker type. Any change to the class's properties must
            // be mirrored here, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef
                    ?: ContentAggregationsEntity::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        UserBookingDetails::class.java,
                        List::class.java,
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        DurationConstraints::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Map::class.java,
                        List::class.java,
                        Abstract::class.java,
                        List::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the same order as the lookup. Absent keys pass null, which the
            // constructor replaces with defaults wherever the mask bit is set. The final null
            // fills the marker slot. Reflection wraps any exception thrown by the constructor in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id,
                channelId,
                title,
                name,
                description,
                images,
                photo,
                categoriesId,
                tag,
                tags,
                physicalActivity,
                date,
                timezone,
                playlist,
                video,
                trainerId,
                obscenity,
                duration,
                isVisible,
                originalEventId,
                startTimestamp,
                onAirEndTimestamp,
                totalUsages,
                totalUsers,
                avgRating,
                ratedBy,
                liveFrom,
                language,
                entityType,
                automaticStreaming,
                physicalActivityId,
                statusStreaming,
                isRecordedVideo,
                raceId,
                plannedStart,
                plannedEnd,
                bookedCount,
                userBookingDetails,
                contentsId,
                videoPreview,
                subTitle,
                contentsLanguage,
                categoryIds,
                trainerUserIds,
                timeLineId,
                durationConstraints,
                typeKey,
                wrkLoad1Property,
                wrkLoad2Property,
                exerciseCode,
                isNew,
                physicalActivityIds,
                subtitle,
                action,
                label,
                extData,
                videoFiles,
                `abstract`,
                paragraphs,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * I/O on the writer can fail after some names are already emitted, leaving partial output
     * behind.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ContentAggregationsEntity?) {
        // A null root value is refused rather than written as JSON null. Callers that need null
        // support must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null or not, in options order. Whether a null value keeps its
        // key in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(
            writer,
            value_.channelId
        )
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("images")
        // Writes a JSON array, with each ImageItem encoded by the adapter Moshi supplied for that
        // type.
        listOfImageItemAdapter.toJson(writer, value_.images)
        writer.name("photo")
        listOfImageItemAdapter.toJson(writer, value_.photo)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value_.categoriesId)
        writer.name("tag")
        listOfStringAdapter.toJson(writer, value_.tag)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("physicalActivity")
        nullableStringAdapter.toJson(
            writer,
            value_.physicalActivity
        )
        writer.name("date")
        nullableStringAdapter.toJson(
            writer,
            value_.date
        )
        writer.name("timezone")
        nullableStringAdapter.toJson(
            writer,
            value_.timezone
        )
        writer.name("playlist")
        nullableStringAdapter.toJson(
            writer,
            value_.playlist
        )
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("trainerId")
        nullableStringAdapter.toJson(
            writer,
            value_.trainerId
        )
        writer.name("obscenity")
        nullableBooleanAdapter.toJson(
            writer,
            value_.obscenity
        )
        writer.name("duration")
        nullableIntAdapter.toJson(
            writer,
            value_.duration
        )
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isVisible
        )
        writer.name("originalEventId")
        nullableStringAdapter.toJson(
            writer,
            value_.originalEventId
        )
        writer.name("startTimestamp")
        nullableStringAdapter.toJson(
            writer,
            value_.startTimestamp
        )
        writer.name("onAirEndTimestamp")
        nullableStringAdapter.toJson(
            writer,
            value_.onAirEndTimestamp
        )
        writer.name("totalUsages")
        nullableIntAdapter.toJson(
            writer,
            value_.totalUsages
        )
        writer.name("totalUsers")
        nullableIntAdapter.toJson(
            writer,
            value_.totalUsers
        )
        writer.name("avgRating")
        nullableFloatAdapter.toJson(
            writer,
            value_.avgRating
        )
        writer.name("ratedBy")
        nullableIntAdapter.toJson(
            writer,
            value_.ratedBy
        )
        writer.name("liveFrom")
        nullableStringAdapter.toJson(
            writer,
            value_.liveFrom
        )
        writer.name("language")
        nullableStringAdapter.toJson(
            writer,
            value_.language
        )
        writer.name("entityType")
        nullableStringAdapter.toJson(
            writer,
            value_.entityType
        )
        writer.name("automaticStreaming")
        nullableBooleanAdapter.toJson(
            writer,
            value_.automaticStreaming
        )
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(
            writer,
            value_.physicalActivityId
        )
        writer.name("statusStreaming")
        nullableStringAdapter.toJson(
            writer,
            value_.statusStreaming
        )
        writer.name("isRecordedVideo")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isRecordedVideo
        )
        writer.name("raceId")
        nullableStringAdapter.toJson(writer, value_.raceId)
        writer.name("plannedStart")
        nullableStringAdapter.toJson(
            writer,
            value_.plannedStart
        )
        writer.name("plannedEnd")
        nullableStringAdapter.toJson(
            writer,
            value_.plannedEnd
        )
        writer.name("bookedCount")
        nullableIntAdapter.toJson(
            writer,
            value_.bookedCount
        )
        writer.name("userBookingDetails")
        nullableUserBookingDetailsAdapter.toJson(
            writer,
            value_.userBookingDetails
        )
        writer.name("contentsId")
        listOfStringAdapter.toJson(writer, value_.contentsId)
        writer.name("videoPreview")
        nullableStringAdapter.toJson(
            writer,
            value_.videoPreview
        )
        writer.name("subTitle")
        // The map is written as a JSON object keyed by its string keys, or as null when the
        // property is null.
        nullableMapOfStringStringAdapter.toJson(
            writer,
            value_.subTitle
        )
        writer.name("contentsLanguage")
        nullableStringAdapter.toJson(
            writer,
            value_.contentsLanguage
        )
        writer.name("categoryIds")
        listOfStringAdapter.toJson(writer, value_.categoryIds)
        writer.name("trainerUserIds")
        listOfStringAdapter.toJson(writer, value_.trainerUserIds)
        writer.name("timeLineId")
        nullableStringAdapter.toJson(
            writer,
            value_.timeLineId
        )
        writer.name("durationConstraints")
        nullableDurationConstraintsAdapter.toJson(
            writer,
            value_.durationConstraints
        )
        writer.name("typeKey")
        nullableStringAdapter.toJson(writer, value_.typeKey)
        writer.name("wrkLoad1Property")
        nullableStringAdapter.toJson(
            writer,
            value_.wrkLoad1Property
        )
        writer.name("wrkLoad2Property")
        nullableStringAdapter.toJson(
            writer,
            value_.wrkLoad2Property
        )
        writer.name("exerciseCode")
        nullableIntAdapter.toJson(
            writer,
            value_.exerciseCode
        )
        writer.name("isNew")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isNew
        )
        writer.name("physicalActivityIds")
        listOfStringAdapter.toJson(writer, value_.physicalActivityIds)
        writer.name("subtitle")
        // subtitle with a lowercase t is a plain String, separate from the subTitle map written
        // earlier.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("extData")
        nullableMapOfStringStringAdapter.toJson(
            writer,
            value_.extData
        )
        writer.name("videoFiles")
        listOfVideoFileAdapter.toJson(writer, value_.videoFiles)
        // Written as the plain key "abstract". The backticks seen in fromJson are only Kotlin
        // syntax.
        writer.name("abstract")
        nullableAbstractAdapter.toJson(
            writer,
            value_.abstract
        )
        writer.name("paragraphs")
        // paragraphs is the last key, matching the final options entry, and may be written as
        // null.
        nullableListOfParagraphAdapter.toJson(
            writer,
            value_.paragraphs
        )
        // Must pair with beginObject above. Every name written between them needs exactly one
        // value call, or the writer reports a malformed document.
        writer.endObject()
    }

    /**
     * The capacity 47 equals the output length: 21 characters for "GeneratedJsonAdapter(", 25 for
     * "ContentAggregationsEntity" and 1 for ')', so the builder never grows.
     */
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(").append("ContentAggregationsEntity").append(')') }
    }
}
