/*
 * Listens for the logout started by DefaultSplash.clearUser and, on either success or failure,
 * detaches itself from the LiveData held in that DefaultSplash's fields.
 */
package com.solnotor.mywellness.v2.features.splash.data

import app.resource.ResourceObserver

internal class LogoutObserver(private val splash: DefaultSplash): ResourceObserver<Boolean>() {

    override fun onSuccess(data: Boolean) {
        removeLogoutObserver()
    }

    override fun failure(data: Boolean?, message: String) {
        removeLogoutObserver()
    }

    fun removeLogoutObserver() {
        splash.logoutLiveData!!.removeObserver(splash.logoutObserver!!)
    }
}
