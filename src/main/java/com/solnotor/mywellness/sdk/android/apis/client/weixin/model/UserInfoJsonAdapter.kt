/*
 * Converts between JSON objects and UserInfo values for Moshi. fromJson reads the nine known keys
 * through shared per-type adapters, skips any other key, and records in a bitmask which keys it
 * has seen. When all nine appear it calls the primary constructor; otherwise it invokes the
 * defaults constructor reflectively, so missing keys take UserInfo's default values. toJson writes
 * the same nine keys back in a fixed order. The reflective constructor is cached in constructorRef
 * after its first lookup.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class UserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfo>() {
  /**
   * The position of each name here is the index that selectName returns. It must stay in step with
   * the when branches and the bit each branch clears, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("openid", "nickname", "sex",
      "province", "city", "country", "headimgurl", "privilege", "unionid")

  /**
   * This one adapter serves every String property, not only openid.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openid")

  /**
   * Requests the boxed Integer type so that sex can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sex")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "privilege")

  /**
   * Holds the cached defaults constructor, and volatile makes a write by one thread visible to
   * others. Concurrent first calls may each perform the lookup before one of their writes lands.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  override fun fromJson(reader: JsonReader): UserInfo {
    var openid: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var province: String? = null
    var city: String? = null
    var country: String? = null
    var headimgurl: String? = null
    var privilege: List<String>? = null
    var unionid: String? = null
    // Starts with all 32 bits set, and each key read clears its own bit. A bit still set therefore
    // means the key was absent and its default applies. Example: only openid and sex present gives
    // -1 and not 1 and not 4 = 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null still clears its bit, so null is passed explicitly
          // rather than the default. A repeated key overwrites the earlier value.
          openid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          sex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          province = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          headimgurl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          privilege = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          unionid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing nine bits leaves 0xfffffe00, which means every key was present, so the plain
    // constructor is enough and no reflection is needed.
    return if (mask0 == 0xfffffe00.toInt()) {
      UserInfo(
        openid = openid,
        nickname = nickname,
        sex = sex,
        province = province,
        city = city,
        country = country,
        headimgurl = headimgurl,
        privilege = privilege,
        unionid = unionid
      )
    } else {
      // Looks up Kotlin's defaults constructor, which takes the nine property types, then a
      // primitive int mask, then a DefaultConstructorMarker slot.
      val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
          UserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // Passing mask0 makes each set bit select UserInfo's default for that parameter, and the
      // marker argument is null.
      localConstructor.newInstance(
        openid,
        nickname,
        sex,
        province,
        city,
        country,
        headimgurl,
        privilege,
        unionid,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all nine keys in a fixed order, null properties included. Whether null entries reach
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("openid")
    nullableStringAdapter.toJson(writer, value_.openid)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("sex")
    nullableIntAdapter.toJson(writer, value_.sex)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("headimgurl")
    nullableStringAdapter.toJson(writer, value_.headimgurl)
    writer.name("privilege")
    nullableListOfStringAdapter.toJson(writer, value_.privilege)
    writer.name("unionid")
    nullableStringAdapter.toJson(writer, value_.unionid)
    writer.endObject()
  }

  /**
   * A capacity of 30 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
}
