/*
 * Converts WorkoutSession objects to and from JSON objects with thirteen known keys, each decoded
 * by one of five delegate adapters obtained from the Moshi instance at construction. fromJson
 * matches each key against options and clears one bit of mask0 for every key it meets. It then
 * builds the result with the plain constructor when all thirteen keys were seen, or otherwise with
 * a cached reflective constructor that also takes the mask. toJson writes the same thirteen keys
 * in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Keeps no per-call state apart from the lazily filled constructorRef, so one instance can serve
 * repeated reads and writes.
 */
class WorkoutSessionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<WorkoutSession>() {
	/**
	 * The index of each name here is the value selectName returns, which picks the matching branch
	 * and bit in fromJson; inserting or reordering a name means renumbering those branches, their
	 * bits and the full mask 0xFFFFE000 together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"description",
		"startedOn",
		"squarePictureUrl",
		"extData",
		"idCr",
		"exerciseGroups",
		"pictureUrl",
		"workoutType",
		"startedInFacilityId",
		"workoutSessionId",
		"exercises",
		"name",
		"stripePictureUrl"
	)

	/**
	 * Serves all nine String properties, not only description.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(), "description"
	)

	private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
		moshi.adapter(
			Types.newParameterizedType(
				MutableMap::class.java,
				String::class.java,
				String::class.java
			),
			emptySet(), "extData"
		)

	/**
	 * javaObjectType requests the boxed Integer adapter, so a JSON null for idCr yields null
	 * rather than failing as a primitive would.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType,
		emptySet(), "idCr"
	)

	private val nullableListOfExerciseGroupsAdapter: JsonAdapter<List<ExerciseGroups>?> =
		moshi.adapter(
			Types.newParameterizedType(MutableList::class.java, ExerciseGroups::class.java),
			emptySet(), "exerciseGroups"
		)

	private val nullableListOfNullableExercisesAdapter: JsonAdapter<List<Exercises?>?> =
		moshi.adapter(
			Types.newParameterizedType(MutableList::class.java, Exercises::class.java),
			emptySet(), "exercises"
		)

	/**
	 * The cached synthetic constructor is filled on the first read that misses any key. Volatile
	 * makes the stored reference visible across threads; concurrent first reads may each look it
	 * up, and the last write is kept.
	 */
	@Volatile
	private var constructorRef: Constructor<WorkoutSession>? = null

	/**
	 * Keys may arrive in any order, and unknown ones are skipped. A key given twice keeps its last
	 * value, and its bit simply stays cleared.
	 */
	override fun fromJson(reader: JsonReader): WorkoutSession {
		// All bits start set, and bit i is cleared when the key at options index i is read, even
		// if its value is null, so a bit still set later means the key was absent.
		var mask0 = -1
		reader.beginObject()

		var description: String? = null
		var startedOn: String? = null
		var squarePictureUrl: String? = null
		var extData: Map<String, String>? = null
		var idCr: Int? = null
		var exerciseGroups: List<ExerciseGroups>? = null
		var pictureUrl: String? = null
		var workoutType: String? = null
		var startedInFacilityId: String? = null
		var workoutSessionId: String? = null
		var exercises: List<Exercises?>? = null
		var name: String? = null
		var stripePictureUrl: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					description = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv().toInt()
				}
				1 -> {
					startedOn = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000002.inv().toInt()
				}
				2 -> {
					squarePictureUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000004.inv().toInt()
				}
				3 -> {
					extData = nullableMapOfStringStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000008.inv().toInt()
				}
				4 -> {
					idCr = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000010.inv().toInt()
				}
				5 -> {
					exerciseGroups = nullableListOfExerciseGroupsAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000020.inv().toInt()
				}
				6 -> {
					pictureUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000040.inv().toInt()
				}
				7 -> {
					workoutType = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000080.inv().toInt()
				}
				8 -> {
					startedInFacilityId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000100.inv().toInt()
				}
				9 -> {
					workoutSessionId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000200.inv().toInt()
				}
				10 -> {
					exercises = nullableListOfNullableExercisesAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000400.inv().toInt()
				}
				11 -> {
					name = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000800.inv().toInt()
				}
				12 -> {
					stripePictureUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00001000.inv().toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Runs after skipName, so the unknown key's value is discarded and the next
					// loop turn lands on the following name.
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Equality needs exactly the low 13 bits cleared. Example: a body holding only idCr and
		// name gives -1 and ~0x10 and ~0x800 = 0xFFFFF7EF, which fails this test and takes the
		// reflective path.
		if (mask0 == 0xFFFFE000.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return WorkoutSession(
				description,
				startedOn,
				squarePictureUrl,
				extData,
				idCr,
				exerciseGroups,
				pictureUrl,
				workoutType,
				startedInFacilityId,
				workoutSessionId,
				exercises,
				name,
				stripePictureUrl
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (lazily cached)
			val localConstructor: Constructor<WorkoutSession> = this.constructorRef
				?: WorkoutSession::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					MutableMap::class.java,
					Int::class.javaObjectType,
					MutableList::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					MutableList::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					DefaultConstructorMarker::class.java
				).also { this.constructorRef = it }
			// The parameter types looked up above must mirror the constructor's order, ending with
			// the int mask and a DefaultConstructorMarker. The constructor uses the set bits of
			// mask0 to substitute declared defaults for keys that never appeared, and null fills
			// the marker slot.
			return localConstructor.newInstance(
				description,
				startedOn,
				squarePictureUrl,
				extData,
				idCr,
				exerciseGroups,
				pictureUrl,
				workoutType,
				startedInFacilityId,
				workoutSessionId,
				exercises,
				name,
				stripePictureUrl,
				mask0,
				null
			)
		}
	}

	/**
	 * Throws rather than writing JSON null. All thirteen keys are written in a fixed order
	 * whatever they hold, and null values are emitted or dropped according to the writer's
	 * serializeNulls setting.
	 */
	override fun toJson(writer: JsonWriter, value_: WorkoutSession?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("description")
		nullableStringAdapter.toJson(writer, value_.description)

		writer.name("startedOn")
		nullableStringAdapter.toJson(writer, value_.startedOn)

		writer.name("squarePictureUrl")
		nullableStringAdapter.toJson(writer, value_.squarePictureUrl)

		writer.name("extData")
		nullableMapOfStringStringAdapter.toJson(writer, value_.extData)

		writer.name("idCr")
		nullableIntAdapter.toJson(writer, value_.idCr)

		writer.name("exerciseGroups")
		nullableListOfExerciseGroupsAdapter.toJson(writer, value_.exerciseGroups)

		writer.name("pictureUrl")
		nullableStringAdapter.toJson(writer, value_.pictureUrl)

		writer.name("workoutType")
		nullableStringAdapter.toJson(writer, value_.workoutType)

		writer.name("startedInFacilityId")
		nullableStringAdapter.toJson(writer, value_.startedInFacilityId)

		writer.name("workoutSessionId")
		nullableStringAdapter.toJson(writer, value_.workoutSessionId)

		writer.name("exercises")
		nullableListOfNullableExercisesAdapter.toJson(writer, value_.exercises)

		writer.name("name")
		nullableStringAdapter.toJson(writer, value_.name)

		writer.name("stripePictureUrl")
		nullableStringAdapter.toJson(writer, value_.stripePictureUrl)

		writer.endObject()
	}

	/**
	 * Label shown when the adapter itself is printed.
	 */
	override fun toString(): String {
		return "GeneratedJsonAdapter(WorkoutSession)"
	}
}
