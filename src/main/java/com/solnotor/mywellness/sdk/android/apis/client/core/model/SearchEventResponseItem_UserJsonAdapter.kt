/*
 * Maps the JSON object for SearchEventResponseItem.User, which has ten optional fields, to and
 * from the model. fromJson walks the keys once and matches each against the options table. It
 * stores each value in a local that starts as null, then builds the User from those locals. toJson
 * writes all ten names in a fixed alphabetical order. One nullable adapter per value type (Int,
 * String, Boolean) is resolved from the Moshi instance at construction and shared by every field
 * of that type.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchEventResponseItem_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchEventResponseItem.User>() {
  /**
   * The branch number in fromJson is the position in this list; for example, "hasPrivateProfile"
   * is index 4 and "pictureHttps" is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthDate", "email", "firstName",
      "gender", "hasPrivateProfile", "id", "lastName", "nickName", "pictureHttp", "pictureHttps")

  /**
   * The boxed Integer type lets a JSON null or a missing birthDate stay null instead of becoming
   * 0.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "birthDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasPrivateProfile")

  override fun fromJson(reader: JsonReader): SearchEventResponseItem.User {
    var birthDate: Int? = null
    var email: String? = null
    var firstName: String? = null
    var gender: String? = null
    var hasPrivateProfile: Boolean? = null
    var id: String? = null
    var lastName: String? = null
    var nickName: String? = null
    var pictureHttp: String? = null
    var pictureHttps: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, so the last occurrence wins;
      // keys never seen leave their field null.
      when (reader.selectName(options)) {
        0 -> birthDate = nullableIntAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> gender = nullableStringAdapter.fromJson(reader)
        4 -> hasPrivateProfile = nullableBooleanAdapter.fromJson(reader)
        5 -> id = nullableStringAdapter.fromJson(reader)
        6 -> lastName = nullableStringAdapter.fromJson(reader)
        7 -> nickName = nullableStringAdapter.fromJson(reader)
        8 -> pictureHttp = nullableStringAdapter.fromJson(reader)
        9 -> pictureHttps = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchEventResponseItem.User(
        birthDate = birthDate,
        email = email,
        firstName = firstName,
        gender = gender,
        hasPrivateProfile = hasPrivateProfile,
        id = id,
        lastName = lastName,
        nickName = nickName,
        pictureHttp = pictureHttp,
        pictureHttps = pictureHttps
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchEventResponseItem.User?) {
    // Only the User itself must be non-null; each null property is passed to its nullable adapter
    // rather than rejected.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthDate")
    nullableIntAdapter.toJson(writer, value_.birthDate)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("hasPrivateProfile")
    nullableBooleanAdapter.toJson(writer, value_.hasPrivateProfile)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("pictureHttp")
    nullableStringAdapter.toJson(writer, value_.pictureHttp)
    writer.name("pictureHttps")
    nullableStringAdapter.toJson(writer, value_.pictureHttps)
    writer.endObject()
  }

  /**
   * Capacity 50 equals the 21-character prefix, the 28-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.User").append(')') }
}
