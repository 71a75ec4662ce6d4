/*
 * Converts PersonClipcardsItem to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table. It reads the value with one of three delegate adapters and records
 * which properties were seen in a bit mask. If every key was present, it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic default-argument constructor with the mask,
 * so the missing properties get their declared defaults. That constructor is found by reflection
 * once and cached. toJson writes all ten properties in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.clipcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class PersonClipcardsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonClipcardsItem>() {
    /**
     * Each name's index here is both the selectName branch and the mask bit position in fromJson.
     * Adding or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clipcardId",
            "clipcardTypeName", "clipsLeft", "clipsInitial", "cancelled", "blocked", "finished",
            "validUntilDate", "personId", "description")

    /**
     * Shared by clipcardId and personId; the last argument only labels errors.
     */
    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
            moshi.adapter(ProductId::class.java, emptySet(), "clipcardId")

    /**
     * Reused for all eight nullable string properties; a JSON null yields null and still counts as
     * present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "clipcardTypeName")

    /**
     * Typed non-null but can still return null for a JSON null, which is why fromJson checks its
     * result for description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each look it up and
     * store it, and they all find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PersonClipcardsItem>? = null

    /**
     * Worked example: if all ten keys arrive, bits 0 through 9 (0x3FF) are cleared from -1,
     * leaving -1024. If only description is missing, bit 0x200 stays set, so the mask is -512 and
     * the fallback path is taken.
     */
    override fun fromJson(reader: JsonReader): PersonClipcardsItem {
        var clipcardId: ProductId? = null
        var clipcardTypeName: String? = null
        var clipsLeft: String? = null
        var clipsInitial: String? = null
        var cancelled: String? = null
        var blocked: String? = null
        var finished: String? = null
        var validUntilDate: String? = null
        var personId: ProductId? = null
        var description: String? = null
        // Each property read clears its bit; set bits mark properties left to their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 without consuming the name when the key is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    clipcardId = nullableProductIdAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    clipcardTypeName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    clipsLeft = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    clipsInitial = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    cancelled = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    blocked = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    finished = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    validUntilDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    personId = nullableProductIdAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // An explicit null here throws instead of falling back to the empty-string
                    // default, so null and absent behave differently for this key.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // The name must be skipped before its value, or the reader would be left
                    // mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when every key was read. In that case description was assigned a
        // non-null value, so the cast cannot fail.
        if (mask == -1024) {
            return PersonClipcardsItem(
                clipcardId,
                clipcardTypeName,
                clipsLeft,
                clipsInitial,
                cancelled,
                blocked,
                finished,
                validUntilDate,
                personId,
                description as String
            )
        }
        // Some properties are missing: use the synthetic constructor that applies the defaults.
        val localConstructor: Constructor<PersonClipcardsItem>? = constructorRef
        // Parameter list is the ten property types followed by the Int mask and the
        // default-constructor marker. It must match the data class constructor exactly, or the
        // lookup throws NoSuchMethodException.
        if (localConstructor == null) {
            val localConstructor1: Constructor<PersonClipcardsItem> =
                    PersonClipcardsItem::class.java.getDeclaredConstructor(
                    ProductId::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ProductId::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor1
            // Each set bit in mask tells the constructor to ignore the passed value and use that
            // parameter's default.
            return localConstructor1.newInstance(clipcardId, clipcardTypeName, clipsLeft,
                    clipsInitial, cancelled, blocked, finished, validUntilDate, personId,
                    description, mask, null)
        }
        return localConstructor.newInstance(clipcardId, clipcardTypeName, clipsLeft, clipsInitial,
                cancelled, blocked, finished, validUntilDate, personId, description, mask, null)
    }

    /**
     * Nulls are rejected here; whether null properties appear as JSON null or are dropped depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PersonClipcardsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clipcardId")
        nullableProductIdAdapter.toJson(writer, value.clipcardId)
        writer.name("clipcardTypeName")
        nullableStringAdapter.toJson(writer, value.clipcardTypeName)
        writer.name("clipsLeft")
        nullableStringAdapter.toJson(writer, value.clipsLeft)
        writer.name("clipsInitial")
        nullableStringAdapter.toJson(writer, value.clipsInitial)
        writer.name("cancelled")
        nullableStringAdapter.toJson(writer, value.cancelled)
        writer.name("blocked")
        nullableStringAdapter.toJson(writer, value.blocked)
        writer.name("finished")
        nullableStringAdapter.toJson(writer, value.finished)
        writer.name("validUntilDate")
        nullableStringAdapter.toJson(writer, value.validUntilDate)
        writer.name("personId")
        nullableProductIdAdapter.toJson(writer, value.personId)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 characters of prefix, plus 19 for the class name, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(41)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("PersonClipcardsItem")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
