/*
 * Parses and writes payment, workout, messenger, content and subscription models through one Moshi
 * set up like the app's clients. The tests check field values, required-field errors and round
 * trips. Each test asks the shared moshi field for an adapter per model class. Every Date at any
 * depth goes through isoDates, and the other models are handled by KotlinJsonAdapterFactory. The
 * Moshi is built once per test instance and never changed, so the tests share no mutable state.
 */
package com.solnotor.mywellness.sdk.android.apis

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodCompletedModel
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.Exercises
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.Muscles
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.SavePerformedPhysicalActivityResult
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.SavePerformedPhysicalActivityResultTypes
import com.solnotor.mywellness.sdk.android.apis.model.exrp.payment.PaymentDataAmount
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Attachment
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.subscription.AvailableClipcardsForBookingList
import com.solnotor.mywellness.sdk.android.apis.model.races.body.UserRacesBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.util.Date

/** Payments, workout, messenger and the models read by reflection, through the app's kind of Moshi. */
class PaymentsWorkoutMessengerPayloadsTest {

    // like the app's clients: ISO-8601 dates and moshi-kotlin's reflection for models without an adapter
    private val isoDates = object : JsonAdapter<Date>() {
        // Instant.parse accepts only ISO-8601 instant text, so a local time with no zone throws
        // DateTimeParseException. A JSON null never reaches this line because the adapter is
        // registered through nullSafe().
        override fun fromJson(reader: JsonReader): Date = Date.from(Instant.parse(reader.nextString()))
        // value!! holds because nullSafe() writes JSON null itself and passes only non-null dates
        // here. Instant.toString gives UTC text ending in Z, the same form fromJson reads back.
        override fun toJson(writer: JsonWriter, value: Date?) { writer.value(value!!.toInstant().toString()) }
    }
    /**
     * Moshi consults registrations in the order they were added, so Date fields are matched by
     * isoDates before KotlinJsonAdapterFactory is asked.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, isoDates.nullSafe()).add(KotlinJsonAdapterFactory()).build()

    @Test
    fun productAndPurchaseHistoryRoundTrip() {
        val products = moshi.adapter(Product::class.java)
        val product = products.fromJson(
            """{"id":"p-10","name":"10 classes","isPackage":true,"images":["a.png"],"groupId":4,
               "selectedGroups":[{"id":"g1","type":"Status"}],"permissions":[]}"""
        )!!
        assertEquals("p-10", product.id)
        // selectedGroups is nullable on the model, hence the !!. single() also fails unless the
        // list holds exactly one group.
        assertEquals("Status", product.selectedGroups!!.single().type)
        // Only a substring is checked, so key order and any extra keys in the output are left
        // free.
        assertTrue(products.toJson(product).contains("\"id\":\"p-10\""))

        // the adapter once spelled Moshi's calls in minified form
        val history = moshi.adapter(PurchaseHistoryItem::class.java)
        // The "other" object has no matching property, so the read succeeds only if the adapter
        // skips unknown keys.
        val item = history.fromJson(
            """{"datetime":"2026-12-01T10:00:00Z","details":{"calendarEventId":"ev-1","partitionDate":20261201},
               "operations":["Purchased",null],"other":{"x":1}}"""
        )!!
        assertEquals("ev-1", item.details!!.calendarEventId)
        // The null inside operations must come back as a null element, neither dropped nor
        // rejected, so the element type allows null.
        assertEquals(listOf("Purchased", null), item.operations)
        // A second read of the written text must equal the first, so any field that equals()
        // compares must survive writing.
        assertEquals(item, history.fromJson(history.toJson(item)))
    }

    @Test
    fun requiredFieldsOfPaymentsAndAttachmentsAreEnforced() {
        val amounts = moshi.adapter(PaymentDataAmount::class.java)
        // value is written as 1999, a Long; it must come back as the number 1999, not 1999.0, for
        // the exact string check on the next line.
        assertEquals(PaymentDataAmount(1999L, "EUR"), amounts.fromJson("""{"value":1999,"currency":"EUR"}"""))
        // The whole output is compared, so the key order (value, then currency) and the absence of
        // other keys are part of what is checked.
        assertEquals("""{"value":1999,"currency":"EUR"}""", amounts.toJson(PaymentDataAmount(1999L, "EUR")))
        // runCatching turns the throw into a value, so both the exception type and its message can
        // be asserted.
        val missing = runCatching { amounts.fromJson("""{"currency":"EUR"}""") }.exceptionOrNull()
        assertTrue(missing is JsonDataException)
        assertTrue(missing!!.message!!.contains("Required value 'value' missing"))

        // Only type, url and width are given, so every other Attachment property must be nullable
        // or have a default for this read to succeed.
        val attachments = moshi.adapter(Attachment::class.java)
        assertEquals(640, attachments.fromJson("""{"type":"image","url":"u","width":640}""")!!.width)
        // Here the type key is present but null, and it still fails, so type is non-null in the
        // model.
        val nulled = runCatching { attachments.fromJson("""{"type":null,"url":"u"}""") }.exceptionOrNull()
        assertTrue(nulled is JsonDataException)
        // Only the quoted property name is matched, so either Moshi wording for the failure
        // passes.
        assertTrue(nulled!!.message!!.contains("'type'"))
    }

    @Test
    fun workoutModelsReadTheirRenamedAndRetypedFields() {
        // doneOn is a Date, so it is read through isoDates rather than reflection.
        val exercise = moshi.adapter(Exercises::class.java)
            .fromJson("""{"hasBeenAdded":true,"name":"Squat","doneOn":"2026-12-16T08:00:00Z"}""")!!
        assertEquals(true, exercise.hasBeenAdded)
        // Comparing Instants rather than Date text keeps the check free of the JVM's default time
        // zone.
        assertEquals(Instant.parse("2026-12-16T08:00:00Z"), exercise.doneOn!!.toInstant())
        // This is an exact string match, so Muscles must write muscleType, muscleName and score in
        // that order, with no other keys.
        assertEquals(
            """{"muscleType":"Primary","muscleName":"Quadriceps","score":3}""",
            moshi.adapter(Muscles::class.java).toJson(Muscles("Primary", "Quadriceps", 3))
        )
        // result is read as an enum constant by name, and date as a plain number, not through
        // isoDates.
        val saved = moshi.adapter(SavePerformedPhysicalActivityResult::class.java).fromJson(
            """{"result":"Saved","id":"pa-1","date":20261216,"equipmentFacilityId":"f-1","bufferPointerStructure":"0A"}"""
        )!!
        // The JSON string must match the constant name exactly; a name with no matching constant
        // makes Moshi's enum reading throw JsonDataException.
        assertEquals(SavePerformedPhysicalActivityResultTypes.Saved, saved.result)
        assertEquals(20261216, saved.date)
        assertEquals("f-1", saved.equipmentFacilityId)
    }

    @Test
    fun modelsWithoutGeneratedAdapterParseByReflection() {
        val conversation = moshi.adapter(NewConversation::class.java)
        // The named arguments leave the other constructor parameters at their defaults, and
        // writing then reading back exercises the reflective adapter in both directions.
        val written = conversation.toJson(NewConversation(title = "Coach", users = listOf("u-1", "u-2"), facilityId = "f-1"))
        val back = conversation.fromJson(written)!!
        assertEquals(listOf("u-1", "u-2"), back.users)
        assertEquals("f-1", back.facilityId)

        // completedOnUtc is absent from the JSON, so it needs a nullable property that defaults to
        // null.
        val vod = moshi.adapter(VodCompletedModel::class.java)
            .fromJson("""{"vodId":"v-1","startedOnUtc":"2026-12-16T08:00:00Z"}""")!!
        assertEquals("v-1", vod.vodId)
        assertNull(vod.completedOnUtc)

        // The JSON key is item while the assertion reads items, so the model maps that key onto
        // the property.
        val clipcards = moshi.adapter(AvailableClipcardsForBookingList::class.java).fromJson(
            """{"item":[{"productId":{"id":"c-1","center":"100"},"name":"5 clips","clips":5}]}"""
        )!!
        val card = clipcards.items.single()
        assertEquals(5, card.clips)
        assertEquals("100", card.productId!!.center)
        // price is absent from the JSON and reads as -1.0, its default; the 0.0 delta demands an
        // exact match.
        assertEquals(-1.0, card.price, 0.0)

        // The body has a single key and is read by reflection like the models above.
        assertEquals("eq-7", moshi.adapter(UserRacesBody::class.java).fromJson("""{"eqToken":"eq-7"}""")!!.eqToken)
    }
}
