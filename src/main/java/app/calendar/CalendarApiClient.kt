/*
 * Creates Retrofit proxies for the calendar API from the inherited retrofit instance and keeps one
 * process-wide client in a volatile companion field, which getOrCreate builds lazily.
 */
package app.calendar

import app.network.ApiClient
import calendarapi.CalendarClassNew
import calendarapi.CalendarClassRaw
import calendarapi.RawCalendarApi

class CalendarApiClient(url: String) : ApiClient(url) {
    val service: CalendarClassNew = retrofit.create(CalendarClassNew::class.java)
    /**
     * This is a getter, so each read creates a new proxy and wraps it in a new RawCalendarApi.
     */
    val rawService: RawCalendarApi
        get() {
            return RawCalendarApi(
                retrofit.create(CalendarClassRaw::class.java)
            )
        }

    companion object {
        @Volatile
        private var sInstance: app.calendar.CalendarApiClient? = null
        fun getInstance() = sInstance
        /**
         * Passing null clears the shared client, so the next getOrCreate builds a new one.
         */
        fun setInstance(instance: app.calendar.CalendarApiClient?) {
            sInstance = instance
        }

        /**
         * Double-checked locking: the unlocked read skips the lock once a client exists, and the
         * second read inside synchronized stops two threads from both building one. The url is
         * ignored whenever a client is already stored.
         */
        fun getOrCreate(url: String): app.calendar.CalendarApiClient {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: app.calendar.CalendarApiClient(url).apply { setInstance(this) }
            }
        }

    }
}
