/*
 * Converts SavePerformedPhysicalActivityInput to and from a JSON object with thirty keys, using
 * Moshi. The constructor asks the given Moshi instance once for each delegate adapter, and several
 * properties of the same type share one delegate. fromJson matches each key against a fixed name
 * table, reads the value with the matching delegate and records that the key was seen. It then
 * creates a default instance and copies over only the values whose keys were present. toJson
 * writes every property under its key in a fixed order, and leaves null values to the writer's
 * null policy.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityTargetTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.StrategyTypes
import java.util.Date

/**
 * Needs a Moshi instance that can supply adapters for every nested type below. The lookups run
 * once, at construction, and each instance keeps its delegates for later calls.
 */
public class SavePerformedPhysicalActivityInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<SavePerformedPhysicalActivityInput>() {
  /**
   * selectName returns a key's position in this list, so the case numbers 0 to 29 in fromJson must
   * follow this order exactly. For example, "facilityId" is position 8, and adding a name before
   * it would shift it and every later key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adjustments", "analiticsData",
      "createTgsBuffer", "deviceTypes", "doneAs", "eqToken", "equipmentCode", "extData",
      "facilityId", "facilityUrl", "idCr", "inputBuffer", "inputData", "manuallyDone", "name",
      "onLine", "outputBuffer", "performedOn", "physicalActivityCode", "physicalActivityId",
      "pictureUrl", "position", "serialNumber", "startedExeId", "strategy", "suggestedExerciseData",
      "summaryData", "targetType", "token", "updateAdjustmentsIfExisting")

  /**
   * The list type is built at runtime because a Kotlin generic type cannot be passed as a plain
   * class. The trailing name is only the property that Moshi cites in error reports for this
   * lookup.
   */
  private val nullableListOfAdjustmentAdapter: JsonAdapter<List<Adjustment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Adjustment::class.java),
      emptySet(), "adjustments")

  private val nullableAnaliticsPhysicalActivityDataAdapter:
      JsonAdapter<AnaliticsPhysicalActivityData?> = moshi.adapter(
      AnaliticsPhysicalActivityData::class.java, emptySet(), "analiticsData")

  /**
   * Serves createTgsBuffer, manuallyDone, onLine and updateAdjustmentsIfExisting. Asking for the
   * boxed Boolean type lets a JSON null come back as null rather than failing as a primitive
   * would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "createTgsBuffer")

  /**
   * Decodes deviceTypes through whatever adapter the Moshi instance provides for
   * ConnectedDeviceTypes.
   */
  private val nullableConnectedDeviceTypesAdapter: JsonAdapter<ConnectedDeviceTypes?> =
      moshi.adapter(ConnectedDeviceTypes::class.java, emptySet(), "deviceTypes")

  private val nullablePhysicalActivityStatusTypesAdapter:
      JsonAdapter<PhysicalActivityStatusTypes?> = moshi.adapter(
      PhysicalActivityStatusTypes::class.java, emptySet(), "doneAs")

  /**
   * Serves eleven string properties, from eqToken through token, although only the first is named
   * here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eqToken")

  /**
   * Shared by equipmentCode, idCr, physicalActivityCode and position. The boxed Integer type keeps
   * JSON null readable.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "equipmentCode")

  /**
   * The runtime type is Map<String, String>, because Java types carry no nullability. Null map
   * values are accepted only as far as the String value adapter that Moshi resolves accepts them.
   */
  private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  /**
   * The same delegate reads and writes both inputData and summaryData.
   */
  private val nullableGenericPhysicalActivityDataAdapter:
      JsonAdapter<GenericPhysicalActivityData?> = moshi.adapter(
      GenericPhysicalActivityData::class.java, emptySet(), "inputData")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the text format of performedOn depends on
   * the Date adapter registered on the Moshi instance.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "performedOn")

  private val nullableStrategyTypesAdapter: JsonAdapter<StrategyTypes?> = moshi.adapter(
      StrategyTypes::class.java, emptySet(), "strategy")

  /**
   * Handles the nested suggestedExerciseData object with its own adapter from the same Moshi
   * instance.
   */
  private val nullableUpdateSuggestedExerciseDataAdapter: JsonAdapter<UpdateSuggestedExerciseData?>
      = moshi.adapter(UpdateSuggestedExerciseData::class.java, emptySet(), "suggestedExerciseData")

  private val nullablePhysicalActivityTargetTypesAdapter:
      JsonAdapter<PhysicalActivityTargetTypes?> = moshi.adapter(
      PhysicalActivityTargetTypes::class.java, emptySet(), "targetType")

  /**
   * Each property has a local value and a matching Set flag, so a missing key and an explicit JSON
   * null stay distinct. A missing key leaves the constructed object's default, while a null
   * overwrites it. A key that appears twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): SavePerformedPhysicalActivityInput {
    var adjustments: List<Adjustment>? = null
    var analiticsData: AnaliticsPhysicalActivityData? = null
    var createTgsBuffer: Boolean? = null
    var deviceTypes: ConnectedDeviceTypes? = null
    var doneAs: PhysicalActivityStatusTypes? = null
    var eqToken: String? = null
    var equipmentCode: Int? = null
    var extData: Map<String, String?>? = null
    var facilityId: String? = null
    var facilityUrl: String? = null
    var idCr: Int? = null
    var inputBuffer: String? = null
    var inputData: GenericPhysicalActivityData? = null
    var manuallyDone: Boolean? = null
    var name: String? = null
    var onLine: Boolean? = null
    var outputBuffer: String? = null
    var performedOn: Date? = null
    var physicalActivityCode: Int? = null
    var physicalActivityId: String? = null
    var pictureUrl: String? = null
    var position: Int? = null
    var serialNumber: String? = null
    var startedExeId: String? = null
    var strategy: StrategyTypes? = null
    var suggestedExerciseData: UpdateSuggestedExerciseData? = null
    var summaryData: GenericPhysicalActivityData? = null
    var targetType: PhysicalActivityTargetTypes? = null
    var token: String? = null
    var updateAdjustmentsIfExisting: Boolean? = null
    // These flags are the only record of which keys appeared. The value variables alone cannot
    // tell that apart, because null is also their starting value.
    var adjustmentsSet: Boolean = false
    var analiticsDataSet: Boolean = false
    var createTgsBufferSet: Boolean = false
    var deviceTypesSet: Boolean = false
    var doneAsSet: Boolean = false
    var eqTokenSet: Boolean = false
    var equipmentCodeSet: Boolean = false
    var extDataSet: Boolean = false
    var facilityIdSet: Boolean = false
    var facilityUrlSet: Boolean = false
    var idCrSet: Boolean = false
    var inputBufferSet: Boolean = false
    var inputDataSet: Boolean = false
    var manuallyDoneSet: Boolean = false
    var nameSet: Boolean = false
    var onLineSet: Boolean = false
    var outputBufferSet: Boolean = false
    var performedOnSet: Boolean = false
    var physicalActivityCodeSet: Boolean = false
    var physicalActivityIdSet: Boolean = false
    var pictureUrlSet: Boolean = false
    var positionSet: Boolean = false
    var serialNumberSet: Boolean = false
    var startedExeIdSet: Boolean = false
    var strategySet: Boolean = false
    var suggestedExerciseDataSet: Boolean = false
    var summaryDataSet: Boolean = false
    var targetTypeSet: Boolean = false
    var tokenSet: Boolean = false
    var updateAdjustmentsIfExistingSet: Boolean = false
    // Fails if the next token is not an object, and that includes a top-level JSON null, since
    // this adapter is not wrapped as null-safe.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 when the name is not in the table.
      when (reader.selectName(options)) {
        0 -> {
            // Each branch consumes exactly one value from the reader, so the loop stays aligned on
            // the next name.
            adjustments = nullableListOfAdjustmentAdapter.fromJson(reader)
            adjustmentsSet = true
        }
        1 -> {
            analiticsData = nullableAnaliticsPhysicalActivityDataAdapter.fromJson(reader)
            analiticsDataSet = true
        }
        2 -> {
            createTgsBuffer = nullableBooleanAdapter.fromJson(reader)
            createTgsBufferSet = true
        }
        3 -> {
            deviceTypes = nullableConnectedDeviceTypesAdapter.fromJson(reader)
            deviceTypesSet = true
        }
        4 -> {
            doneAs = nullablePhysicalActivityStatusTypesAdapter.fromJson(reader)
            doneAsSet = true
        }
        5 -> {
            eqToken = nullableStringAdapter.fromJson(reader)
            eqTokenSet = true
        }
        6 -> {
            equipmentCode = nullableIntAdapter.fromJson(reader)
            equipmentCodeSet = true
        }
        7 -> {
            // The whole map, nested values included, is consumed by the map delegate.
            extData = nullableMapOfStringNullableStringAdapter.fromJson(reader)
            extDataSet = true
        }
        8 -> {
            facilityId = nullableStringAdapter.fromJson(reader)
            facilityIdSet = true
        }
        9 -> {
            facilityUrl = nullableStringAdapter.fromJson(reader)
            facilityUrlSet = true
        }
        10 -> {
            idCr = nullableIntAdapter.fromJson(reader)
            idCrSet = true
        }
        11 -> {
            inputBuffer = nullableStringAdapter.fromJson(reader)
            inputBufferSet = true
        }
        12 -> {
            inputData = nullableGenericPhysicalActivityDataAdapter.fromJson(reader)
            inputDataSet = true
        }
        13 -> {
            manuallyDone = nullableBooleanAdapter.fromJson(reader)
            manuallyDoneSet = true
        }
        14 -> {
            name = nullableStringAdapter.fromJson(reader)
            nameSet = true
        }
        15 -> {
            onLine = nullableBooleanAdapter.fromJson(reader)
            onLineSet = true
        }
        16 -> {
            outputBuffer = nullableStringAdapter.fromJson(reader)
            outputBufferSet = true
        }
        17 -> {
            performedOn = nullableDateAdapter.fromJson(reader)
            performedOnSet = true
        }
        18 -> {
            physicalActivityCode = nullableIntAdapter.fromJson(reader)
            physicalActivityCodeSet = true
        }
        19 -> {
            physicalActivityId = nullableStringAdapter.fromJson(reader)
            physicalActivityIdSet = true
        }
        20 -> {
            pictureUrl = nullableStringAdapter.fromJson(reader)
            pictureUrlSet = true
        }
        21 -> {
            position = nullableIntAdapter.fromJson(reader)
            positionSet = true
        }
        22 -> {
            serialNumber = nullableStringAdapter.fromJson(reader)
            serialNumberSet = true
        }
        23 -> {
            startedExeId = nullableStringAdapter.fromJson(reader)
            startedExeIdSet = true
        }
        24 -> {
            strategy = nullableStrategyTypesAdapter.fromJson(reader)
            strategySet = true
        }
        25 -> {
            suggestedExerciseData = nullableUpdateSuggestedExerciseDataAdapter.fromJson(reader)
            suggestedExerciseDataSet = true
        }
        26 -> {
            // Shares the inputData delegate, so both keys decode to the same
            // GenericPhysicalActivityData type.
            summaryData = nullableGenericPhysicalActivityDataAdapter.fromJson(reader)
            summaryDataSet = true
        }
        27 -> {
            targetType = nullablePhysicalActivityTargetTypesAdapter.fromJson(reader)
            targetTypeSet = true
        }
        28 -> {
            token = nullableStringAdapter.fromJson(reader)
            tokenSet = true
        }
        29 -> {
            updateAdjustmentsIfExisting = nullableBooleanAdapter.fromJson(reader)
            updateAdjustmentsIfExistingSet = true
        }
        -1 -> {
            // selectName does not consume an unmatched name, so the name and then its value must
            // both be skipped to move on. Unknown keys are therefore dropped, unless the reader is
            // set to fail on unknown names, in which case skipValue throws.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left positioned after this object for whoever
    // called.
    reader.endObject()
    // Relies on a no-argument constructor, so every property starts at whatever default the class
    // declares.
    val result = SavePerformedPhysicalActivityInput()
    // For example, input {"name": null} sets nameSet, so result.name becomes null. Input {} leaves
    // name at its class default. The same rule applies to each block below.
    if (adjustmentsSet) {
      result.adjustments = adjustments
    }
    if (analiticsDataSet) {
      result.analiticsData = analiticsData
    }
    if (createTgsBufferSet) {
      result.createTgsBuffer = createTgsBuffer
    }
    if (deviceTypesSet) {
      result.deviceTypes = deviceTypes
    }
    if (doneAsSet) {
      result.doneAs = doneAs
    }
    if (eqTokenSet) {
      result.eqToken = eqToken
    }
    if (equipmentCodeSet) {
      result.equipmentCode = equipmentCode
    }
    if (extDataSet) {
      result.extData = extData
    }
    if (facilityIdSet) {
      result.facilityId = facilityId
    }
    if (facilityUrlSet) {
      result.facilityUrl = facilityUrl
    }
    if (idCrSet) {
      result.idCr = idCr
    }
    if (inputBufferSet) {
      result.inputBuffer = inputBuffer
    }
    if (inputDataSet) {
      result.inputData = inputData
    }
    if (manuallyDoneSet) {
      result.manuallyDone = manuallyDone
    }
    if (nameSet) {
      result.name = name
    }
    if (onLineSet) {
      result.onLine = onLine
    }
    if (outputBufferSet) {
      result.outputBuffer = outputBuffer
    }
    if (performedOnSet) {
      result.performedOn = performedOn
    }
    if (physicalActivityCodeSet) {
      result.physicalActivityCode = physicalActivityCode
    }
    if (physicalActivityIdSet) {
      result.physicalActivityId = physicalActivityId
    }
    if (pictureUrlSet) {
      result.pictureUrl = pictureUrl
    }
    if (positionSet) {
      result.position = position
    }
    if (serialNumberSet) {
      result.serialNumber = serialNumber
    }
    if (startedExeIdSet) {
      result.startedExeId = startedExeId
    }
    if (strategySet) {
      result.strategy = strategy
    }
    if (suggestedExerciseDataSet) {
      result.suggestedExerciseData = suggestedExerciseData
    }
    if (summaryDataSet) {
      result.summaryData = summaryData
    }
    if (targetTypeSet) {
      result.targetType = targetType
    }
    if (tokenSet) {
      result.token = token
    }
    if (updateAdjustmentsIfExistingSet) {
      result.updateAdjustmentsIfExisting = updateAdjustmentsIfExisting
    }
    // Properties whose keys never appeared still hold the class defaults from the constructor call
    // above.
    return result
  }

  /**
   * Writes one object with all thirty keys in alphabetical order, the same order as options.
   * Unlike fromJson, it cannot tell an unset property from a null one.
   */
  public override fun toJson(writer: JsonWriter, value_: SavePerformedPhysicalActivityInput?) {
    // A null value is refused, as the message says, rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // If a property is null, Moshi's JsonWriter drops the pending name unless serializeNulls is
    // on. With it off, a null adjustments produces no "adjustments" key, and with it on the output
    // is "adjustments":null.
    writer.name("adjustments")
    nullableListOfAdjustmentAdapter.toJson(writer, value_.adjustments)
    writer.name("analiticsData")
    nullableAnaliticsPhysicalActivityDataAdapter.toJson(writer, value_.analiticsData)
    writer.name("createTgsBuffer")
    nullableBooleanAdapter.toJson(writer, value_.createTgsBuffer)
    writer.name("deviceTypes")
    nullableConnectedDeviceTypesAdapter.toJson(writer, value_.deviceTypes)
    writer.name("doneAs")
    nullablePhysicalActivityStatusTypesAdapter.toJson(writer, value_.doneAs)
    writer.name("eqToken")
    nullableStringAdapter.toJson(writer, value_.eqToken)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value_.equipmentCode)
    writer.name("extData")
    // Null values inside the map go through the same writer policy as top-level nulls.
    nullableMapOfStringNullableStringAdapter.toJson(writer, value_.extData)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.name("facilityUrl")
    nullableStringAdapter.toJson(writer, value_.facilityUrl)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)
    writer.name("inputBuffer")
    nullableStringAdapter.toJson(writer, value_.inputBuffer)
    writer.name("inputData")
    nullableGenericPhysicalActivityDataAdapter.toJson(writer, value_.inputData)
    writer.name("manuallyDone")
    nullableBooleanAdapter.toJson(writer, value_.manuallyDone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("onLine")
    nullableBooleanAdapter.toJson(writer, value_.onLine)
    writer.name("outputBuffer")
    nullableStringAdapter.toJson(writer, value_.outputBuffer)
    writer.name("performedOn")
    // The output format is whatever the Date adapter from the Moshi instance produces, and it must
    // match what that adapter reads in fromJson.
    nullableDateAdapter.toJson(writer, value_.performedOn)
    writer.name("physicalActivityCode")
    nullableIntAdapter.toJson(writer, value_.physicalActivityCode)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.name("startedExeId")
    nullableStringAdapter.toJson(writer, value_.startedExeId)
    writer.name("strategy")
    nullableStrategyTypesAdapter.toJson(writer, value_.strategy)
    writer.name("suggestedExerciseData")
    nullableUpdateSuggestedExerciseDataAdapter.toJson(writer, value_.suggestedExerciseData)
    writer.name("summaryData")
    nullableGenericPhysicalActivityDataAdapter.toJson(writer, value_.summaryData)
    writer.name("targetType")
    nullablePhysicalActivityTargetTypesAdapter.toJson(writer, value_.targetType)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("updateAdjustmentsIfExisting")
    nullableBooleanAdapter.toJson(writer, value_.updateAdjustmentsIfExisting)
    // Closing the object here is required even when every value was dropped as null, in which case
    // the output is just {}.
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type. The 56 is only the starting capacity of the
   * string builder.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SavePerformedPhysicalActivityInput").append(')')
    }
}
