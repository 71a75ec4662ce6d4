/*
 * Reads and writes calendar and workout-session models through AppJson, which uses the app's own
 * Retrofit Moshi converters. Each test checks a few decoded fields and that writing and reading
 * again gives an equal value. It also checks what absent keys default to, and which nulls or
 * missing keys Moshi refuses, judged by the text of its JsonDataException message.
 */
package com.solnotor.mywellness.sdk.android.apis

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.BookingInfo
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceAvailabilityOutput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceBookInput
import com.solnotor.mywellness.sdk.android.apis.client.service.model.CloseWorkoutSessionResult
import com.solnotor.mywellness.sdk.android.apis.client.service.model.StartWorkoutSessionInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Calendar (class details, notify, service booking) and workout-session service payloads. */
class CalendarServicePayloadsTest {

    /**
     * A full class-details payload; the extra "unknown" key is skipped, since reading classJson
     * succeeds with it present.
     */
    private val classJson = """{"id":"ev-7","name":"Spinning","startDate":"2026-12-16T18:00:00","partitionDate":20261216,
        "room":{"id":"r-1","name":"Bike room","useLayout":true,"numberOfAvailableStations":11,
          "layout":{"rows":2,"cols":6,"version":3,"places":[{"x":0,"y":1,"type":"Bike","label":"B1","notAvailable":false,"equipmentCode":1016}]}},
        "maxParticipants":12,"isParticipant":true,"metsPerHour":8.5,"tags":["bike","indoor"],"extData":{"level":"2"},
        "bookingInfo":{"bookingUserStatus":"CanBook","cancellationMinutesInAdvance":120,"bookingAvailable":true},
        "skus":[{"id":"sku-1","name":"10 classes"}],"waitingListCounter":0,"unknown":{"a":[1]}}"""

    @Test
    fun classDetailsWithRoomLayoutRoundTrip() {
        val details = AppJson.read<ClassDetails>(classJson)
        assertEquals(1016, details.room!!.layout!!.places.single().equipmentCode)
        assertEquals(3, details.room!!.layout!!.version)
        assertEquals("CanBook", details.bookingInfo!!.bookingUserStatus)
        assertEquals(listOf("bike", "indoor"), details.tags)
        assertEquals("sku-1", details.skus.single().id)
        // The write-then-read round trip must give an equal model, so every field read above must
        // also be written back.
        assertEquals(details, AppJson.read<ClassDetails>(AppJson.write(details)))

        // absent blocks take the model's defaults: an empty booking block, empty lists
        val bare = AppJson.read<ClassDetails>("""{"id":"ev-8"}""")
        assertEquals(BookingInfo(), bare.bookingInfo)
        assertTrue(bare.tags.isEmpty() && bare.skus.isEmpty() && bare.extData.isEmpty())
        assertNull(bare.room)
    }

    @Test
    fun classDetailsRefuseNullListsAndMaps() {
        // Each value is the exact text classJson holds for that key, so the replace below finds
        // it. A mismatch would leave the JSON unchanged, the read would succeed, and refused would
        // fail its assertion.
        val lists = mapOf("tags" to "[\"bike\",\"indoor\"]", "extData" to "{\"level\":\"2\"}",
            "skus" to "[{\"id\":\"sku-1\",\"name\":\"10 classes\"}]")
        for ((key, value) in lists) {
            val msg = AppJson.refused(ClassDetails::class.java, classJson.replace("\"$key\":$value", "\"$key\":null"))
            assertTrue(msg, msg.contains("Non-null value '$key' was null"))
        }
        // The pattern stops at the first closing bracket, which ends places only because its
        // single entry holds no bracket.
        val places = classJson.replace(Regex("\"places\":\\[[^\\]]*]"), "\"places\":null")
        val msg = AppJson.refused(ClassDetails::class.java, places)
        // The message names the nested path of the null, not just the key.
        assertTrue(msg, msg.contains("'places'") && msg.contains("\$.room.layout.places"))
    }

    @Test
    fun notifyUserInputNeedsEveryField() {
        val body = NotifyUserInput(20261216, "ev-7", "u-1", "f-1")
        val json = AppJson.write(body)
        // The written JSON has exactly these four keys, in this order.
        assertEquals("""{"date":20261216,"eventId":"ev-7","userId":"u-1","facilityId":"f-1"}""", json)
        assertEquals(body, AppJson.read<NotifyUserInput>(json))

        val missing = AppJson.refused(NotifyUserInput::class.java, json.replace(",\"userId\":\"u-1\"", ""))
        assertTrue(missing, missing.contains("Required value 'userId' missing"))
        // The only occurrence of that number is the date value; nulling it fails as a primitive
        // int.
        val nulled = AppJson.refused(NotifyUserInput::class.java, json.replace("20261216", "null"))
        assertTrue(nulled, nulled.contains("int but was NULL at path \$.date"))
    }

    @Test
    fun serviceBookingUsesTheServerKeys() {
        // The Kotlin names differ from the wire keys: serviceId is written as serviceCatalogId,
        // partitionDate as date and isLiveEvent as liveEvent. No paymentId key is written for this
        // booking.
        val book = ServiceBookInput(serviceId = "svc-1", staffId = "st-2", partitionDate = 20261217,
            startHour = 9, startMinutes = 30, isLiveEvent = false, facilityId = "f-1")
        val json = AppJson.write(book)
        assertTrue(json, json.contains("\"serviceCatalogId\":\"svc-1\"") && json.contains("\"date\":20261217")
            && json.contains("\"liveEvent\":false") && !json.contains("paymentId"))
        assertEquals(book, AppJson.read<ServiceBookInput>(json))

        val slots = AppJson.read<ServiceAvailabilityOutput>(
            """{"availabilities":[{"startHour":9,"startMinutes":30,"staffs":["st-2","st-3"]},{"startHour":10,"startMinutes":0}]}""")
        assertEquals(listOf("st-2", "st-3"), slots.availabilities!![0].staffs)
        // The second slot has no staffs key, so its list is null rather than empty.
        assertNull(slots.availabilities!![1].staffs)
    }

    @Test
    fun workoutSessionServiceStartAndClose() {
        val start = StartWorkoutSessionInput().apply { workoutName = "Upper body"; workoutPictureUrl = "http://127.0.0.1/w.png" }
        // Only the two properties that were set are written.
        assertEquals("""{"workoutName":"Upper body","workoutPictureUrl":"http://127.0.0.1/w.png"}""", AppJson.write(start))

        val closed = AppJson.read<CloseWorkoutSessionResult>(
            """{"closed":true,"partitionDate":20261216,"totalCalories":310,"totalDoneExe":6,"totalMove":540,"workoutEfficacy":null}""")
        assertEquals(true, closed.closed)
        assertEquals(540, closed.totalMove)
        assertNull(closed.workoutEfficacy)
        assertEquals(6, AppJson.read<CloseWorkoutSessionResult>(AppJson.write(closed)).totalDoneExe)
    }
}
