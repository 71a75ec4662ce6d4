/*
 * Reads and writes Variables as a flat JSON object of ten string-valued keys. fromJson scans the
 * keys once and maps each one to an index through the options table. It decodes the value with a
 * single shared nullable string adapter and finally passes all ten locals to the Variables
 * constructor. Unrecognized keys are skipped whole. toJson mirrors this, writing every key in the
 * options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VariablesJsonAdapter(moshi: Moshi) : JsonAdapter<Variables>() {
  private val options: JsonReader.Options = JsonReader.Options.of("HW_CPU_BOARD", "SW_CPU_BOARD",
      "HW_LOWKIT", "SW_LOWKIT", "HW_TABLE", "HW_DTV", "SW_DTV", "HW_FPGA", "SW_FPGA", "SW_OS")

  /**
   * One adapter instance serves all ten fields; the field name passed here is that of the first
   * field only.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hwCpuBoard")

  override fun fromJson(reader: JsonReader): Variables {
    reader.beginObject()
    var hwCpuBoard: String? = null
    var swCpuBoard: String? = null
    var hwLowKit: String? = null
    var swLowKit: String? = null
    var hwTable: String? = null
    var hwDtv: String? = null
    var swDtv: String? = null
    var hwFpga: String? = null
    var swFpga: String? = null
    var swOS: String? = null

    while (reader.hasNext()) {
      // Indices 0 to 9 match options one for one; for example, SW_OS is the tenth name and so
      // arrives as 9. A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> hwCpuBoard = nullableStringAdapter.fromJson(reader)
        1 -> swCpuBoard = nullableStringAdapter.fromJson(reader)
        2 -> hwLowKit = nullableStringAdapter.fromJson(reader)
        3 -> swLowKit = nullableStringAdapter.fromJson(reader)
        4 -> hwTable = nullableStringAdapter.fromJson(reader)
        5 -> hwDtv = nullableStringAdapter.fromJson(reader)
        6 -> swDtv = nullableStringAdapter.fromJson(reader)
        7 -> hwFpga = nullableStringAdapter.fromJson(reader)
        8 -> swFpga = nullableStringAdapter.fromJson(reader)
        9 -> swOS = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Variables(
        hwCpuBoard = hwCpuBoard,
        swCpuBoard = swCpuBoard,
        hwLowKit = hwLowKit,
        swLowKit = swLowKit,
        hwTable = hwTable,
        hwDtv = hwDtv,
        swDtv = swDtv,
        hwFpga = hwFpga,
        swFpga = swFpga,
        swOS = swOS
    )
  }

  override fun toJson(writer: JsonWriter, value_: Variables?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null field still appears with a null value depends on the writer's serializeNulls
    // setting.
    writer.name("HW_CPU_BOARD")
    nullableStringAdapter.toJson(writer, value_.hwCpuBoard)
    writer.name("SW_CPU_BOARD")
    nullableStringAdapter.toJson(writer, value_.swCpuBoard)
    writer.name("HW_LOWKIT")
    nullableStringAdapter.toJson(writer, value_.hwLowKit)
    writer.name("SW_LOWKIT")
    nullableStringAdapter.toJson(writer, value_.swLowKit)
    writer.name("HW_TABLE")
    nullableStringAdapter.toJson(writer, value_.hwTable)
    writer.name("HW_DTV")
    nullableStringAdapter.toJson(writer, value_.hwDtv)
    writer.name("SW_DTV")
    nullableStringAdapter.toJson(writer, value_.swDtv)
    writer.name("HW_FPGA")
    nullableStringAdapter.toJson(writer, value_.hwFpga)
    writer.name("SW_FPGA")
    nullableStringAdapter.toJson(writer, value_.swFpga)
    writer.name("SW_OS")
    nullableStringAdapter.toJson(writer, value_.swOS)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact output length: 21 characters of prefix, 9 for Variables and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Variables").append(')')
  }
}
