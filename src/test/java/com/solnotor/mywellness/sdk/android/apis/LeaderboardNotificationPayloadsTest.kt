/*
 * Reads and writes leaderboard and notification-centre models through AppJson. It checks decoded
 * values, round trips, defaults for absent keys and the messages of refused nulls. Generic
 * responses are read as a BaseResponse of a parameterized type built by AppJson.type, since a
 * class literal carries no type arguments.
 */
package com.solnotor.mywellness.sdk.android.apis

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.BestActivity
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.util.Date

/** Race leaderboards and the notification centre payloads. */
class LeaderboardNotificationPayloadsTest {

    @Test
    fun raceLeaderboardRoundTrip() {
        // The second entry has no pictureUrl, and its time has a +01:00 offset.
        val board = AppJson.read<ActivityLeaderboard>("""{"from":0,"to":2,"leaderboard":[
            {"nickName":"ann","userId":"u-1","pictureUrl":"http://127.0.0.1/a.png","moves":420,"doneOn":"2026-12-16T07:30:00Z","position":1,"duration":1800},
            {"nickName":"bob","userId":"u-2","moves":380,"doneOn":"2026-12-16T08:00:00.000+01:00","position":2,"duration":1950}]}""")
        assertEquals(2, board.to)
        // 08:00 at +01:00 is 07:00 in UTC, so the offset is applied on reading.
        assertEquals(Date.from(Instant.parse("2026-12-16T07:00:00Z")), board.leaderboard[1].doneOn)
        // The absent pictureUrl reads as an empty string.
        assertEquals("", board.leaderboard[1].pictureUrl)
        assertEquals(board, AppJson.read<ActivityLeaderboard>(AppJson.write(board)))

        val best = AppJson.read<BestActivity>("""{"distance":5000,"duration":1500,"doneOn":"2026-12-10T06:00:00Z","physicalActivityId":"pa-1"}""")
        assertEquals(5000, best.distance)
        // A null in a primitive int field is refused, and the message gives the path into the
        // list, here the first entry's moves.
        val msg = AppJson.refused(ActivityLeaderboard::class.java, """{"leaderboard":[{"nickName":"ann","moves":null}]}""")
        assertTrue(msg, msg.contains("int but was NULL at path \$.leaderboard[0].moves"))
        val date = AppJson.refused(BestActivity::class.java, """{"doneOn":null}""")
        assertTrue(date, date.contains("Non-null value 'doneOn' was null"))
    }

    @Test
    fun notificationCentreRoundTrip() {
        // BaseResponse<List<Notification>> is spelled out with Types, because
        // BaseResponse::class.java alone carries no element type.
        val type = AppJson.type(BaseResponse::class.java, AppJson.type(List::class.java, Notification::class.java))
        val json = """{"data":[{"id":"n-1","read":false,"title":"New challenge","macroTopic":"Challenges","microTopic":"Invite",
            "timestamp":"2026-12-16T09:00:00Z","description":"Join the December run",
            "data":{"notificationAlert":"Join now","macroTopics":"Challenges","notificationMessage":{"challengeId":"c-1","MeasurementId":"m-9"}}},
            {"id":"n-2","read":true,"timestamp":"2026-12-15T09:00:00Z"}],"token":"tok"}"""
        val list = AppJson.read<BaseResponse<List<Notification>>>(type, json).data!!
        assertEquals("c-1", list[0].data.notificationMessage.challengeId)
        // The wire key MeasurementId, with a capital M, lands in measurementId.
        assertEquals("m-9", list[0].data.notificationMessage.measurementId)
        // The second notification has no data block at all, yet data and its notificationMessage
        // are non-null, with a null challengeId.
        assertNull(list[1].data.notificationMessage.challengeId)
        assertEquals("", list[1].title)
        // The list is wrapped in a BaseResponse so it is written and read through the same type.
        assertEquals(list, AppJson.read<BaseResponse<List<Notification>>>(type, AppJson.write(type, BaseResponse(list, null, null))).data)

        // Only the second entry's read is nulled, hence the index 1 in the path.
        val nulled = AppJson.refused(type, json.replace("\"read\":true", "\"read\":null"))
        assertTrue(nulled, nulled.contains("boolean but was NULL at path \$.data[1].read"))
    }

    @Test
    fun unreadCountAndMarkingRead() {
        val type = AppJson.type(BaseResponse::class.java, NotificationUnread::class.java)
        val unread = AppJson.read<BaseResponse<NotificationUnread>>(type,
            """{"data":{"unreadCount":3,"mostRecentTimestamp":"2026-12-16T09:00:00Z"}}""").data!!
        assertEquals(3, unread.unreadCount)
        assertEquals(Date.from(Instant.parse("2026-12-16T09:00:00Z")), unread.mostRecentTimestamp)
        // An empty object gives an unread count of 0.
        assertEquals(0, AppJson.read<NotificationUnread>("{}").unreadCount)
        val nulled = AppJson.refused(NotificationUnread::class.java, """{"unreadCount":null}""")
        assertTrue(nulled, nulled.contains("int but was NULL at path \$.unreadCount"))

        // The ids are written under notificationIds, in list order.
        assertEquals("""{"notificationIds":["n-1","n-2"]}""", AppJson.write(NotificationList(mutableListOf("n-1", "n-2"))))
        assertEquals(true, AppJson.read<NotificationUpdatedList>("""{"result":true}""").result)
    }
}
