/*
 * Reads and writes StaffsOutput, which wraps a count and a list of StaffItem, as a JSON object
 * with the keys totalCount and items. Each element of items is handled by whatever adapter Moshi
 * resolves for StaffItem. fromJson clears bit 0 or bit 1 of a mask as each key is read. It calls
 * the constructor directly when both keys were seen and otherwise calls a synthetic defaults
 * constructor, found once by reflection and cached in constructorRef. toJson writes both keys in
 * the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class StaffsOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaffsOutput>() {
    @Volatile
    private var constructorRef: Constructor<StaffsOutput>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "items")

    /**
     * The boxed Int type lets a JSON null totalCount come back as null instead of being rejected
     * the way a primitive int would be.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalCount")

    /**
     * Each element is read and written by the adapter Moshi supplies for StaffItem, one nested
     * object at a time.
     */
    private val nullableListOfStaffItemAdapter: JsonAdapter<List<StaffItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StaffItem::class.java),
            emptySet(), "items")

    public override fun fromJson(reader: JsonReader): StaffsOutput {
        return run inlined0@ {
                var mask0 = -1
                var totalCount: Int? = null
                var items: List<StaffItem>? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // Index 0 is totalCount and index 1 is items; this matches both the order in
                    // options and the constructor's parameter order.
                    when (reader.selectName(this@StaffsOutputJsonAdapter.options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            totalCount = this@StaffsOutputJsonAdapter.nullableIntAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffffe.toInt()
                        }
                        1 -> {
                            items = this@StaffsOutputJsonAdapter.nullableListOfStaffItemAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffffd.toInt()
                        }
                    }
                }
                reader.endObject()
                // With both bits cleared the mask is 0xfffffffc. If only totalCount was present,
                // mask0 is 0xfffffffe; bit 1 stays set, so items takes its default in the
                // reflective branch.
                if (mask0 == 0xfffffffc.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    return@inlined0 StaffsOutput(totalCount = totalCount, items = items)
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    var localConstructor: Constructor<StaffsOutput>? = this@StaffsOutputJsonAdapter.constructorRef
                    if (localConstructor == null) {
                        // The parameter types are boxed Int to match Int?, the raw List class,
                        // then the primitive int mask and DefaultConstructorMarker.
                        localConstructor = StaffsOutput::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this@StaffsOutputJsonAdapter.constructorRef = it }
                    }
                    // The trailing null fills the marker slot. The mask decides which of the two
                    // parameters take StaffsOutput's defaults.
                    return@inlined0 localConstructor!!.newInstance(totalCount, items, mask0, null)
                }
        }
    }

    /**
     * A null StaffsOutput is rejected. A null totalCount or items is still written through its
     * nullable adapter, subject to the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: StaffsOutput?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("totalCount")
        this.nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.name("items")
        this.nullableListOfStaffItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "StaffsOutput" + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("StaffsOutput").append(')')
        }
}
