/*
 * Converts ConfigurationResult to and from a JSON object whose ten upper-case keys each hold an
 * optional string. fromJson scans the object once, storing each recognised value in a local and
 * clearing that property's bit in mask0; unknown keys are skipped. When all ten keys were seen, it
 * calls the primary constructor directly. Otherwise it hands the values and the mask to a
 * default-filling constructor found by reflection and cached in constructorRef. toJson writes
 * every key in the same order, including nulls.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ConfigurationResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigurationResult>() {

    /**
     * The index in this list is what selectName returns, so inserting or reordering a name means
     * renumbering the when branches and their bit masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ADYEN_PUBLIC_KEY", "NEXI_ALIAS",
        "NEXI_GROUP", "NEXI_SECRET_KEY", "NEXI_RECURRENCE_ALIAS", "NEXI_RECURRENCE_GROUP",
        "NEXI_RECURRENCE_SECRET_KEY", "CLIPCARD_GROUP_KEY", "OUTDOOR_SINGLE_CLASS_GROUP",
        "OUTDOOR_DAILY_ACCESS_GROUP")

    /**
     * One string adapter serves all ten properties, since every one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "adyenPublicKey")

    /**
     * Holds the reflective constructor after its first lookup, so later incomplete objects skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigurationResult>? = null

    override fun fromJson(reader: JsonReader): ConfigurationResult {
        var adyenPublicKey: String? = null
        var nexiAlias: String? = null
        var nexiGroup: String? = null
        var nexiSecretKey: String? = null
        var nexiRecurrenceAlias: String? = null
        var nexiRecurrenceGroup: String? = null
        var nexiRecurrenceSecretKey: String? = null
        var clipcardGroupKey: String? = null
        var outdoorSingleClassGroup: String? = null
        var outdoorDailyAccessGroup: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their whole values, nested or not, are consumed so the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adyenPublicKey = nullableStringAdapter.fromJson(reader)
                    // Branch n clears bit n. A JSON null value still clears it, which yields the
                    // same null the default would.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nexiAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nexiGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nexiSecretKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    nexiRecurrenceAlias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    nexiRecurrenceGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    nexiRecurrenceSecretKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    clipcardGroupKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    outdoorSingleClassGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    outdoorDailyAccessGroup = nullableStringAdapter.fromJson(reader)
                    // Bit 9 is the highest in use, so only the low ten bits of mask0 ever change.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with bits 0 through 9 cleared, that is, all ten keys present. For
        // example, a body with only NEXI_ALIAS and CLIPCARD_GROUP_KEY clears bits 1 and 7, giving
        // 0xffffff7d, so the reflective path is taken.
        if (mask0 == 0xfffffc00.toInt()) {
            return ConfigurationResult(adyenPublicKey, nexiAlias, nexiGroup, nexiSecretKey, nexiRecurrenceAlias,
                nexiRecurrenceGroup, nexiRecurrenceSecretKey, clipcardGroupKey, outdoorSingleClassGroup,
                outdoorDailyAccessGroup)
        }
        // Missing properties are filled with their defaults by the synthetic constructor
        val localConstructor: Constructor<ConfigurationResult>? = constructorRef
        // Concurrent first calls may each do the lookup; each stores a constructor for the same
        // signature, so whichever write lands last is used afterwards.
        val result = (if (localConstructor == null) {
            // The parameters are the ten Strings in declaration order, then the int mask and the
            // marker. They must track the data class's properties exactly, or
            // getDeclaredConstructor throws.
            val newConstructor = ConfigurationResult::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = newConstructor
            newConstructor
        } else {
            localConstructor
       }).newInstance(adyenPublicKey, nexiAlias, nexiGroup, nexiSecretKey, nexiRecurrenceAlias,
            nexiRecurrenceGroup, nexiRecurrenceSecretKey, clipcardGroupKey, outdoorSingleClassGroup,
            outdoorDailyAccessGroup, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConfigurationResult?) {
        // Throws instead of writing null; callers that need a nullable value must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ADYEN_PUBLIC_KEY")
        nullableStringAdapter.toJson(writer, value.adyenPublicKey)
        writer.name("NEXI_ALIAS")
        nullableStringAdapter.toJson(writer, value.nexiAlias)
        writer.name("NEXI_GROUP")
        nullableStringAdapter.toJson(writer, value.nexiGroup)
        writer.name("NEXI_SECRET_KEY")
        nullableStringAdapter.toJson(writer, value.nexiSecretKey)
        writer.name("NEXI_RECURRENCE_ALIAS")
        nullableStringAdapter.toJson(writer, value.nexiRecurrenceAlias)
        writer.name("NEXI_RECURRENCE_GROUP")
        nullableStringAdapter.toJson(writer, value.nexiRecurrenceGroup)
        writer.name("NEXI_RECURRENCE_SECRET_KEY")
        nullableStringAdapter.toJson(writer, value.nexiRecurrenceSecretKey)
        writer.name("CLIPCARD_GROUP_KEY")
        nullableStringAdapter.toJson(writer, value.clipcardGroupKey)
        writer.name("OUTDOOR_SINGLE_CLASS_GROUP")
        nullableStringAdapter.toJson(writer, value.outdoorSingleClassGroup)
        writer.name("OUTDOOR_DAILY_ACCESS_GROUP")
        nullableStringAdapter.toJson(writer, value.outdoorDailyAccessGroup)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ConfigurationResult)"
    }
}
