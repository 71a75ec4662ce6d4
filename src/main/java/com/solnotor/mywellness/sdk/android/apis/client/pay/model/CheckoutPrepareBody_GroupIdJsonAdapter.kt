/*
 * Converts the group block of a checkout-prepare body between JSON and GroupId, whose id must not
 * be null. fromJson rejects a JSON null id and records in mask0 whether id was present. It then
 * builds GroupId directly or through a cached reflective defaults constructor. toJson writes id
 * back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody.GroupId
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class CheckoutPrepareBody_GroupIdJsonAdapter(moshi: Moshi) : JsonAdapter<GroupId>() {
    public override fun toString(): String = buildString(49) {
                append("GeneratedJsonAdapter(").append("CheckoutPrepareBody.GroupId").append(')')
                }

    /**
     * selectName returns 0 for "id" and -1 for every other key, and the loop skips those other
     * keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<GroupId>? = null

    public override fun fromJson(reader: JsonReader): GroupId {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null makes Util.unexpectedNull build a JsonDataException, which is
                    // thrown at once, so id is never set to null here.
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, so this holds only when id was read. If the key is
        // absent, mask0 stays -1 and bit 0 tells the defaults constructor to supply id.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GroupId(
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GroupId> = this.constructorRef ?:
                    GroupId::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Cached so the reflective lookup normally runs once per adapter instance.
                        this.constructorRef = it }
            localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GroupId?) {
        // A null value is refused here. Wrapping the adapter with nullSafe() is the way to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
