/*
 * Reads and writes training and WeChat sign-in payloads through the AppJson helper, checking
 * nullable gaps, renamed keys, enum constants and required fields. AppJson.read parses text into
 * the model given as the type argument, and write turns a model into text. refused returns the
 * error text for input a model rejects, which each test both searches and passes as the assertion
 * message. Round trips compare models by equals, except the cardio log, which compares written
 * text.
 */
package com.solnotor.mywellness.sdk.android.apis

import com.solnotor.mywellness.sdk.android.apis.client.training.model.CardioLogbookObjectResponse
import com.solnotor.mywellness.sdk.android.apis.client.training.model.CounterModel
import com.solnotor.mywellness.sdk.android.apis.client.training.model.UserProgramSmallModel
import com.solnotor.mywellness.sdk.android.apis.client.training.model.WorkoutSessionModel
import com.solnotor.mywellness.sdk.android.apis.client.weixin.model.AccessTokenResponse
import com.solnotor.mywellness.sdk.android.apis.client.weixin.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Training (workout sessions, cardio logbook, programme, counters) and WeChat sign-in payloads. */
class TrainingWeixinPayloadsTest {

    @Test
    fun workoutSessionKeepsHeartRateGaps() {
        // a strap that drops out sends "hr":null; zones may have no upper bound
        val session = AppJson.read<WorkoutSessionModel>("""{"name":"Upper body","startedOn":"2026-12-16T07:00:00Z",
            "closedOn":"2026-12-16T07:45:00Z","totalMove":540,"totalCalories":310,"extData":{"source":"console"},
            "exercises":[],"hrSamples":[{"t":0,"hr":92},{"t":5,"hr":null}],
            "hrZones":[{"Name":"Fat burn","Color":"#FFA500","LowerBound":110,"UpperBound":null,"SecondsInZone":600}]}""")
        // The JSON key hr is read into heartRate, so the model renames that key.
        assertEquals(92, session.hrSamples!![0].heartRate)
        // The null sample stays in the list with a null heartRate rather than being dropped or
        // failing the read.
        assertNull(session.hrSamples!![1].heartRate)
        // The zone keys are capitalised (Name, LowerBound), and the model maps them onto
        // lowerBound and the other properties.
        assertEquals(110, session.hrZones!!.single().lowerBound)
        assertNull(session.hrZones!!.single().upperBound)
        // Equality after writing and reading back shows that the renames work in both directions.
        assertEquals(session, AppJson.read<WorkoutSessionModel>(AppJson.write(session)))
    }

    @Test
    fun cardioLogbookDetailRoundTrip() {
        // The data array is read into properties, and analytics carries nested arrays that may be
        // empty.
        val json = """{"cardioLog":{"cardioLogId":"cl-1","name":"Run","date":"2026-12-16T07:00:00Z","equipmentCode":1016,
            "data":[{"property":"Distance","um":"km","value":5.2,"displayValue":5.2}],"physicalActivityId":"pa-1",
            "analytics":{"descriptor":[],"samples":[],"laps":[],"heartRate":[{"t":1765868400000,"hr":120},{"t":1765868405000,"hr":null}]}}}"""
        val log = AppJson.read<CardioLogbookObjectResponse>(json).cardioLog!!
        assertEquals("cl-1", log.cardioLogId)
        // The JSON 5.2 is compared with 5.2f, so value is stored as a Float.
        assertEquals(5.2f, log.properties!!.single().value)
        assertEquals(1765868400000L, log.analytics!!.heartRate!![0].t)
        assertNull(log.analytics!!.heartRate!![1].vs)
        // The log is wrapped again before writing, so the text keeps the same shape it was read
        // from.
        val written = AppJson.write(CardioLogbookObjectResponse(log))
        // Written text is compared with written text, so the check holds whatever equals does on
        // these models.
        assertEquals(written, AppJson.write(AppJson.read<CardioLogbookObjectResponse>(written)))

        // The expected text is the message JsonReader gives when a double is asked for and null is
        // found. Its path uses JSON key names, so it reads data rather than properties.
        val nulled = AppJson.refused(CardioLogbookObjectResponse::class.java, json.replace("\"value\":5.2", "\"value\":null"))
        assertTrue(nulled, nulled.contains("double but was NULL at path \$.cardioLog.data[0].value"))
    }

    @Test
    fun programmeAndCountersRequireTheirKeys() {
        // targetWorkoutPerWeek nests the minimum and maximum, and mainGoal nests the goal type and
        // name.
        val program = AppJson.read<UserProgramSmallModel>("""{"userTrainingProgramDetails":{"id":"p-1","name":"Strength",
            "targetWorkouts":24,"targetWorkoutPerWeek":{"minTargetWorkoutPerWeek":2,"maxTargetWorkoutPerWeek":3},
            "mainGoal":{"mainGoalType":"Tone","name":"Tone up"}}}""")
        // userTrainingProgramDetails needs no !! because it is non-null, which the refused empty
        // object below confirms.
        assertEquals(3, program.userTrainingProgramDetails.targetWorkoutPerWeek!!.maxTargetWorkoutPerWeek)
        assertEquals("Tone", program.userTrainingProgramDetails.mainGoal!!.mainGoalType)
        assertTrue(AppJson.write(program).contains("\"minTargetWorkoutPerWeek\":2"))
        val missing = AppJson.refused(UserProgramSmallModel::class.java, "{}")
        assertTrue(missing, missing.contains("Required value 'userTrainingProgramDetails' missing"))

        // Logbook is nested in CounterModel; type and movergyLevel are read into CounterModel's
        // enums by constant name.
        val week = AppJson.read<CounterModel.Logbook>(
            """{"id":"lb-1","type":"Week","partitionDate":20261214,"move":2100,"movesTarget":2500,"movergyLevel":"High"}""")
        assertEquals(CounterModel.LogbookType.Week, week.type)
        assertEquals(CounterModel.MovergyLevel.High, week.movergyLevel)
        assertEquals(week, AppJson.read<CounterModel.Logbook>(AppJson.write(week)))
        // type alone is not enough: id is required.
        val noId = AppJson.refused(CounterModel.Logbook::class.java, """{"type":"Day"}""")
        assertTrue(noId, noId.contains("Required value 'id' missing"))
        // A present but null id gets the non-null message, not the missing-key one.
        val nullId = AppJson.refused(CounterModel.Logbook::class.java, """{"id":null}""")
        assertTrue(nullId, nullId.contains("Non-null value 'id' was null"))
    }

    @Test
    fun weixinTokenAndUserInfo() {
        // Snake-case keys map onto differently named properties, such as expires_in to expires and
        // refresh_token to refreshToken.
        val token = AppJson.read<AccessTokenResponse>("""{"access_token":"at-1","expires_in":7200,"refresh_token":"rt-1",
            "openid":"o-1","scope":"snsapi_userinfo","unionid":"un-1"}""")
        assertEquals(7200, token.expires)
        assertEquals("rt-1", token.refreshToken)
        assertEquals(token, AppJson.read<AccessTokenResponse>(AppJson.write(token)))

        // sex is a number, and the empty privilege array must come back as an empty list, not
        // null.
        val user = AppJson.read<UserInfo>("""{"openid":"o-1","nickname":"ann","sex":2,"city":"Cesena",
            "headimgurl":"http://127.0.0.1/h.png","privilege":[],"unionid":"un-1"}""")
        assertEquals(2, user.sex)
        assertTrue(user.privilege!!.isEmpty())
        // Equality after a write and a read shows the renamed keys survive in both directions.
        assertEquals(user, AppJson.read<UserInfo>(AppJson.write(user)))
    }
}
