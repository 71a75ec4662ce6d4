/*
 * Checks FacilityTypeMapper in both directions. Display labels round-trip to FacilityType values
 * through the context. Server names are parsed into FacilityTypes by an exact, case-sensitive
 * match. Whatever is null or unknown falls back to the private-club type on both paths.
 */
package app.facility.type

import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FacilityTypeMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun everyTypesLabelMapsBackToTheType() {
        // Every FacilityType's label must map back to that same type. The label is the assertion's
        // message, so a failure names the label at fault.
        for (type in FacilityType.values()) {
            val label = FacilityTypeMapper.getFacilityTypeLabel(context, type.name).toString()
            assertEquals(label, type, FacilityTypeMapper.labelToFacilityType(context, label))
        }
        assertEquals("Private club", FacilityTypeMapper.getFacilityTypeLabel(context, null).toString())
        // A label that no type has falls back to PrivateClub.
        assertEquals(FacilityType.PrivateClub, FacilityTypeMapper.labelToFacilityType(context, "Swimming pool"))
    }

    @Test
    fun serverNamesAreMatchedExactlyElsePrivateClub() {
        assertEquals(FacilityTypes.Spa, FacilityTypeMapper.parseFacilityType("Spa"))
        assertEquals(FacilityTypes.TGEmployeeAndAgent, FacilityTypeMapper.parseFacilityType("TGEmployeeAndAgent"))
        // Matching is case-sensitive: "spa" is not "Spa".
        assertEquals(FacilityTypes.PrivateClub, FacilityTypeMapper.parseFacilityType("spa"))
        assertEquals(FacilityTypes.PrivateClub, FacilityTypeMapper.parseFacilityType("_LOCAL_ALL"))
        assertEquals(FacilityTypes.PrivateClub, FacilityTypeMapper.parseFacilityType(null))
    }
}
