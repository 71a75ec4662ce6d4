/*
 * Defines the splash module's contract: a login-status check that reports one of five SplashState
 * outcomes through LiveData, plus three starters for authentication screens. It extends
 * ModuleLifecycle and restates its onCreate.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import module.ModuleLifecycle
import app.resource.Resource

interface SplashInterface : ModuleLifecycle {

    /**
     * Sealed, so a when over the emitted state can cover every outcome without an else branch.
     */
    sealed class SplashState {
        object LoggedOutState : SplashState()
        object SyncRequiredState : SplashState()
        object WelcomeState : SplashState()
        object FacilitySetupState : SplashState()
        object FacilitySelectedState : SplashState()
    }

    fun checkLoginStatus(context: Context, flag: Int): LiveData<Resource<SplashState>>

    override fun onCreate(context: Context)

    fun startAuthenticationAcceptPolicyFlow(activity: AppCompatActivity)

    fun startAuthenticationFlow(activity: AppCompatActivity)

    fun startAuthenticationMergeMultipleUser(activity: AppCompatActivity)
}
