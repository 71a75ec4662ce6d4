/*
 * Holds one lazily created BaseHttpClient subclass that all callers share through getInstance.
 */
package app.livedata.util

import app.http.BaseHttpClient

/**
 * Singleton Shared cache for api calls.
 */
class SharedCache private constructor() : BaseHttpClient() {


    companion object {
        @Volatile
        private var instance: SharedCache? = null

        @JvmStatic
        fun getInstance(): SharedCache {
            val currentInstance = instance
            if (currentInstance != null) return currentInstance
            // Double-checked locking: the locked recheck stops two racing threads from each
            // building an instance.
            synchronized(this) {
                return instance ?: SharedCache().also { instance = it }
            }
        }
    }

}
