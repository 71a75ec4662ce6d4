/*
 * Converts between JSON objects and VodsRequest values for Moshi. It reads eleven known keys by
 * their position in a fixed options list and skips any others. fromJson collects each value into a
 * local and records which optional parameters were present in a bit mask. It then calls either the
 * primary constructor or a cached reflective constructor that applies the class defaults for
 * absent keys. toJson writes all eleven keys in the same order, using one shared adapter per value
 * type. The options order, the when branch indexes, the mask bits and the constructor parameter
 * order must all stay aligned.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VodsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodsRequest>() {
    /**
     * selectName returns the index of a matched name in this list, or -1, so this order fixes both
     * the when branch numbers in fromJson and the bit each key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoriesId",
        "mandatoryCategoriesId", "from", "to", "trainerId", "language", "date", "views",
        "sortByPublishedOn", "vodIds", "tags")

    /**
     * One adapter serves all four list fields; the trailing name is only used in Moshi's error
     * messages and names the first field that uses it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "categoriesId")

    /**
     * Non-null Int adapter for from and to, the two parameters that never clear a mask bit because
     * they have no default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "trainerId")

    /**
     * javaObjectType asks for the boxed Integer adapter so that date, views and sortByPublishedOn
     * can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<VodsRequest>? = null

    /**
     * Returns a VodsRequest or throws if from or to is missing; a key that appears twice keeps its
     * last value and clears the same bit again.
     */
    public override fun fromJson(reader: JsonReader): VodsRequest {
        var categoriesId: List<String>? = null
        var mandatoryCategoriesId: List<String>? = null
        var from: Int? = null
        var to: Int? = null
        var trainerId: String? = null
        var language: String? = null
        var date: Int? = null
        var views: Int? = null
        var sortByPublishedOn: Int? = null
        var vodIds: List<String>? = null
        var tags: List<String>? = null
        // A cleared bit marks an optional parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoriesId = nullableListOfStringAdapter.fromJson(reader)
                    // Example: if only categoriesId and from are read, mask0 ends as -1 and not 1,
                    // that is -2, so only bit 0 tells the constructor to keep the read value
                    // instead of the default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    mandatoryCategoriesId = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                // from and to clear no bit; an explicit JSON null is rejected here, and an absent
                // key is rejected after the loop.
                2 -> from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
                        reader)
                3 -> to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                        reader)
                4 -> {
                    trainerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    date = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    views = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    sortByPublishedOn = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    vodIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2036 is -1 with bits 0, 1 and 4 through 10 cleared (1+2+16+32+64+128+256+512+1024 =
        // 2035), meaning every optional key appeared; bits 2 and 3 belong to from and to and stay
        // set.
        if (mask0 == -2036) {
            // Every optional parameter was read, so the primary constructor is used.
            return VodsRequest(
                categoriesId = categoriesId,
                mandatoryCategoriesId = mandatoryCategoriesId,
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                trainerId = trainerId,
                language = language,
                date = date,
                views = views,
                sortByPublishedOn = sortByPublishedOn,
                vodIds = vodIds,
                tags = tags
            )
        } else {
            // The synthetic default-arguments constructor fills in the parameters that were not read.
            val localConstructor: Constructor<VodsRequest> = this.constructorRef
                ?: VodsRequest::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 so each parameter whose
            // bit is still set gets its default, then null for the marker slot; from and to are
            // checked first, so a missing one throws before anything is constructed.
            return localConstructor.newInstance(
                categoriesId,
                mandatoryCategoriesId,
                from ?: throw Util.missingProperty("from", "from", reader),
                to ?: throw Util.missingProperty("to", "to", reader),
                trainerId,
                language,
                date,
                views,
                sortByPublishedOn,
                vodIds,
                tags,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key in the same order as options; null values go through the nullable adapters,
     * and whether such a pair appears in the output depends on the writer's serializeNulls
     * setting.
     */
    public override fun toJson(writer: JsonWriter, value_: VodsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoriesId")
        nullableListOfStringAdapter.toJson(writer, value_.categoriesId)
        writer.name("mandatoryCategoriesId")
        nullableListOfStringAdapter.toJson(writer, value_.mandatoryCategoriesId)
        writer.name("from")
        intAdapter.toJson(writer, value_.from)
        writer.name("to")
        intAdapter.toJson(writer, value_.to)
        writer.name("trainerId")
        nullableStringAdapter.toJson(writer, value_.trainerId)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("date")
        nullableIntAdapter.toJson(writer, value_.date)
        writer.name("views")
        nullableIntAdapter.toJson(writer, value_.views)
        writer.name("sortByPublishedOn")
        nullableIntAdapter.toJson(writer, value_.sortByPublishedOn)
        writer.name("vodIds")
        nullableListOfStringAdapter.toJson(writer, value_.vodIds)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(VodsRequest)"
}
