/*
 * Passes barcode fetch and save requests to a FacilityRepository that is built lazily, and
 * replaces the message of a failed save with a string the user can read. The repository is built
 * from the application context on first use. It stays cached in a field until onCleared drops it
 * and clears the MyMovementProvider sdk.
 */
package barcode.ui

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage

import facility.FacilityService
import app.resource.Resource
import app.support.VersionInfo
import facility.FacilityRepository
import modules.MyMovementProvider

import retrofit2.HttpException

open class BarcodeViewModel : ViewModel() {
    private var repository: FacilityRepository? = null

    override fun onCleared() {
        repository = null
        MyMovementProvider.sdk.clear()
    }

    fun requestBarcode(context: Context, facilityId: String, isAuto: Boolean): LiveData<Resource<BarcodeResponse?>> =
            getRepository(context).getBarcode(facilityId, isAuto)

    /**
     * Takes applicationContext so that the cached repository does not keep a reference to an
     * Activity passed in as context.
     */
    protected fun getRepository(context: Context) = repository ?: synchronized(this) {
        FacilityRepository(FacilityService(context.applicationContext, VersionInfo), FacilityStorage(context.applicationContext)).also {
            repository = it
        }
    }

    fun submitBarcode(context: Context, facilityId: String, barcode: String): LiveData<Resource<Unit?>> =
            getRepository(context).saveBarcode(BarcodeBody(facilityId, barcode)).map {
                // Only ERROR results get a new message. A 409 HttpException gets the
                // conflict-specific string, and any other exception, null included, gets the
                // generic input error. Other statuses pass through unchanged.
                if (it.status == Status.ERROR) {
                    it.setMessage(it.exception.takeIf {
                        it is HttpException && it.code() == 409
                    }?.let {
                        context.getString(R.string.barcode_input_error_409_description)
                    } ?: context.getString(R.string.barcode_input_error_description))
                }
                it
            }
}
