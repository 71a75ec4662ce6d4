/*
 * Converts CreateMessage objects to and from JSON for Moshi, using delegate adapters built once.
 * fromJson records each key it sees by clearing one mask bit, and it rejects JSON null for every
 * key. When all five keys arrived it calls the constructor directly. Otherwise a cached reflective
 * constructor receives the mask, so missing properties take their declared defaults. toJson always
 * writes all five keys.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversationId", "text", "extData", "dontCallService",
      "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "conversationId")

  /**
   * extData is declared as Any, so it is read as a generic value such as a map, list, string,
   * number or boolean.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "extData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "dontCallService")

  private val mutableListOfAttachmentAdapter: JsonAdapter<MutableList<Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<CreateMessage>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CreateMessage").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateMessage {
    reader.beginObject()

    var conversationId: String? = null
    var text: String? = null
    var extData: Any? = null
    // This is only a placeholder. If dontCallService is absent, its bit stays set and the class
    // default of true applies, not this false.
    var dontCallService: Boolean = false
    var attachments: MutableList<Attachment>? = null
    // Bits 0 to 4 match the option indices, and each branch clears its own bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          conversationId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conversationId",
              "conversationId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for extData is rejected even though any other JSON value is accepted.
          extData = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extData", "extData", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dontCallService = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dontCallService",
              "dontCallService", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          attachments = mutableListOfAttachmentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attachments", "attachments", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared. For example, JSON with only conversationId and
    // text leaves mask0 = 0xfffffffc, so the reflective path fills in the Any(), true and
    // empty-list defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateMessage(
          conversationId = conversationId!!,
          text = text!!,
          extData = extData!!,
          dontCallService = dontCallService,
          attachments = attachments!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CreateMessage> = this.constructorRef ?:
          CreateMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Any::class.java, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so later calls skip the getDeclaredConstructor lookup.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          conversationId, // conversationId: String
          text, // text: String
          extData, // extData: Any
          dontCallService, // dontCallService: Boolean
          attachments, // attachments: MutableList<Attachment>
          mask0, // mask0
          null// DefaultConstructorMarker
      )
    }
  }

  /**
   * A null CreateMessage throws. Otherwise the five keys are written in a fixed order, and none is
   * ever left out.
   */
  override fun toJson(writer: JsonWriter, `value`: CreateMessage?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversationId")
    stringAdapter.toJson(writer, value.conversationId)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("extData")
    anyAdapter.toJson(writer, value.extData)
    writer.name("dontCallService")
    booleanAdapter.toJson(writer, value.dontCallService)
    writer.name("attachments")
    mutableListOfAttachmentAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }
}
