/*
 * Checks the envelopes that DeviceListParser, BooleanParser, ClubParser and WorkoutParser build
 * from a JSON string and a DateDeserializer. Data, token and errors are read from the top level of
 * the body. A key absent from the body comes back null, and an empty body gives null in place of
 * an envelope.
 */
package json

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import com.solnotor.mywellness.sdk.android.core.model.CheckUserEmailTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParsersTest {

    @Test
    fun envelopeGivesDataTokenAndErrors() {
        // The second entry has no windowsId, so a missing field does not stop the list from
        // parsing.
        val list = DeviceListParser.create(
            """{"data":[{"timeZoneId":3,"name":"Rome","windowsId":"W. Europe","baseUtcOffset":60},
               {"timeZoneId":4,"name":"London","baseUtcOffset":0}],"token":"t-1"}""",
            DateDeserializer()
        )
        assertEquals(listOf("Rome", "London"), list.data.map { it.name })
        assertEquals(60, list.data[0].baseUtcOffset)
        assertEquals("t-1", list.token)
        // A body with no errors key gives null, not an empty list.
        assertNull(list.errors)

        // A body holding only errors gives null data and a single error carrying its code.
        val refused = BooleanParser.create(
            """{"errors":[{"code":"TokenNotValid","message":"expired"}]}""", DateDeserializer()
        )
        assertNull(refused.data)
        assertEquals("TokenNotValid", refused.errors.single().code)
    }

    @Test
    fun emailCheckAndContentEnvelopesCarryTheirPayloads() {
        val taken = ClubParser.create(
            """{"data":{"result":"EmailAlreadyUsed","userId":"u-7","createdOn":"2024-03-01T10:00:00Z"}}""",
            DateDeserializer()
        )
        // The result string is mapped onto the CheckUserEmailTypes value of the same name.
        assertEquals(CheckUserEmailTypes.EmailAlreadyUsed, taken.data.result)
        assertNull(taken.errors)

        val contents = WorkoutParser.create("""{"data":{"contents":[{},{}]}}""", DateDeserializer())
        // Empty objects still count as entries: two {} give a list of size 2.
        assertEquals(2, contents.data.contents.size)
    }

    @Test
    fun emptyBodyGivesNoParser() {
        // An empty string yields null instead of an envelope with null fields.
        assertNull(BooleanParser.create("", DateDeserializer()))
    }
}
