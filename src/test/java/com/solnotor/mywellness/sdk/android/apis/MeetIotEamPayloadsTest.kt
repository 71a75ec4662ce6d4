/*
 * Reads and writes video-meeting, IoT event, deeplink and EAM equipment models through AppJson.
 * Besides decoded values and round trips, it shows how Moshi treats an absent key differently from
 * an explicit null in a non-null field. An absent key takes the model's default or fails as a
 * missing required value, while the tested explicit nulls are refused. Many wire keys are
 * capitalised and map onto lower-camel Kotlin properties, though some properties keep the
 * capitalised names.
 */
package com.solnotor.mywellness.sdk.android.apis

import com.solnotor.mywellness.sdk.android.apis.client.eam.model.AssetDataFromEquipment
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink.DeeplinkRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink.DeeplinkResponse
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEvent
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeeJoin
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.util.Date

/** Video meeting (join, meeting, status), IoT events and deeplinks, and EAM equipment telemetry payloads. */
class MeetIotEamPayloadsTest {

    @Test
    fun meetJoinRoundTrip() {
        // Only three attendee fields are given; the rest take their defaults.
        val request = JoinRequest(AttendeeJoin(nickName = "ann", firstName = "Ann", region = "eu-south-1"))
        val body = AppJson.write(request)
        // The default privateProfile of false is written even though it was never set.
        assertTrue(body, body.contains("\"region\":\"eu-south-1\"") && body.contains("\"privateProfile\":false"))
        assertEquals(request, AppJson.read<JoinRequest>(body))

        val type = AppJson.type(BaseResponse::class.java, JoinInfoResponse::class.java)
        // Meeting and attendee keys such as MeetingId or MediaRegion are capitalised on the wire.
        val joined = AppJson.read<BaseResponse<JoinInfoResponse>>(type, """{"data":{"joinInfo":{
            "meeting":{"sessionId":"s-1","calendarEventId":"ev-7","MeetingId":"m-1","ExternalMeetingId":"x-1","MediaRegion":"eu-south-1",
              "MediaPlacement":{"AudioHostUrl":"127.0.0.1:3478","SignalingUrl":"wss://127.0.0.1/control","TurnControlUrl":"https://127.0.0.1/turn"}},
            "attendee":{"ExternalUserId":"u-1","AttendeeId":"a-1","JoinToken":"jt-1","nickName":"ann"}}},"token":"tok"}""")
        val info = joined.data!!.joinInfo!!
        // MeetingId is read into meetingId, while mediaPlacement's fields keep the wire's
        // capitalised names, as SignalingUrl below shows.
        assertEquals("m-1", info.meeting!!.meetingId)
        assertEquals("wss://127.0.0.1/control", info.meeting!!.mediaPlacement!!.SignalingUrl)
        // ScreenDataUrl is absent and reads as an empty string.
        assertEquals("", info.meeting!!.mediaPlacement!!.ScreenDataUrl)
        assertEquals("jt-1", info.attendee!!.JoinToken)
        assertEquals(info.meeting, AppJson.read<Meeting>(AppJson.write(info.meeting!!)))
    }

    @Test
    fun meetRefusesMissingRegionAndNulls() {
        // region is required inside attendee, and the message gives the path of the object that
        // lacks it.
        val missing = AppJson.refused(JoinRequest::class.java, """{"attendee":{"nickName":"ann"}}""")
        assertTrue(missing, missing.contains("Required value 'region' missing") && missing.contains("\$.attendee"))
        val noAttendee = AppJson.refused(JoinRequest::class.java, "{}")
        assertTrue(noAttendee, noAttendee.contains("Required value 'attendee' missing"))
        // An explicit null for SignalingUrl is refused, although an absent ScreenDataUrl was
        // accepted above.
        val placement = AppJson.refused(Meeting::class.java, """{"MeetingId":"m-1","MediaPlacement":{"SignalingUrl":null}}""")
        assertTrue(placement, placement.contains("'SignalingUrl'") && placement.contains("\$.MediaPlacement.SignalingUrl"))

        // preStartDate may be null, and startDate is read as a Date.
        val status = AppJson.read<Status>("""{"sessionId":"s-1","phase":"Live","muted":true,"secondsFromStart":95,
            "startDate":"2026-12-16T18:00:00Z","preStartDate":null}""")
        assertEquals(Date.from(Instant.parse("2026-12-16T18:00:00Z")), status.startDate)
        assertEquals(95, status.secondsFromStart)
        assertEquals(status, AppJson.read<Status>(AppJson.write(status)))
        // muted is a primitive boolean, so a null fails even with the other keys absent.
        val muted = AppJson.refused(Status::class.java, """{"sessionId":"s-1","muted":null}""")
        assertTrue(muted, muted.contains("boolean but was NULL at path \$.muted"))
    }

