/*
 * Converts Conversation objects to and from JSON objects for Moshi, using delegate adapters built
 * once in the constructor. fromJson reads the keys in any order, stores each known value in a
 * local and clears that key's bit in a 32-bit mask. It then builds the result with the plain
 * constructor when all eleven keys arrived. Otherwise it uses a cached reflective constructor that
 * gets the mask, so missing arguments take their declared defaults. toJson writes the same eleven
 * keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import messenger.model.User

class ConversationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Conversation>() {
  /**
   * selectName returns a key's index in this list, and the when branches in fromJson match on it.
   * Reordering these names changes which variable a value lands in and which mask bit is cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "pictureUrl",
      "author", "users", "lastMessage", "type", "extData", "unreadMessageCount", "facilityId")

  /**
   * This delegate is used for id and facilityId, and fromJson rejects a JSON null read through it
   * instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by title, description, pictureUrl and type; a JSON null is stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "author")

  private val listOfUserAdapter: JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java),
      emptySet(), "users")

  private val nullableMessageAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java, emptySet(),
      "lastMessage")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "extData")

  /**
   * fromJson checks its result for null, so a JSON null for unreadMessageCount is rejected rather
   * than becoming 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadMessageCount")

  /**
   * Holds the constructor found on the first reflective build so later calls skip the lookup.
   * Volatile lets other threads see the stored reference; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Conversation>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Conversation").append(')')
  }

  override fun fromJson(reader: JsonReader): Conversation {
    reader.beginObject()

    var id: String? = null
    var title: String? = null
    var description: String? = null
    var pictureUrl: String? = null
    var author: User? = null
    var users: List<User>? = null
    var lastMessage: Message? = null
    var type: String? = null
    var extData: Map<String, Any?>? = null
    // This is only a placeholder, because a primitive needs some value to pass. If the key is
    // absent, its mask bit stays set and the constructor's default is used instead.
    var unreadMessageCount: Int = 0
    var facilityId: String? = null
    // All bits start set, and branch i clears bit i, so any low bit still set after the loop marks
    // a key that never appeared. A duplicate key overwrites the value and clears the same bit
    // again.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Index -1 means the key is not in options, so both the name and its value are consumed
          // and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here fails with an error naming the field and the reader's path.
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          author = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          users = listOfUserAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("users", "users", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          lastMessage = nullableMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          extData = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          unreadMessageCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unreadMessageCount",
              "unreadMessageCount", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          facilityId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("facilityId", "facilityId", reader
              )
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with the low 11 bits cleared, meaning every key was read. For example, an
    // object holding only id and users leaves mask0 = 0xffffffde, so the reflective branch runs.
    // In the direct branch the !! casts hold because the non-null reads threw on null.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Conversation(
          id = id!!,
          title = title,
          description = description,
          pictureUrl = pictureUrl,
          author = author,
          users = users!!,
          lastMessage = lastMessage,
          type = type,
          extData = extData,
          unreadMessageCount = unreadMessageCount,
          facilityId = facilityId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Conversation> = this.constructorRef ?:
          Conversation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, User::class.java, List::class.java, Message::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask and a null marker. Unread
      // fields go in as null or 0 and are replaced by defaults wherever their bit is still set.
      return localConstructor.newInstance(
          id, // id: String
          title, // title: String?
          description, // description: String?
          pictureUrl, // pictureUrl: String?
          author, // author: User?
          users, // users: List<User>
          lastMessage, // lastMessage: Message?
          type, // type: String?
          extData, // extData: Map<String, Any?>?
          unreadMessageCount, // unreadMessageCount: Int
          facilityId, // facilityId: String
          mask0, // mask0
          null// DefaultConstructorMarker
      )
    }
  }

  /**
   * A null Conversation throws instead of being written as JSON null. Every key is written
   * whatever its value.
   */
  override fun toJson(writer: JsonWriter, `value`: Conversation?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("author")
    nullableUserAdapter.toJson(writer, value.author)
    writer.name("users")
    listOfUserAdapter.toJson(writer, value.users)
    writer.name("lastMessage")
    nullableMessageAdapter.toJson(writer, value.lastMessage)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("extData")
    nullableMapOfStringAnyAdapter.toJson(writer, value.extData)
    writer.name("unreadMessageCount")
    intAdapter.toJson(writer, value.unreadMessageCount)
    writer.name("facilityId")
    stringAdapter.toJson(writer, value.facilityId)
    writer.endObject()
  }
}
