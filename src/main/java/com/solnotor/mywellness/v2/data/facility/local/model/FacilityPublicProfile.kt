/*
 * Holds a facility's public profile, with an empty or zero default for every field so that an
 * object can be built with no arguments. isStale uses lastUpdate to decide whether the profile is
 * older than an hour. The measurement system comes in as a constructor argument or through
 * setMeasurementSystem, which converts the SDK type into the nested enum.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import app.prefs.addCalendarField
import java.util.Calendar
import java.util.Date

open class FacilityPublicProfile(
    var id: String = "",
        var isChain: Boolean = false,
        var url: String = "",
        var chainFacilityId: String = "",
        var name: String = "",
        var facilityDescription: String = "",
        var address: String = "",
        var city: String = "",
        var zipCode: String = "",
        var stateProvince: String = "",
        var webSite: String = "",
        var languageId: Int = 0,
        var countryId: Int = 0,
        var isoCountryName: String = "",
        var hasTrainingWizard: Boolean = false,
        var hasChallenges: Boolean = false,
        var hasCoach: Boolean = false,
        var hasSelf: Boolean = false,
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var hasPrivateAccount: Boolean = false,
        var domain: String = "",
        var logoUrl: String = "",
        var description: String = "",
        var imageUrl: String = "",
        var email: String = "",
        var phoneNumber: String = "",
        var timeZoneWindowsId: String = "",
        var timeZoneId: Int = 0,
        var externalId: String = "",
        var calendarEventViewPastEventsInDays: Int = 0,
        var calendarEventViewFutureEventsInDays: Int = 0,
        var companyName: String = "",
        var extendedData: Map<String, String> = LinkedHashMap(),
    var doNotJoinUsers: Boolean = false,
    measurementSystem: MeasurementSystem = MeasurementSystem.Undefined,
    var lastUpdate: Long? = null,
    var showOnlyJoinedFacilities: Boolean = false,
    var newCalendarEnabled: Boolean = false,
    var hasShopLicenseModule: Boolean = false,
    var hasShopVNext: Boolean = false,
    var hasOldServicesBooking: Boolean = false,
    val isTgAppMigrated: Boolean = false,
) {

    // The constructor argument only seeds this property, and the private setter means that
    // afterwards only setMeasurementSystem can change it.
    var measurementSystem: MeasurementSystem = measurementSystem
        private set

    // Stale when never updated or when more than an hour has passed since the last update
    fun isStale(): Boolean {
        // A null lastUpdate skips the block below, so a profile that was never updated counts as
        // stale.
        var result = true
        lastUpdate?.let {
            val refreshDate = Date(it)
            refreshDate.addCalendarField(Calendar.HOUR_OF_DAY, 1)
            val now = Calendar.getInstance().time

            // Date.before is strict, so if the shifted refresh time equals the current instant,
            // the profile still counts as fresh.
            result = refreshDate.before(now)
        }
        return result
    }

    fun setMeasurementSystem(measure: MeasurementSystemTypes) {
        // Matching is on the exact, case-sensitive toString text, so a value printing "Metric"
        // maps to Metric, while "metric" or any other text falls back to Undefined.
        measurementSystem = when (measure.toString()) {
            "Metric" -> MeasurementSystem.Metric
            "UsStandard" -> MeasurementSystem.UsStandard
            else -> MeasurementSystem.Undefined
        }
    }

    enum class MeasurementSystem {
        Metric,
        UsStandard,
        Undefined
    }
}
