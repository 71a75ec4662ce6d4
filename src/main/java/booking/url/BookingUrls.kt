package booking.url

import android.net.Uri

import java.util.Date

object BookingUrls {

    data class ServiceBookingInfo(val facilityId: String,
                                  val serviceId: String,
                                  val staffId: String,
                                  val date: Date,
                                  val oldDate: Date?,
                                  val oldCalendarEventId: String?,
                                  val isLive: Boolean)

    fun buildBookingUrl(clientVersionName: String,
                        facilityId: String,
                        serviceId: String,
                        staffId: String,
                        date: Date,
                        oldDate: Date?,
                        oldCalendarEventId: String?,
                        isLive: Boolean): String {
        /**
         * clientVersionName becomes the host, so the path segments that parseBookingInfo checks
         * are service and booking.
         */
        val uriBuilder = Uri.parse("https://$clientVersionName/service/booking").buildUpon()
                .appendQueryParameter("serviceId", serviceId)
                .appendQueryParameter("facilityId", facilityId)
                .appendQueryParameter("staffId", staffId)
                .appendQueryParameter("date", date.time.toString())
                .appendQueryParameter("isLive", isLive.toString())

        /**
         * A null optional is left out rather than written as empty, so parsing reads it back as
         * null.
         */
        oldDate?.let {
            uriBuilder.appendQueryParameter("oldDate", it.time.toString())
        }

        oldCalendarEventId?.let {
            uriBuilder.appendQueryParameter("oldCalendarEventId", it)
        }
        return uriBuilder.build().toString()
    }

    fun parseBookingInfo(uri: Uri): ServiceBookingInfo? {
        // getOrElse falls back to empty strings when a URI has fewer than two path segments, and
        // the check below then rejects it.
        val segment0 = uri.pathSegments?.getOrElse(0) { "" }
        val segment1 = uri.pathSegments?.getOrElse(1) { "" }

        if (segment0 == "service" && segment1 == "booking") {

            val facilityId = uri.getQueryParameter("facilityId") ?: ""
            val serviceId = uri.getQueryParameter("serviceId") ?: ""
            val staffId = uri.getQueryParameter("staffId") ?: ""
            // A date that is missing or not numeric becomes Date(0) instead of failing, so
            // date=abc parses the same as date=0.
            val date = Date(uri.getQueryParameter("date")?.toLongOrNull() ?: 0L)
            val oldDateMillis = uri.getQueryParameter("oldDate")?.toLongOrNull()
            val oldDate = oldDateMillis?.let { Date(it) }
            val oldCalendarEventId = uri.getQueryParameter("oldCalendarEventId")

            // Absent means false, a value of "false" or "0" means false, and any other value means
            // true.
            val isLive = uri.getBooleanQueryParameter("isLive", false)

            return ServiceBookingInfo(
                    facilityId = facilityId,
                    serviceId = serviceId,
                    staffId = staffId,
                    date = date,
                    oldDate = oldDate,
                    oldCalendarEventId = oldCalendarEventId,
                    isLive = isLive
            )
        }
        return null
    }
}
