package com.solnotor.mywellness.sdk.android.common.model

/** The kind of a facility, as the services send it. */
enum class FacilityTypes {
    PrivateClub,
    Private,
    HomeEquipmentReseller,
    SchoolAndUniversity,
    MilitaryUniformService,
    PublicAuthority,
    HotelAndResort,
    CorporateClub,
    SportClubAndAssociation,
    Spa,
    MedicalAndHealth,
    Residential,
    Cruise,
    ManagementCompanyAndContract,
    LeisureClub,
    BoutiqueFitnessStudio,
    TGEmployeeAndAgent,
    LeasingCompany,
    OutdoorPlace
}
