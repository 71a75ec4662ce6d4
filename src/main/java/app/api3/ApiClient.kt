/*
 * Holds one shared client built on the network base class and hands out Retrofit implementations
 * of the access-card and calendar APIs.
 */
package app.api3

import api.accesscard.AccessCardApi
import api.accesscard.CalendarApi

class ApiClient private constructor(url: String) : app.network.ApiClient(baseUrl = url) {

    fun getAccessCardApi(): AccessCardApi = retrofit.create(AccessCardApi::class.java)

    fun getCalendarApi(): CalendarApi = retrofit.create(CalendarApi::class.java)

    companion object {
       @Volatile var instance: ApiClient? = null
           private set

        // Double-checked locking: the url is used only when no instance exists yet, so later calls
        // get the first client whatever url they pass.
        fun getOrCreate(url: String): ApiClient {
            return instance ?: synchronized(this) {
                instance ?: ApiClient(url).also { saveInstance(it) }
            }
        }

        fun saveInstance(client: ApiClient) {
            instance = client
        }
    }
}
