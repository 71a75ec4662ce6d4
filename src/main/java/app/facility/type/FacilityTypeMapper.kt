/*
 * Translates facility types between three forms: the localized label shown to users, the name of
 * the local FacilityType enum, and the SDK FacilityTypes enum. Labels are resolved through
 * Context.getString, so matching depends on the strings of the current locale. Every function
 * falls back to private club for input it does not recognise, including null, so callers always
 * receive a value.
 */
package app.facility.type

import android.content.Context
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType

/**
 * Holds no state. Every lookup reads the string resources again, so the results follow the
 * configuration the given Context carries, such as its locale.
 */
object FacilityTypeMapper {
    /**
     * Compares the label with each resource string in turn and returns the FacilityType of the
     * first equal text. The when branches are checked from top to bottom, so if two resources
     * resolve to the same text, the earlier branch wins. The all label gives _LOCAL_ALL. Any text
     * not listed yields PrivateClub, for example a label saved under a different language that no
     * longer matches any current resource string.
     */
    fun labelToFacilityType(context: Context, facilityTypeLabel: String): FacilityType = when (facilityTypeLabel) {
        context.getString(R.string.common_all) -> FacilityType._LOCAL_ALL
        context.getString(R.string.facilitytype_privateclub) -> FacilityType.PrivateClub
        context.getString(R.string.facilitytype_private) -> FacilityType.Private
        context.getString(R.string.facilitytype_homeequipmentreseller) -> FacilityType.HomeEquipmentReseller
        context.getString(R.string.facilitytype_schoolanduniversity) -> FacilityType.SchoolAndUniversity
        context.getString(R.string.facilitytype_militaryuniformservice) -> FacilityType.MilitaryUniformService
        context.getString(R.string.facilitytype_publicauthority) -> FacilityType.PublicAuthority
        context.getString(R.string.facilitytype_hotelandresort) -> FacilityType.HotelAndResort
        context.getString(R.string.facilitytype_corporateclub) -> FacilityType.CorporateClub
        context.getString(R.string.facilitytype_sportclubandassociation) -> FacilityType.SportClubAndAssociation
        context.getString(R.string.facilitytype_spa) -> FacilityType.Spa
        context.getString(R.string.facilitytype_medicalandhealth) -> FacilityType.MedicalAndHealth
        context.getString(R.string.facilitytype_residential) -> FacilityType.Residential
        context.getString(R.string.facilitytype_cruise) -> FacilityType.Cruise
        context.getString(R.string.facilitytype_managementcompanyandcontract) -> FacilityType.ManagementCompanyAndContract
        context.getString(R.string.facilitytype_leisureclub) -> FacilityType.LeisureClub
        context.getString(R.string.facilitytype_boutiquefitnessstudio) -> FacilityType.BoutiqueFitnessStudio
        context.getString(R.string.facilitytype_tgemployeeandagent) -> FacilityType.TGEmployeeAndAgent
        context.getString(R.string.facilitytype_leasingcompany) -> FacilityType.LeasingCompany
        context.getString(R.string.facilitytype_outdoorplace) -> FacilityType.OutdoorPlace
        else -> FacilityType.PrivateClub
    }

