/*
 * Converts ServiceAvailabilityInput objects to and from JSON objects through Moshi, with one
 * nullable adapter per field type taken from the Moshi instance. fromJson reads keys in any order
 * and ignores unknown ones. It records in a bit mask which of the six keys appeared, then calls
 * the primary constructor when all six are present, or else the cached default-argument
 * constructor, so absent keys get the class defaults. toJson writes the six keys in a fixed order,
 * and a null value is rejected.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
class ServiceAvailabilityInputJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAvailabilityInput>() {
    /**
     * Lazily cached reflective constructor. Volatile publishes it across threads; a concurrent
     * first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceAvailabilityInput>? = null
    /**
     * The index of each name here is what selectName returns, and the when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facilityId", "serviceCatalogId", "day", "liveEvent",
            "inFacility", "onlyTheseStaffs"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "facilityId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "day")
    /**
     * Used for both liveEvent and inFacility.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liveEvent")
    /**
     * A parameterized List<String> type lets Moshi pick an element adapter for the strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "onlyTheseStaffs")

    override fun fromJson(reader: JsonReader): ServiceAvailabilityInput {
        var facilityId: String? = null
        var serviceCatalogId: String? = null
        var day: Int? = null
        var liveEvent: Boolean? = null
        var inFacility: Boolean? = null
        var onlyTheseStaffs: List<String>? = null
        // Starts with every bit set. Each recognised key clears its bit (0x1 for facilityId up to
        // 0x20 for onlyTheseStaffs), so set bits mark missing keys.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    facilityId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    serviceCatalogId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    day = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    liveEvent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    inFacility = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    onlyTheseStaffs = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped explicitly
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, so every key was present. An empty object
        // leaves -1, and all six fields take their defaults, which are null. With only facilityId
        // and day, the mask becomes -1 & ~0x1 & ~0x4 = -6.
        return if (mask == -64) {
            ServiceAvailabilityInput(facilityId, serviceCatalogId, day, liveEvent, inFacility, onlyTheseStaffs)
        } else {
            // These parameter types must match the default-argument constructor exactly.
            // List::class.java stands for List<String> because of erasure, and the primitive Int
            // carries the mask.
            val constructor = this.constructorRef ?: ServiceAvailabilityInput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // Set bits in the mask make the constructor use defaults for those parameters. The
            // final null fills the DefaultConstructorMarker argument.
            constructor.newInstance(facilityId, serviceCatalogId, day, liveEvent, inFacility, onlyTheseStaffs, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceAvailabilityInput?) {
        if (value_ == null) {
            // This adapter never writes a top-level JSON null. Callers must wrap it to accept null
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still handed to their adapters, and whether their keys appear in the
        // output is left to the writer's null-serialisation setting.
        writer.beginObject()
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("serviceCatalogId")
        nullableStringAdapter.toJson(writer, value_.serviceCatalogId)
        writer.name("day")
        nullableIntAdapter.toJson(writer, value_.day)
        writer.name("liveEvent")
        nullableBooleanAdapter.toJson(writer, value_.liveEvent)
        writer.name("inFacility")
        nullableBooleanAdapter.toJson(writer, value_.inFacility)
        writer.name("onlyTheseStaffs")
        nullableListOfStringAdapter.toJson(writer, value_.onlyTheseStaffs)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "ServiceAvailabilityInput" + ')')
}
