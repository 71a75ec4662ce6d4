/*
 * Maps MembershipTransferInput to and from JSON with Moshi, and all three fields are nullable
 * strings sharing one adapter. fromJson reads names in any order, skips unknown ones and notes
 * each known name in a bit mask. When all three were read it calls the constructor directly.
 * Otherwise it passes the mask to the default-argument constructor, which is found by reflection
 * once and kept in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [MembershipTransferInput]
 */
public class MembershipTransferInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipTransferInput>() {
  /**
   * This order fixes the indices 0 to 2 that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transferDate", "clubName",
      "newMemberShipType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "transferDate")

  @Volatile
  private var constructorRef: Constructor<MembershipTransferInput>? = null

  /**
   * Capacity 45 equals the length of GeneratedJsonAdapter(MembershipTransferInput): 21 + 23 + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MembershipTransferInput").append(')') }

  public override fun fromJson(reader: JsonReader): MembershipTransferInput {
    var transferDate: String? = null
    var clubName: String? = null
    var newMemberShipType: String? = null
    // Each known name clears its own bit, and any bit left set later selects a default for that
    // argument.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          transferDate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          clubName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A repeated name overwrites the earlier value, and its bit is simply cleared again.
          newMemberShipType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if only clubName is present the mask becomes 0xfffffffd, leaving bits 0 and 2
    // set, so transferDate and newMemberShipType get their defaults through the reflective
    // constructor.
    return if (mask0 == 0xfffffff8.toInt()) {
      MembershipTransferInput(
        transferDate = transferDate,
        clubName = clubName,
        newMemberShipType = newMemberShipType
      )
    } else {
      // Three String parameters, then the int mask and the marker class, matching the arguments
      // passed to newInstance below.
      val localConstructor: Constructor<MembershipTransferInput> = this.constructorRef ?:
          MembershipTransferInput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        transferDate,
        clubName,
        newMemberShipType,
        mask0,
        null
      )
    }
  }

  /**
   * Writes transferDate, clubName and newMemberShipType in that fixed order; a null object throws
   * instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: MembershipTransferInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transferDate")
    this.nullableStringAdapter.toJson(writer, value_.transferDate)
    writer.name("clubName")
    this.nullableStringAdapter.toJson(writer, value_.clubName)
    writer.name("newMemberShipType")
    this.nullableStringAdapter.toJson(writer, value_.newMemberShipType)
    writer.endObject()
  }
}