    /**
     * Converts a local FacilityType name into the SDK enum using exact, case-sensitive string
     * equality. PrivateClub has no branch of its own and comes from the else default, together
     * with null, _LOCAL_ALL and unknown text. For example, "spa" in lower case does not match Spa
     * and yields PrivateClub.
     */
    fun parseFacilityType(facilityTypeString: String?) : FacilityTypes = when(facilityTypeString) {
        FacilityType.HomeEquipmentReseller.name -> FacilityTypes.HomeEquipmentReseller
        FacilityType.Residential.name -> FacilityTypes.Residential
        FacilityType.ManagementCompanyAndContract.name -> FacilityTypes.ManagementCompanyAndContract
        FacilityType.TGEmployeeAndAgent.name -> FacilityTypes.TGEmployeeAndAgent
        FacilityType.HotelAndResort.name -> FacilityTypes.HotelAndResort
        FacilityType.OutdoorPlace.name -> FacilityTypes.OutdoorPlace
        FacilityType.SportClubAndAssociation.name -> FacilityTypes.SportClubAndAssociation
        FacilityType.BoutiqueFitnessStudio.name -> FacilityTypes.BoutiqueFitnessStudio
        FacilityType.Spa.name -> FacilityTypes.Spa
        FacilityType.LeisureClub.name -> FacilityTypes.LeisureClub
        FacilityType.SchoolAndUniversity.name -> FacilityTypes.SchoolAndUniversity
        FacilityType.PublicAuthority.name -> FacilityTypes.PublicAuthority
        FacilityType.MilitaryUniformService.name -> FacilityTypes.MilitaryUniformService
        FacilityType.MedicalAndHealth.name -> FacilityTypes.MedicalAndHealth
        FacilityType.LeasingCompany.name -> FacilityTypes.LeasingCompany
        FacilityType.Private.name -> FacilityTypes.Private
        FacilityType.CorporateClub.name -> FacilityTypes.CorporateClub
        FacilityType.Cruise.name -> FacilityTypes.Cruise
        else ->  FacilityTypes.PrivateClub
    }

    /**
     * Inverse of labelToFacilityType: turns a FacilityType name into its localized label,
     * including the all label for _LOCAL_ALL. Passing the result back to labelToFacilityType gives
     * the same enum as long as the resource texts are distinct. Null or unrecognised names show
     * the private club label, and the String from getString is returned as a CharSequence.
     */
    fun getFacilityTypeLabel(context: Context, facilityType: String?): CharSequence = when (facilityType) {
        FacilityType.HomeEquipmentReseller.name -> context.getString(R.string.facilitytype_homeequipmentreseller)
        FacilityType.Residential.name -> context.getString(R.string.facilitytype_residential)
        FacilityType.ManagementCompanyAndContract.name -> context.getString(R.string.facilitytype_managementcompanyandcontract)
        FacilityType.TGEmployeeAndAgent.name -> context.getString(R.string.facilitytype_tgemployeeandagent)
        FacilityType.HotelAndResort.name -> context.getString(R.string.facilitytype_hotelandresort)
        FacilityType.OutdoorPlace.name -> context.getString(R.string.facilitytype_outdoorplace)
        FacilityType.PrivateClub.name -> context.getString(R.string.facilitytype_privateclub)
        FacilityType.SportClubAndAssociation.name -> context.getString(R.string.facilitytype_sportclubandassociation)
        FacilityType.BoutiqueFitnessStudio.name -> context.getString(R.string.facilitytype_boutiquefitnessstudio)
        FacilityType.Spa.name -> context.getString(R.string.facilitytype_spa)
        FacilityType.LeisureClub.name -> context.getString(R.string.facilitytype_leisureclub)
        // _LOCAL_ALL has a label here but no branch in parseFacilityType, so only the display and
        // label-parsing paths distinguish it.
        FacilityType._LOCAL_ALL.name -> context.getString(R.string.common_all)
        FacilityType.SchoolAndUniversity.name -> context.getString(R.string.facilitytype_schoolanduniversity)
        FacilityType.PublicAuthority.name -> context.getString(R.string.facilitytype_publicauthority)
        FacilityType.MilitaryUniformService.name -> context.getString(R.string.facilitytype_militaryuniformservice)
        FacilityType.MedicalAndHealth.name -> context.getString(R.string.facilitytype_medicalandhealth)
        FacilityType.LeasingCompany.name -> context.getString(R.string.facilitytype_leasingcompany)
        FacilityType.Private.name -> context.getString(R.string.facilitytype_private)
        FacilityType.CorporateClub.name -> context.getString(R.string.facilitytype_corporateclub)
        FacilityType.Cruise.name -> context.getString(R.string.facilitytype_cruise)
        else -> context.getString(R.string.facilitytype_privateclub)
    }
}
