/*
 * Converts SavePerformedPhysicalActivityResult objects to and from JSON objects with ten known
 * keys. The options table turns each key into an index. fromJson reads each value into a local
 * through a delegate adapter, records which keys appeared, and only then builds a new result and
 * copies over the keys that were present. toJson writes all ten keys in a fixed order through the
 * same delegates. The delegates are built once from the supplied Moshi, so the adapter holds no
 * per-call state; the four string keys share one string adapter, and the two integer keys share
 * one integer adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavePerformedPhysicalActivityResultJsonAdapter(moshi: Moshi) : JsonAdapter<SavePerformedPhysicalActivityResult>() {
    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson must
     * follow this order: 0 is analyticsId, 8 is result and 9 is wasOnline. Adding or reordering a
     * key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analyticsId",
            "bufferPointerStructure",
            "date",
            "equipmentFacilityId",
            "id",
            "idCr",
            "keyContent",
            "positions",
            "result", "wasOnline")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "analyticsId")
    /**
     * Uses the boxed Integer type so that a JSON null reads as null. It serves both date and idCr,
     * and a number with a fraction, such as 1.5, makes it throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "date")
    /**
     * Each list element is decoded by whatever adapter this Moshi instance supplies for
     * WriteBitsDevice.
     */
    private val nullableListOfWriteBitsDeviceAdapter: JsonAdapter<List<WriteBitsDevice>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WriteBitsDevice::class.java), emptySet(),
                    "keyContent")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
                    "positions")
    private val nullableSavePerformedPhysicalActivityResultTypesAdapter: JsonAdapter<SavePerformedPhysicalActivityResultTypes?> =
            moshi.adapter(SavePerformedPhysicalActivityResultTypes::class.java, emptySet(),
                    "result")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wasOnline")

    /**
     * A missing key leaves the property at the value the no-argument constructor set, while a key
     * sent as null overwrites it with null; the Defined flags keep these two cases apart. If a key
     * repeats, the last value wins. For example, {"id":"a","date":null} sets id to "a" and date to
     * null and leaves the other eight properties untouched.
     */
    override fun fromJson(reader: JsonReader): SavePerformedPhysicalActivityResult {
        var analyticsId: String? = null
        var bufferPointerStructure: String? = null
        var date: Int? = null
        var equipmentFacilityId: String? = null
        var id: String? = null
        var idCr: Int? = null
        var keyContent: List<WriteBitsDevice>? = null
        var positions: List<Int>? = null
        var result: SavePerformedPhysicalActivityResultTypes? = null
        var wasOnline: Boolean? = null
        var analyticsIdDefined = false
        var bufferPointerStructureDefined = false
        var dateDefined = false
        var equipmentFacilityIdDefined = false
        var idDefined = false
        var idCrDefined = false
        var keyContentDefined = false
        var positionsDefined = false
        var resultDefined = false
        var wasOnlineDefined = false

        // Throws if the next token does not start an object, for example when the input is a JSON
        // array or a bare null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    analyticsId = nullableStringAdapter.fromJson(reader)
                    analyticsIdDefined = true
                }
                1 -> {
                    bufferPointerStructure = nullableStringAdapter.fromJson(reader)
                    bufferPointerStructureDefined = true
                }
                2 -> {
                    date = nullableIntAdapter.fromJson(reader)
                    dateDefined = true
                }
                3 -> {
                    equipmentFacilityId = nullableStringAdapter.fromJson(reader)
                    equipmentFacilityIdDefined = true
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idDefined = true
                }
                5 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    idCrDefined = true
                }
                6 -> {
                    keyContent = nullableListOfWriteBitsDeviceAdapter.fromJson(reader)
                    keyContentDefined = true
                }
                7 -> {
                    positions = nullableListOfIntAdapter.fromJson(reader)
                    positionsDefined = true
                }
                8 -> {
                    result = nullableSavePerformedPhysicalActivityResultTypesAdapter.fromJson(reader)
                    resultDefined = true
                }
                9 -> {
                    wasOnline = nullableBooleanAdapter.fromJson(reader)
                    wasOnlineDefined = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A key missing from options is consumed together with its whole value, nested
                    // objects included, so extra keys do not stop parsing. The exception is a
                    // reader set to fail on unknown keys, where skipValue throws.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are assigned only after the whole object has been read, so a failure partway
        // through throws before any result object exists.
        return SavePerformedPhysicalActivityResult().also {
            if (analyticsIdDefined) {
                it.analyticsId = analyticsId
            }
            if (bufferPointerStructureDefined) {
                it.bufferPointerStructure = bufferPointerStructure
            }
            if (dateDefined) {
                it.date = date
            }
            if (equipmentFacilityIdDefined) {
                it.equipmentFacilityId = equipmentFacilityId
            }
            if (idDefined) {
                it.id = id
            }
            if (idCrDefined) {
                it.idCr = idCr
            }
            if (keyContentDefined) {
                it.keyContent = keyContent
            }
            if (positionsDefined) {
                it.positions = positions
            }
            if (resultDefined) {
                it.result = result
            }
            if (wasOnlineDefined) {
                it.wasOnline = wasOnline
            }
        }
    }

    /**
     * Writes all ten keys in listing order even when a property is null. Whether a null value and
     * its key actually appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SavePerformedPhysicalActivityResult?) {
        // Null is rejected here rather than written as JSON null; wrapping this adapter with
        // nullSafe() deals with null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("analyticsId")
        nullableStringAdapter.toJson(writer, value_.analyticsId)
        writer.name("bufferPointerStructure")
        nullableStringAdapter.toJson(writer, value_.bufferPointerStructure)
        writer.name("date")
        nullableIntAdapter.toJson(writer, value_.date)
        writer.name("equipmentFacilityId")
        nullableStringAdapter.toJson(writer, value_.equipmentFacilityId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("idCr")
        nullableIntAdapter.toJson(writer, value_.idCr)
        writer.name("keyContent")
        nullableListOfWriteBitsDeviceAdapter.toJson(writer, value_.keyContent)
        writer.name("positions")
        nullableListOfIntAdapter.toJson(writer, value_.positions)
        writer.name("result")
        nullableSavePerformedPhysicalActivityResultTypesAdapter.toJson(writer, value_.result)
        writer.name("wasOnline")
        nullableBooleanAdapter.toJson(writer, value_.wasOnline)
        writer.endObject()
    }

    override fun toString(): String {
        // 57 is the exact length of the result: 21 characters for the prefix, 35 for the class
        // name and 1 for the closing parenthesis.
        return buildString(57) {
            append("GeneratedJsonAdapter(")
            append("SavePerformedPhysicalActivityResult")
            append(')')
        }
    }
}
