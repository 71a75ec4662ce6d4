package com.solnotor.mywellness.core.local

import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo

/**
 * Local copy of the core service's reference data, shared by every instance in the process: the
 * country list last fetched (it changes seldom, so it is fetched once a run).
 */
class CoreStorage {

    /** The stored countries; null until a list has been fetched. */
    fun getCountryInfoList(): List<CountryInfo>? = synchronized(lock) { countries }

    /** Replaces the stored countries; a null list clears them, so the next read fetches again. */
    fun setCountryInfoList(list: List<CountryInfo>?) = synchronized(lock) {
        countries = list?.toList()
    }

    private companion object {
        val lock = Any()
        var countries: List<CountryInfo>? = null
    }
}
