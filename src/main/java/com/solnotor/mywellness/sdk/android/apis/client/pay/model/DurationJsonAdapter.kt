/*
 * Converts Duration to and from JSON objects. Reading walks the object's keys once, matches each
 * against a fixed list of names by index, and hands the value to one of three shared nullable
 * adapters for String, Int and Boolean. Writing emits the same fifteen names in the same order.
 * Beyond the adapters built in the constructor, no state is kept between calls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Duration>() {
    /**
     * The position of each name here is the index that the when branches in fromJson match on.
     * Index 0 is activatesOnFirstUsesPeriod and 14 is unitsAmount, so inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activatesOnFirstUsesPeriod",
        "activatesOnFirstUsesValue",
        "durationFromPurchaseUnit",
        "durationFromPurchaseValue",
        "durationPeriodUnit",
        "durationValue",
        "hasActivatesOnFirstUses",
        "hasMaxNumberOfUsesPerDay",
        "hasMaxNumberOfUsesPerWeek",
        "limitedUnits",
        "maxNumberOfUsesPerDay",
        "maxNumberOfUsesPerWeek",
        "renewsUntilCancelled",
        "unitDescription",
        "unitsAmount",
    )

    /**
     * One nullable String adapter serves all four string fields. Moshi uses the trailing name only
     * to describe the field in its messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "activatesOnFirstUsesPeriod")

    /**
     * The boxed Integer type lets a JSON null come back as null instead of failing the way a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "activatesOnFirstUsesValue")

    /**
     * The boxed Boolean type is used for the same reason, and this one adapter is shared by all
     * five flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasActivatesOnFirstUses")

    /**
     * Every local starts as null and stays null if its key is absent, so an empty object {} yields
     * a Duration with all fifteen properties null. If a key appears twice, it is read twice and
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): Duration {
        var activatesOnFirstUsesPeriod: String? = null
        var activatesOnFirstUsesValue: Int? = null
        var durationFromPurchaseUnit: String? = null
        var durationFromPurchaseValue: Int? = null
        var durationPeriodUnit: String? = null
        var durationValue: Int? = null
        var hasActivatesOnFirstUses: Boolean? = null
        var hasMaxNumberOfUsesPerDay: Boolean? = null
        var hasMaxNumberOfUsesPerWeek: Boolean? = null
        var limitedUnits: Boolean? = null
        var maxNumberOfUsesPerDay: Int? = null
        var maxNumberOfUsesPerWeek: Int? = null
        var renewsUntilCancelled: Boolean? = null
        var unitDescription: String? = null
        var unitsAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option's index for a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its whole value, including nested objects or arrays, are
                    // consumed, so extra keys from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> activatesOnFirstUsesPeriod = nullableStringAdapter.fromJson(reader)
                // For example, {"activatesOnFirstUsesValue": 3} selects index 1 and stores 3 here,
                // while a fractional value such as 3.5 makes the Int adapter throw.
                1 -> activatesOnFirstUsesValue = nullableIntAdapter.fromJson(reader)
                2 -> durationFromPurchaseUnit = nullableStringAdapter.fromJson(reader)
                3 -> durationFromPurchaseValue = nullableIntAdapter.fromJson(reader)
                4 -> durationPeriodUnit = nullableStringAdapter.fromJson(reader)
                5 -> durationValue = nullableIntAdapter.fromJson(reader)
                6 -> hasActivatesOnFirstUses = nullableBooleanAdapter.fromJson(reader)
                7 -> hasMaxNumberOfUsesPerDay = nullableBooleanAdapter.fromJson(reader)
                8 -> hasMaxNumberOfUsesPerWeek = nullableBooleanAdapter.fromJson(reader)
                9 -> limitedUnits = nullableBooleanAdapter.fromJson(reader)
                10 -> maxNumberOfUsesPerDay = nullableIntAdapter.fromJson(reader)
                11 -> maxNumberOfUsesPerWeek = nullableIntAdapter.fromJson(reader)
                12 -> renewsUntilCancelled = nullableBooleanAdapter.fromJson(reader)
                13 -> unitDescription = nullableStringAdapter.fromJson(reader)
                14 -> unitsAmount = nullableIntAdapter.fromJson(reader)
            }
        }
        // This consumes the closing brace, which leaves the reader in the right place for the next
        // element of any enclosing array or object.
        reader.endObject()
        return Duration(
            activatesOnFirstUsesPeriod = activatesOnFirstUsesPeriod,
            activatesOnFirstUsesValue = activatesOnFirstUsesValue,
            durationFromPurchaseUnit = durationFromPurchaseUnit,
            durationFromPurchaseValue = durationFromPurchaseValue,
            durationPeriodUnit = durationPeriodUnit,
            durationValue = durationValue,
            hasActivatesOnFirstUses = hasActivatesOnFirstUses,
            hasMaxNumberOfUsesPerDay = hasMaxNumberOfUsesPerDay,
            hasMaxNumberOfUsesPerWeek = hasMaxNumberOfUsesPerWeek,
            limitedUnits = limitedUnits,
            maxNumberOfUsesPerDay = maxNumberOfUsesPerDay,
            maxNumberOfUsesPerWeek = maxNumberOfUsesPerWeek,
            renewsUntilCancelled = renewsUntilCancelled,
            unitDescription = unitDescription,
            unitsAmount = unitsAmount
        )
    }

    /**
     * A null Duration is rejected, not written as JSON null. Null fields are passed to the
     * nullable adapters, which call nullValue, so whether those keys appear as null or are dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Duration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, but fromJson matches by name and accepts them in any
        // order.
        writer.name("activatesOnFirstUsesPeriod")
        nullableStringAdapter.toJson(writer, value_.activatesOnFirstUsesPeriod)
        writer.name("activatesOnFirstUsesValue")
        nullableIntAdapter.toJson(writer, value_.activatesOnFirstUsesValue)
        writer.name("durationFromPurchaseUnit")
        nullableStringAdapter.toJson(writer, value_.durationFromPurchaseUnit)
        writer.name("durationFromPurchaseValue")
        nullableIntAdapter.toJson(writer, value_.durationFromPurchaseValue)
        writer.name("durationPeriodUnit")
        nullableStringAdapter.toJson(writer, value_.durationPeriodUnit)
        writer.name("durationValue")
        nullableIntAdapter.toJson(writer, value_.durationValue)
        writer.name("hasActivatesOnFirstUses")
        nullableBooleanAdapter.toJson(writer, value_.hasActivatesOnFirstUses)
        writer.name("hasMaxNumberOfUsesPerDay")
        nullableBooleanAdapter.toJson(writer, value_.hasMaxNumberOfUsesPerDay)
        writer.name("hasMaxNumberOfUsesPerWeek")
        nullableBooleanAdapter.toJson(writer, value_.hasMaxNumberOfUsesPerWeek)
        writer.name("limitedUnits")
        nullableBooleanAdapter.toJson(writer, value_.limitedUnits)
        writer.name("maxNumberOfUsesPerDay")
        nullableIntAdapter.toJson(writer, value_.maxNumberOfUsesPerDay)
        writer.name("maxNumberOfUsesPerWeek")
        nullableIntAdapter.toJson(writer, value_.maxNumberOfUsesPerWeek)
        writer.name("renewsUntilCancelled")
        nullableBooleanAdapter.toJson(writer, value_.renewsUntilCancelled)
        writer.name("unitDescription")
        nullableStringAdapter.toJson(writer, value_.unitDescription)
        writer.name("unitsAmount")
        nullableIntAdapter.toJson(writer, value_.unitsAmount)
        writer.endObject()
    }

    /**
     * This label names the adapter when Moshi prints it, and the 30 only presizes the builder.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Duration")
            append(')')
        }
}
