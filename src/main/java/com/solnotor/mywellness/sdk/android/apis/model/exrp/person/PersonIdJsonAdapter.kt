/*
 * Converts PersonId to and from a JSON object with keys "id" and "center", both read and written
 * through one shared String adapter. An explicit JSON null for either key throws at once, because
 * neither property is nullable. A key that is simply missing is instead tracked in a bitmask, and
 * the object is built through Kotlin's default-arguments constructor so the absent field becomes
 * an empty string. That reflective constructor is looked up once and cached. Unknown keys are
 * skipped.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PersonIdJsonAdapter(moshi: Moshi) : JsonAdapter<PersonId>() {
    /**
     * Index 0 is "id" and index 1 is "center", matching the bit each case clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "center")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<PersonId>? = null

    override fun fromJson(reader: JsonReader): PersonId {
        var id: String? = null
        var center: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reading the value throws if it is a JSON null rather than returning null.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    center = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("center", "center", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both fields were read, so the !! below cannot fail. Example:
        // only "id" given leaves 0xfffffffe, so the reflective path runs with bit 1 set and center
        // becomes "".
        if (mask0 == 0xfffffffc.toInt() /* == -1 and 0x00000003.inv() */) {
            return PersonId(id!!, center!!)
        }
        val localConstructor = constructorRef
            ?: PersonId::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // The id or center passed here may be null, but its mask bit is then set, so the
        // constructor substitutes "" for it.
        return localConstructor.newInstance(id, center, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PersonId?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("center")
        stringAdapter.toJson(writer, value.center)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonId)"
}
