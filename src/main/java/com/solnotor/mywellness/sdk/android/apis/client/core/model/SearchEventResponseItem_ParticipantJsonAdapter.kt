/*
 * Reads and writes a Participant as a JSON object of nineteen named entries, three of them nested
 * objects. fromJson matches each name against options and hands the value to the adapter for its
 * type. It collects the results in locals and builds the Participant after the closing brace.
 * toJson writes all nineteen names in options order. BookedEquipment, Rating and User values,
 * along with the extData string map, go to adapters that the Moshi instance resolves once at
 * construction, so this class never parses their inner entries.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchEventResponseItem_ParticipantJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchEventResponseItem.Participant>() {
  /**
   * Each name's position is its selectName index, and branches 0 to 18 in fromJson rely on this
   * exact order. Add any new name at the end, together with a new branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("addedFromExercise", "bookedEquipment",
      "bookedOn", "doneOn", "extData", "hasParticipated", "idCr",
      "joinedFromApp", "joinedOn", "moved", "performedActivityId",
      "position", "rating", "station", "user", "userId",
      "whenUserEnteredIntoFacility", "bookedByStaffId", "checkedInOn")

  /**
   * The capacity 57 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 35 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.Participant").append(')')
    }

  /**
   * Shared by addedFromExercise, hasParticipated and moved. The field name given is only the first
   * of them.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>  = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addedFromExercise")
  /**
   * Delegates to whichever adapter the Moshi instance resolves for BookedEquipment, so the nested
   * object's entries are parsed there, not in this class.
   */
  private val nullableBookedEquipmentAdapter: JsonAdapter<SearchEventResponseItem.BookedEquipment?>  = moshi.adapter(SearchEventResponseItem.BookedEquipment::class.java, emptySet(), "bookedEquipment")
  private val nullableStringAdapter: JsonAdapter<String?>  = moshi.adapter(String::class.java, emptySet(), "bookedOn")
  /**
   * Builds the runtime type Map<String, String> so Moshi can choose String adapters for keys and
   * values. Rating builds its votes adapter the same way.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String,String>?>  = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "extData")
  /**
   * Serves both idCr and position.
   */
  private val nullableIntAdapter: JsonAdapter<Int?>  = moshi.adapter(Int::class.javaObjectType, emptySet(), "idCr")
  private val nullableRatingAdapter: JsonAdapter<SearchEventResponseItem.Rating?>  =
      moshi.adapter(SearchEventResponseItem.Rating::class.java, emptySet(), "rating")
  private val nullableUserAdapter: JsonAdapter<SearchEventResponseItem.User?>  =
      moshi.adapter(SearchEventResponseItem.User::class.java, emptySet(), "user")

  /**
   * Every local starts null, so keys missing from the input stay null. An object holding only
   * {"userId":"u1"} gives a Participant whose other eighteen fields are null.
   */
  public override fun fromJson(reader: JsonReader): SearchEventResponseItem.Participant {
    var addedFromExercise: Boolean? = null
    var bookedEquipment: SearchEventResponseItem.BookedEquipment? = null
    var bookedOn: String? = null
    var doneOn: String? = null
    var extData: Map<String, String>? = null
    var hasParticipated: Boolean? = null
    var idCr: Int? = null
    var joinedFromApp: String? = null
    var joinedOn: String? = null
    var moved: Boolean? = null
    var performedActivityId: String? = null
    var position: Int? = null
    var rating: SearchEventResponseItem.Rating? = null
    var station: String? = null
    var user: SearchEventResponseItem.User? = null
    var userId: String? = null
    var whenUserEnteredIntoFacility: String? = null
    var bookedByStaffId: String? = null
    var checkedInOn: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // On -1 the name is still unread, so skipName has to run before skipValue. A repeated name
      // is simply reassigned, so its last occurrence wins.
      when (reader.selectName(options)) {
        0 -> addedFromExercise = nullableBooleanAdapter.fromJson(reader)
        1 -> bookedEquipment = nullableBookedEquipmentAdapter.fromJson(reader)
        2 -> bookedOn = nullableStringAdapter.fromJson(reader)
        3 -> doneOn = nullableStringAdapter.fromJson(reader)
        4 -> extData = nullableMapOfStringStringAdapter.fromJson(reader)
        5 -> hasParticipated = nullableBooleanAdapter.fromJson(reader)
        6 -> idCr = nullableIntAdapter.fromJson(reader)
        7 -> joinedFromApp = nullableStringAdapter.fromJson(reader)
        8 -> joinedOn = nullableStringAdapter.fromJson(reader)
        9 -> moved = nullableBooleanAdapter.fromJson(reader)
        10 -> performedActivityId = nullableStringAdapter.fromJson(reader)
        11 -> position = nullableIntAdapter.fromJson(reader)
        12 -> rating = nullableRatingAdapter.fromJson(reader)
        13 -> station = nullableStringAdapter.fromJson(reader)
        14 -> user = nullableUserAdapter.fromJson(reader)
        15 -> userId = nullableStringAdapter.fromJson(reader)
        16 -> whenUserEnteredIntoFacility = nullableStringAdapter.fromJson(reader)
        17 -> bookedByStaffId = nullableStringAdapter.fromJson(reader)
        18 -> checkedInOn = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nineteen arguments are passed by position in options order, which has to match the
    // constructor's parameter order. With so many String neighbours, swapping two of them would
    // compile without notice.
    return SearchEventResponseItem.Participant(addedFromExercise, bookedEquipment, bookedOn, doneOn,
        extData, hasParticipated, idCr, joinedFromApp, joinedOn, moved, performedActivityId, position, rating,
        station, user, userId, whenUserEnteredIntoFacility, bookedByStaffId, checkedInOn)
  }

  public override fun toJson(writer: JsonWriter, value: SearchEventResponseItem.Participant?) {
    // nullSafe() handles a null value before delegating, so this check fires when the adapter is
    // called with null without that wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nineteen names are emitted even for null values, and a null nested value such as rating
    // is passed to its adapter as null. Whether a JSON null then appears depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("addedFromExercise")
    nullableBooleanAdapter.toJson(writer, value.addedFromExercise)
    writer.name("bookedEquipment")
    nullableBookedEquipmentAdapter.toJson(writer, value.bookedEquipment)
    writer.name("bookedOn")
    nullableStringAdapter.toJson(writer, value.bookedOn)
    writer.name("doneOn")
    nullableStringAdapter.toJson(writer, value.doneOn)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value.extData)
    writer.name("hasParticipated")
    nullableBooleanAdapter.toJson(writer, value.hasParticipated)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("joinedFromApp")
    nullableStringAdapter.toJson(writer, value.joinedFromApp)
    writer.name("joinedOn")
    nullableStringAdapter.toJson(writer, value.joinedOn)
    writer.name("moved")
    nullableBooleanAdapter.toJson(writer, value.moved)
    writer.name("performedActivityId")
    nullableStringAdapter.toJson(writer, value.performedActivityId)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("rating")
    nullableRatingAdapter.toJson(writer, value.rating)
    writer.name("station")
    nullableStringAdapter.toJson(writer, value.station)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("whenUserEnteredIntoFacility")
    nullableStringAdapter.toJson(writer, value.whenUserEnteredIntoFacility)
    writer.name("bookedByStaffId")
    nullableStringAdapter.toJson(writer, value.bookedByStaffId)
    writer.name("checkedInOn")
    nullableStringAdapter.toJson(writer, value.checkedInOn)
    writer.endObject()
  }
}
