package json

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParsersTest {

    @Test
    fun envelopeGivesDataTokenAndErrors() {
        val list = DeviceListParser.create(
            """{"data":[{"timeZoneId":3,"name":"Rome","windowsId":"W. Europe","baseUtcOffset":60},
               {"timeZoneId":4,"name":"London","baseUtcOffset":0}],"token":"t-1"}""",
            DateDeserializer()
        )
        assertEquals(listOf("Rome", "London"), list.data.map { it.name })
        assertEquals(60, list.data[0].baseUtcOffset)
        assertEquals("t-1", list.token)
        assertNull(list.errors)

        val refused = BooleanParser.create(
            """{"errors":[{"code":"TokenNotValid","message":"expired"}]}""", DateDeserializer()
        )
        assertNull(refused.data)
        assertEquals("TokenNotValid", refused.errors.single().code)
    }

    @Test
    fun emptyBodyGivesNoParser() {
        assertNull(BooleanParser.create("", DateDeserializer()))
    }
}
