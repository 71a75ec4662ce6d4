/*
 * Converts UserInfo to and from a JSON object with Moshi, sending each key to a typed delegate
 * adapter that is built once in the constructor. Reading walks the object's keys, matches each
 * against a fixed name table, stores the value in a local, and then builds UserInfo from those
 * locals. Writing emits every property under the same names in the same order. The name table, the
 * when indices in fromJson and the names in toJson must agree.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * selectName returns the index of a name in this list, so "weight" yields 5 and goes to
   * doubleAdapter. Inserting or reordering a name shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email",
      "countryId", "gender", "weight", "promoCode", "phoneNumber", "clubExternalId", "userId",
      "dateOfBirth", "languageId", "claims")

  /**
   * One String adapter serves all nine text fields. The last argument is only the field name Moshi
   * reports in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * javaObjectType asks for boxed Integer so the adapter can be typed Int?. countryId and
   * dateOfBirth share this adapter.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "countryId")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "weight")

  private val userClaimsAdapter: JsonAdapter<UserClaims?> = moshi.adapter(UserClaims::class.java,
      emptySet(), "claims")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  /**
   * A key absent from the object leaves its local at null, which matches the constructor default,
   * so a partial object still builds a UserInfo.
   */
  override fun fromJson(reader: JsonReader): UserInfo? {
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var countryId: Int? = null
    var gender: String? = null
    var weight: Double? = null
    var promoCode: String? = null
    var phoneNumber: String? = null
    var clubExternalId: String? = null
    var userId: String? = null
    var dateOfBirth: Int? = null
    var languageId: String? = null
    var claims: UserClaims? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> firstName = stringAdapter.fromJson(reader)
        1 -> lastName = stringAdapter.fromJson(reader)
        2 -> email = stringAdapter.fromJson(reader)
        3 -> countryId = intAdapter.fromJson(reader)
        4 -> gender = stringAdapter.fromJson(reader)
        5 -> weight = doubleAdapter.fromJson(reader)
        6 -> promoCode = stringAdapter.fromJson(reader)
        7 -> phoneNumber = stringAdapter.fromJson(reader)
        8 -> clubExternalId = stringAdapter.fromJson(reader)
        9 -> userId = stringAdapter.fromJson(reader)
        10 -> dateOfBirth = intAdapter.fromJson(reader)
        11 -> languageId = stringAdapter.fromJson(reader)
        12 -> claims = userClaimsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace so the reader is left positioned after this object for
    // its caller.
    reader.endObject()
    return UserInfo(
        firstName = firstName,
        lastName = lastName,
        email = email,
        countryId = countryId,
        gender = gender,
        weight = weight,
        promoCode = promoCode,
        phoneNumber = phoneNumber,
        clubExternalId = clubExternalId,
        userId = userId,
        dateOfBirth = dateOfBirth,
        languageId = languageId,
        claims = claims
    )
  }

  /**
   * Writes properties in declaration order and hands null properties to the delegates unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("countryId")
    intAdapter.toJson(writer, value_.countryId)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("weight")
    doubleAdapter.toJson(writer, value_.weight)
    writer.name("promoCode")
    stringAdapter.toJson(writer, value_.promoCode)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("clubExternalId")
    stringAdapter.toJson(writer, value_.clubExternalId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("dateOfBirth")
    intAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("languageId")
    stringAdapter.toJson(writer, value_.languageId)
    writer.name("claims")
    userClaimsAdapter.toJson(writer, value_.claims)
    writer.endObject()
  }
}
