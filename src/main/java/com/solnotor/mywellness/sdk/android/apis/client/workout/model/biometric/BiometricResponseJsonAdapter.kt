/*
 * Converts BiometricResponse objects to and from JSON objects with five known keys, using one
 * shared String adapter and one Boolean adapter. fromJson clears a bit of mask0 for each key seen,
 * then calls the plain constructor when all five appeared, or a cached reflective defaults
 * constructor otherwise. Since every default is null, both paths give the same values. toJson
 * writes the five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.biometric

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BiometricResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BiometricResponse>() {
	/**
	 * The position of each name is the selectName result, the branch number and the bit cleared in
	 * fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"createdOn",
		"userMeasurementId",
		"biometricDescriptorId",
		"value",
		"isDefaultValue"
	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(), "createdOn"
	)

	/**
	 * The boxed Boolean type lets a JSON null for isDefaultValue yield null rather than an error.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(), "isDefaultValue"
	)

	@Volatile
	private var constructorRef: Constructor<BiometricResponse>? = null

	override fun fromJson(reader: JsonReader): BiometricResponse {
		// Bits 0 to 4 stand for the five keys; a JSON null still clears its bit.
		var mask0 = -1
		reader.beginObject()
		var createdOn: String? = null
		var userMeasurementId: String? = null
		var biometricDescriptorId: String? = null
		var value: String? = null
		var isDefaultValue: Boolean? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					createdOn = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv().toInt()
				}
				1 -> {
					userMeasurementId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000002.inv().toInt()
				}
				2 -> {
					biometricDescriptorId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000004.inv().toInt()
				}
				3 -> {
					value = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000008.inv().toInt()
				}
				4 -> {
					isDefaultValue = nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000010.inv().toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Only true when all five keys were read. Example: a body with only createdOn and value
		// leaves 0xFFFFFFF6, so the reflective path runs and the constructor sees bits 1, 2 and 4
		// set.
		if (mask0 == 0xFFFFFFE0.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return BiometricResponse(
				createdOn,
				userMeasurementId,
				biometricDescriptorId,
				value,
				isDefaultValue
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (lazily cached)
			val localConstructor: Constructor<BiometricResponse> = this.constructorRef
				?: BiometricResponse::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Boolean::class.javaObjectType,
					Int::class.javaPrimitiveType,
					DefaultConstructorMarker::class.java
				).also { this.constructorRef = it }
			// The trailing mask tells the constructor which parameters to replace with their
			// defaults, and null fills the DefaultConstructorMarker slot.
			return localConstructor.newInstance(
				createdOn,
				userMeasurementId,
				biometricDescriptorId,
				value,
				isDefaultValue,
				mask0,
				null
			)
		}
	}

	/**
	 * Throws on a null object instead of writing JSON null. Each property is written even when
	 * null, subject to the writer's serializeNulls setting.
	 */
	override fun toJson(writer: JsonWriter, value_: BiometricResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("createdOn")
		nullableStringAdapter.toJson(writer, value_.createdOn)

		writer.name("userMeasurementId")
		nullableStringAdapter.toJson(writer, value_.userMeasurementId)

		writer.name("biometricDescriptorId")
		nullableStringAdapter.toJson(writer, value_.biometricDescriptorId)

		writer.name("value")
		nullableStringAdapter.toJson(writer, value_.value)

		writer.name("isDefaultValue")
		nullableBooleanAdapter.toJson(writer, value_.isDefaultValue)

		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(BiometricResponse)"
	}
}
