/*
 * Converts PurchasableProductsInput to and from JSON with Moshi, using one adapter each for
 * String, Int and List<GroupsId> values, shared across the nine properties. fromJson clears one
 * bit of a mask for each key it finds. If all nine keys were present it calls the constructor
 * directly; otherwise it calls Kotlin's synthetic default-argument constructor, looked up by
 * reflection once and cached, so missing properties take their declared defaults. toJson writes
 * all nine keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchasableProductsInputJsonAdapter(moshi: Moshi) : JsonAdapter<PurchasableProductsInput>() {
    /**
     * The order here must match both the when branches and the mask bits in fromJson: the name at
     * index i clears bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "from", "groupsIds",
        "limit", "name", "sortDirection", "sortField", "status", "to")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "from")

  private val nullableListOfGroupsIdAdapter: JsonAdapter<List<GroupsId>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GroupsId::class.java), emptySet(), "groupsIds")

    @Volatile
    private var constructorRef: Constructor<PurchasableProductsInput>? = null

  override fun fromJson(reader: JsonReader): PurchasableProductsInput {
    var currency: String? = null
    var from: Int? = null
    var groupsIds: List<GroupsId>? = null
    var limit: Int? = null
    var name: String? = null
    var sortDirection: String? = null
    var sortField: String? = null
    var status: String? = null
    var to: Int? = null
    // A set bit i means parameter i was absent and should take its default. A key present with an
    // explicit null still clears its bit, so null is passed instead of the default.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            currency = nullableStringAdapter.fromJson(reader)
            // 0xfffffffe clears bit 0, and each later branch clears the next bit, up to bit 8 for
            // "to" with 0xfffffeff.
            mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
            from = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
            groupsIds = nullableListOfGroupsIdAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffffb.toInt()
        }
        3 -> {
            limit = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> {
            name = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffef.toInt()
        }
        5 -> {
            sortDirection = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffdf.toInt()
        }
        6 -> {
            sortField = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffbf.toInt()
        }
        7 -> {
            status = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffff7f.toInt()
        }
        8 -> {
            to = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 to 8 clear, so this test holds only when all nine keys appeared. For
    // example, input containing only currency and to leaves mask1 at 0xfffffefe, which fails the
    // test and takes the reflective path, with bits 1 to 7 requesting defaults.
    if (mask1 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PurchasableProductsInput(
          currency = currency,
          from = from,
          groupsIds = groupsIds,
          limit = limit,
          name = name,
          sortDirection = sortDirection,
          sortField = sortField,
          status = status,
          to = to
      )
    }
    // Nine boxed parameter types followed by the int mask and DefaultConstructorMarker select the
    // synthetic constructor, and caching it lets later calls skip the reflective lookup.
    val constructor = this.constructorRef ?: PurchasableProductsInput::class.java.getDeclaredConstructor(
        String::class.java, java.lang.Integer::class.java, List::class.java, java.lang.Integer::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, java.lang.Integer::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(
        currency,
        from,
        groupsIds,
        limit,
        name,
        sortDirection,
        sortField,
        status,
        to,
        mask1,  /* DefaultConstructorMarker */
        null
    )
  }

  /**
   * A null value is refused, and for null properties the writer's serializeNulls setting decides
   * whether the key is written.
   */
  override fun toJson(writer: JsonWriter, value: PurchasableProductsInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("from")
    nullableIntAdapter.toJson(writer, value.from)
    writer.name("groupsIds")
    nullableListOfGroupsIdAdapter.toJson(writer, value.groupsIds)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("sortDirection")
    nullableStringAdapter.toJson(writer, value.sortDirection)
    writer.name("sortField")
    nullableStringAdapter.toJson(writer, value.sortField)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("to")
    nullableIntAdapter.toJson(writer, value.to)
    writer.endObject()
  }

  /**
   * 46 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 24 for
   * "PurchasableProductsInput" and 1 for ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PurchasableProductsInput").append(')') }
}
