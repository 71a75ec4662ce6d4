/*
 * Converts MembershipUpgradeInput to and from a JSON object with the keys transferDate and
 * newMemberShipType, both read and written as nullable strings through one shared string adapter.
 * fromJson walks the object's keys and records in a bit mask which keys appeared. It then builds
 * the object through the plain constructor when both keys appeared, or otherwise through the
 * Kotlin defaults constructor, which is found by reflection and kept in constructorRef. toJson
 * writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Parsing class
 */
class MembershipUpgradeInputJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipUpgradeInput>() {

    /**
     * Options of the json
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transferDate",
        "newMemberShipType"
    )

    /**
     * Adapter for parse attribute
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), 
        "transferDate"
    )

    /**
     * Constructor
     */
    @Volatile
    private var constructorRef: Constructor<MembershipUpgradeInput>? = null


    /**
     * Parse json to object
     */
    override fun fromJson(reader: JsonReader): MembershipUpgradeInput {
        // Both locals start null, and only the mask tells whether a key was seen, so a JSON null
        // and an absent key lead to different results.
        var transferDate: String? = null
        var newMemberShipType: String? = null
        reader.beginObject()
        // Every bit starts set, and each recognised key clears its own bit: bit 0 for transferDate
        // and bit 1 for newMemberShipType. A repeated key overwrites the earlier value and clears
        // the same bit again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transferDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    newMemberShipType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // For unknown keys selectName returns -1, and both the name and its value are
                    // skipped so the reader moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen, the mask is ~0x3, i.e. 0xFFFFFFFC. With only transferDate, it is
        // ~0x1, and the still-set bit 1 makes the defaults constructor use newMemberShipType's
        // declared default.
        if (mask == 0x3.inv()) {
            return MembershipUpgradeInput(
                transferDate = transferDate,
                newMemberShipType = newMemberShipType
            )
        }
        // Missing fields: the synthetic defaults constructor is looked up once and cached
        val localConstructor: Constructor<MembershipUpgradeInput> = this.constructorRef
            ?: MembershipUpgradeInput::class.java
                .getDeclaredConstructor(
                    String::class.java, 
                    String::class.java, 
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
        var result: MembershipUpgradeInput
        result = localConstructor
            .newInstance(
                transferDate, 
                newMemberShipType, 
                mask, 
                null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: MembershipUpgradeInput?) {
        // A null value is rejected here; nullSafe() handles null before it reaches this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transferDate")
        // A null field is passed on as a JSON null; whether its key stays in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.transferDate)
        writer.name("newMemberShipType")
        nullableStringAdapter.toJson(writer, value.newMemberShipType)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: 21 characters for GeneratedJsonAdapter(, 22 for
        // MembershipUpgradeInput and 1 for the closing parenthesis.
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("MembershipUpgradeInput").append(')')
            .toString()
    }
}
