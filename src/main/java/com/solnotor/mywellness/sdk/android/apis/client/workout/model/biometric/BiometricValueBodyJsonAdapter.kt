/*
 * Converts BiometricValueBody to and from a JSON object whose only known key is biometricTypes,
 * delegating the list to an adapter obtained from Moshi. fromJson skips any other key and uses bit
 * 0 of mask0 to record whether biometricTypes appeared. It then chooses the plain constructor or
 * the cached reflective one accordingly. toJson writes the single key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.biometric

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BiometricValueBodyJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BiometricValueBody>() {
	private val options: JsonReader.Options = JsonReader.Options.of("biometricTypes")

	private val nullableListOfBiometricTypeAdapter: JsonAdapter<List<BiometricType>?> =
		moshi.adapter(
			Types.newParameterizedType(MutableList::class.java, BiometricType::class.java),
			emptySet(), "biometricTypes"
		)

	@Volatile
	private var constructorRef: Constructor<BiometricValueBody>? = null

	override fun fromJson(reader: JsonReader): BiometricValueBody {
		var mask0 = -1
		reader.beginObject()

		var biometricTypes: List<BiometricType>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					biometricTypes = nullableListOfBiometricTypeAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv().toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// 0xFFFFFFFE means bit 0 was cleared, so biometricTypes was present, even if its value was
		// JSON null. An empty object keeps mask0 at -1 and goes to the reflective path.
		if (mask0 == 0xFFFFFFFE.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return BiometricValueBody(
					biometricTypes
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (lazily cached)
			val localConstructor: Constructor<BiometricValueBody> = this.constructorRef
				?: BiometricValueBody::class.java.getDeclaredConstructor(
						MutableList::class.java,
						Int::class.javaPrimitiveType,
						DefaultConstructorMarker::class.java
				).also { this.constructorRef = it }
			// Passing mask0 with bit 0 set makes the constructor apply the declared default of
			// null.
			return localConstructor.newInstance(
				biometricTypes,
				mask0,
				null
			)
		}
	}

	/**
	 * Rejects a null object with a NullPointerException; wrapping the adapter with nullSafe lets
	 * null through.
	 */
	override fun toJson(writer: JsonWriter, value_: BiometricValueBody?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("biometricTypes")
		nullableListOfBiometricTypeAdapter.toJson(writer, value_.biometricTypes)

		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(BiometricValueBody)"
	}
}
