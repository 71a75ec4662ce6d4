/*
 * Converts UnpausePurchaseBody to and from a JSON object with one key, "userProductId", whose
 * value goes through Moshi's nullable String adapter. fromJson records in an int mask whether that
 * key appeared. If it did, the primary constructor is called. If not, a default-argument
 * constructor found by reflection and cached in constructorRef supplies the class's own default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UnpausePurchaseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnpausePurchaseBody>() {
    /**
     * selectName returns a name's index in this list, and that index must match the when branch
     * numbers in fromJson; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userProductId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userProductId")

    /**
     * Volatile, so a constructor stored by one thread is seen by others; concurrent first lookups
     * may each find and store one.
     */
    @Volatile
    private var constructorRef: Constructor<UnpausePurchaseBody>? = null

    public override fun fromJson(reader: JsonReader): UnpausePurchaseBody {
        var userProductId: String? = null
        // Bit set while the matching parameter is still missing
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userProductId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor instead of the default.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is every bit set except bit 0, which means the key was seen.
        if (mask == -2) {
            return UnpausePurchaseBody(
                userProductId = userProductId
            )
        }
        // Missing values take their defaults through the synthetic constructor
        val localConstructor: Constructor<UnpausePurchaseBody> = this.constructorRef
            ?: UnpausePurchaseBody::class.java.getDeclaredConstructor(String::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here the mask is still -1, so bit 0 tells the constructor to use userProductId's
        // default; the trailing null fills the marker slot.
        return localConstructor.newInstance(userProductId, mask, null)
    }

    public override fun toJson(writer: JsonWriter, `value`: UnpausePurchaseBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value.userProductId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UnpausePurchaseBody").append(')')
        }
}
