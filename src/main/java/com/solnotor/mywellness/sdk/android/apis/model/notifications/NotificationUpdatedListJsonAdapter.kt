/*
 * Converts NotificationUpdatedList to and from a JSON object with the single key result. fromJson
 * clears bit 0 of a mask when that key is read. With the bit cleared it calls the constructor
 * directly; otherwise it falls back to a reflective constructor that takes the mask and applies
 * the default of false. That constructor is looked up once and cached in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@SuppressWarnings("ALL")
@OptIn(ExperimentalStdlibApi::class)
public class NotificationUpdatedListJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationUpdatedList>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "result"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "result")

  @Volatile
  private var constructorRef: Constructor<NotificationUpdatedList>? = null

  public override fun fromJson(reader: JsonReader): NotificationUpdatedList {
    var result: Boolean? = false
    // A cleared bit marks a property read from JSON; a set bit takes the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for result throws instead of becoming false.
          result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 and 0xfffffffe is 0xfffffffe, so equality means result was present. An object with no
    // result key keeps the mask at -1 and goes to the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return NotificationUpdatedList(
          result = result as Boolean
      )
    } else {
      val localConstructor: Constructor<NotificationUpdatedList> = this.constructorRef
          ?: NotificationUpdatedList::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which parameters to replace with defaults, and the
      // trailing null fills its DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          result,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationUpdatedList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NotificationUpdatedList").append(')') }
}
