/*
 * Reads and writes Filters as a JSON object with eleven keys through Moshi. fromJson collects each
 * key into a local slot and clears one bit of mask0 for each key it sees. After endObject, the
 * mask decides the next step. If all eleven keys arrived, it calls the plain constructor.
 * Otherwise it calls a reflective defaults constructor that fills the gaps from the defaults
 * declared on Filters. The two string keys accept null, while the nine list keys reject a JSON
 * null, and toJson always writes all eleven keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Filters>() {
  /**
   * The index order must match the when branches and bit positions in fromJson: index n clears bit
   * 1 shl n, so need at index 4 clears 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entityFilterId", "entityType",
      "duration", "programType", "need", "expertise", "music", "accessory", "language", "trainer",
      "equipment")

  /**
   * Used for both entityFilterId and entityType, and passes a JSON null through as null instead of
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityFilterId")

  /**
   * One list adapter serves all nine list keys.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "duration")

  @Volatile
  private var constructorRef: Constructor<Filters>? = null

  public override fun fromJson(reader: JsonReader): Filters {
    // Each cleared bit marks a constructor parameter that was read from the JSON.
    var mask0 = -1
    var entityFilterId: String? = null
    var entityType: String? = null
    var duration: List<String>? = null
    var programType: List<String>? = null
    var need: List<String>? = null
    var expertise: List<String>? = null
    var music: List<String>? = null
    var accessory: List<String>? = null
    var language: List<String>? = null
    var trainer: List<String>? = null
    var equipment: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, which gives the same null that the default
          // would.
          entityFilterId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null for any list throws unexpectedNull rather than falling back to the empty
          // default. Only an absent key gets the default.
          duration = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("duration", "duration", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          programType = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("programType", "programType", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          need = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("need", "need", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          expertise = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expertise", "expertise", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          music = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("music", "music", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          accessory = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accessory", "accessory", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          language = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("language", "language", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          trainer = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("trainer", "trainer", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          equipment = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("equipment", "equipment", reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all eleven low bits of -1 leaves 0x7FF.inv(), which is -2048. For example, if only
    // need is missing, bit 0x10 stays set and mask0 is -2032, so the else branch runs.
    if (mask0 == -2048) {
      // All parameters were present, so the primary constructor can be called directly.
      return Filters(
          entityFilterId = entityFilterId,
          entityType = entityType,
          duration = duration as List<String>,
          programType = programType as List<String>,
          need = need as List<String>,
          expertise = expertise as List<String>,
          music = music as List<String>,
          accessory = accessory as List<String>,
          language = language as List<String>,
          trainer = trainer as List<String>,
          equipment = equipment as List<String>
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters.
      val localConstructor: Constructor<Filters> = this.constructorRef ?:
          Filters::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching here means getDeclaredConstructor runs once in the usual case, not on every
          // partial object.
          this.constructorRef = it }
      // The Kotlin defaults constructor takes the parameter values, then mask0, then a null
      // marker. Each set bit selects the declared default for that position, so slots left null
      // here are replaced by those defaults.
      return localConstructor.newInstance(
          entityFilterId,
          entityType,
          duration,
          programType,
          need,
          expertise,
          music,
          accessory,
          language,
          trainer,
          equipment,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every list is written even when it is empty, so a round trip through this adapter keeps all
   * list keys present.
   */
  public override fun toJson(writer: JsonWriter, value_: Filters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityFilterId")
    nullableStringAdapter.toJson(writer, value_.entityFilterId)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("duration")
    listOfStringAdapter.toJson(writer, value_.duration)
    writer.name("programType")
    listOfStringAdapter.toJson(writer, value_.programType)
    writer.name("need")
    listOfStringAdapter.toJson(writer, value_.need)
    writer.name("expertise")
    listOfStringAdapter.toJson(writer, value_.expertise)
    writer.name("music")
    listOfStringAdapter.toJson(writer, value_.music)
    writer.name("accessory")
    listOfStringAdapter.toJson(writer, value_.accessory)
    writer.name("language")
    listOfStringAdapter.toJson(writer, value_.language)
    writer.name("trainer")
    listOfStringAdapter.toJson(writer, value_.trainer)
    writer.name("equipment")
    listOfStringAdapter.toJson(writer, value_.equipment)
    writer.endObject()
  }

  /**
   * The capacity of 29 is the exact length of GeneratedJsonAdapter(Filters).
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Filters").append(')') }
}