    @Test
    fun iotRatingEventAsTheCommonServiceSendsIt() {
        // The data map mixes strings, numbers and a nested map.
        val event = PublishEvent("content", "rate",
            mapOf("id" to "vod-1", "contentType" to "vod", "class" to 4, "trainer" to 5, "extData" to mapOf("trainingId" to "t-1")),
            "s-1", facilityId = "f-1", channelId = "ch-1", timeStamp = 1765908000000L, userId = "u-1")
        val body = AppJson.write(PublishEventRequest(listOf(event)))
        // The Long timeStamp is written as a bare number, the Int class value as 4, and the nested
        // map as an object.
        assertTrue(body, body.contains("\"timeStamp\":1765908000000") && body.contains("\"class\":4")
            && body.contains("\"extData\":{\"trainingId\":\"t-1\"}"))
        val back = AppJson.read<PublishEventRequest>(body).events.single()
        assertEquals("rate", back.action)
        assertEquals(1765908000000L, back.timeStamp)
        assertEquals(4.0, back.data!!["class"])  // Moshi reads untyped numbers as Double

        assertEquals(true, AppJson.read<PublishEventsResponse>("""{"result":true}""").result)
        // A null category in an event of the list is refused.
        val nulled = AppJson.refused(PublishEventRequest::class.java, """{"events":[{"category":null,"action":"rate"}]}""")
        assertTrue(nulled, nulled.contains("Non-null value 'category' was null"))

        val link = AppJson.write(DeeplinkRequest(entity = "challenge", id = "c-1", action = "join", utmSource = "app"))
        // The four deeplink fields are written in this order, with no other keys.
        assertEquals("""{"entity":"challenge","id":"c-1","action":"join","utmSource":"app"}""", link)
        assertEquals("https://127.0.0.1/l/abc",
            AppJson.read<DeeplinkResponse>("""{"data":{"shortLink":"https://127.0.0.1/l/abc"}}""").data!!.shortLink)
    }

    @Test
    fun eamTelemetryRoundTrip() {
        // The EAM keys are capitalised on the wire and read into lower-camel properties, for
        // example SerialNumber into serialNumber and SW_CPU_BOARD into swCpuBoard.
        val asset = AppJson.read<AssetDataFromEquipment>("""{"MessageCount":3,
            "Machine":{"SerialNumber":"SN-1016","Variables":{"HW_CPU_BOARD":"2.1","SW_CPU_BOARD":"5.4.0","SW_OS":"7.1"}},
            "Network":{"LocalAddress":"127.0.0.1","SubNetMask":"255.0.0.0","MacAddress":"02:00:00:00:00:01"},
            "EventsNotified":[{"Tag":7,"Source":"Console","ClsId":"E1","Timestamp":"2026-12-16T18:00:00Z","Value":"Start"}],
            "PropertiesNotified":[{"Tag":8,"Source":"Console","Bag":"Usage","Name":"Hours","ClsId":"P1","Value":"1200"}]}""")
        assertEquals("SN-1016", asset.machine!!.serialNumber)
        assertEquals("5.4.0", asset.machine!!.variables!!.swCpuBoard)
        // Unlike the empty-string defaults in the other payloads, an absent variable such as
        // hwFpga reads as null.
        assertNull(asset.machine!!.variables!!.hwFpga)
        assertEquals("Start", asset.eventsNotified!!.single().value)
        assertEquals("Hours", asset.propertiesNotified!!.single().name)
        // The whole telemetry message must come through the write-then-read round trip unchanged.
        assertEquals(asset, AppJson.read<AssetDataFromEquipment>(AppJson.write(asset)))
    }
}
