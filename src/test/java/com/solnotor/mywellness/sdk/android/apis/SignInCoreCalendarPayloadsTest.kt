/*
 * Reads and writes account, core and calendar payloads through a Moshi that has only
 * KotlinJsonAdapterFactory. The tests check values, required-field errors and round trips. The
 * envelope helper builds the parameterized BaseResponse<T> adapter that carries sign-in data
 * alongside token and errors. The calendar test builds a List adapter the same way with Types,
 * because its JSON is a top-level array.
 */
package com.solnotor.mywellness.sdk.android.apis

import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUser
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sign-in (account), core end-user/facility and calendar payloads through the checked-in adapters. */
class SignInCoreCalendarPayloadsTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Types.newParameterizedType keeps T at runtime. Asking for BaseResponse::class.java alone
     * would erase the type parameter, and data would not be read as the given class.
     */
    private fun <T> envelope(data: Class<T>) =
        moshi.adapter<BaseResponse<T>>(Types.newParameterizedType(BaseResponse::class.java, data))

    @Test
    fun signInEnvelopeCarriesDataTokenAndErrors() {
        // data, token and errors all sit on the envelope, so one adapter serves both success and
        // failure.
        val ok = envelope(FacilityClientSecretResponse::class.java).fromJson(
            """{"data":{"authIdentity":"ai-1","facilityClientSecret":"fcs-9"},"token":"tok-42","errors":[]}"""
        )!!
        assertEquals("tok-42", ok.token)
        assertEquals("fcs-9", ok.data!!.facilityClientSecret)
        // A key absent from the JSON comes back null, so chainFacilityClientSecret is nullable.
        assertNull(ok.data!!.chainFacilityClientSecret)

        // data and token are explicitly null here, so both are nullable in BaseResponse, and the
        // failure travels in errors.
        val failed = envelope(FacilityClientSecretResponse::class.java).fromJson(
            """{"data":null,"token":null,"errors":[{"field":"password","type":"Validation","details":"d","errorMessage":"Wrong password"}]}"""
        )!!
        // the callers show Error.message: the server's errorMessage
        assertEquals("Wrong password", failed.errors!!.single().message)
        // field names the input that the server's error refers to.
        assertEquals("password", failed.errors!!.single().field)
    }

    @Test
    fun requiredPasswordIsWrittenAndEnforced() {
        val adapter = moshi.adapter(ValidatePasswordBody::class.java)
        // This is an exact output match: the body writes password and nothing else.
        assertEquals("""{"password":"s3cret!"}""", adapter.toJson(ValidatePasswordBody("s3cret!")))

        // An empty object produces the missing-key message.
        val missing = runCatching { adapter.fromJson("{}") }.exceptionOrNull()
        assertTrue(missing is JsonDataException)
        assertTrue(missing!!.message!!.contains("Required value 'password' missing"))

        // A key that is present with a null value gets a different message from a missing key, so
        // both rules are checked separately.
        val nulled = runCatching { adapter.fromJson("""{"password":null}""") }.exceptionOrNull()
        assertTrue(nulled is JsonDataException)
        assertTrue(nulled!!.message!!.contains("Non-null value 'password' was null"))
    }

    @Test
    fun facilityUserParsesAndRejectsNullIdentity() {
        val adapter = moshi.adapter(FacilityUser::class.java)
        // email is null and unknownKey holds an array, so FacilityUser has a nullable email and
        // skips keys it does not know.
        val json = """{"id":"fu-1","userId":"u-1","facilityId":"f-1","email":null,"nickname":"ann",
            "firstName":"Ann","lastName":"Lee","gender":"F","status":"Active","unknownKey":[1,2]}"""
        val user = adapter.fromJson(json)!!
        assertEquals("u-1", user.userId)
        assertEquals("F", user.gender)
        assertNull(user.email)
        // unknownKey is dropped on reading and never written, which this equality cannot see.
        assertEquals(user, adapter.fromJson(adapter.toJson(user)))

        // Only the userId value is swapped, leaving the rest valid, so the failure can come only
        // from that field.
        val nulled = runCatching { adapter.fromJson(json.replace("\"userId\":\"u-1\"", "\"userId\":null")) }
            .exceptionOrNull()
        assertTrue(nulled is JsonDataException)
        assertTrue(nulled!!.message!!.contains("'userId'"))
    }

    @Test
    fun classSearchResultKeepsBookingParticipantsAndSkus() {
        // A top-level JSON array needs a List type built with Types, as with envelope.
        val adapter = moshi.adapter<List<SearchEventResponseItem>>(
            Types.newParameterizedType(List::class.java, SearchEventResponseItem::class.java)
        )
        // The nested bookingInfo, participants, skus, tags and extData must all parse for the
        // single item to come back.
        val json = """[{"id":"ev-1","name":"Spinning","startDate":"2026-12-16T18:00:00","endDate":"2026-12-16T18:45:00",
            "facilityId":"f-1","maxParticipants":12,"availablePlaces":11,"isParticipant":true,"metsPerHour":8.5,
            "bookingInfo":{"bookingAvailable":true,"bookingUserStatus":"Booked","bookingAvailableForGroups":[1,3]},
            "participants":[{"userId":"u-1","firstName":"Ann"}],"skus":[{"id":"sku-1","name":"10 classes"}],
            "tags":["bike"],"extData":{"level":"2"}}]"""
        val item = adapter.fromJson(json)!!.single()
        assertEquals("Booked", item.bookingInfo!!.bookingUserStatus)
        assertEquals(listOf(1, 3), item.bookingInfo!!.bookingAvailableForGroups)
        assertEquals("sku-1", item.skus!!.single().id)
        // The 0.0 delta asks for exact equality, which holds here because 8.5 is exact in binary.
        assertEquals(8.5, item.metsPerHour!!, 0.0)
        // The item is written inside a one-element list so the same List adapter reads it back,
        // and single() unwraps it.
        assertEquals(item, adapter.fromJson(adapter.toJson(listOf(item)))!!.single())
    }
}
