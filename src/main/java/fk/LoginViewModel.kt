/*
 * Runs a barcode login and relays its outcome into one shared MediatorLiveData. login asks a
 * LoginRepository for an access-card result and maps it into result: success becomes a success
 * Resource, and failure becomes an error Resource that keeps any returned data. getResult exposes
 * the same stream.
 */
package fk

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import app.resource.Resource
import app.resource.ResourceObserver
import java.util.Date
import login.LoginDataStore
import app.login.service.LoginService

class LoginViewModel : ViewModel() {

    private var repository: LoginRepository? = null
    
    private val result = MediatorLiveData<Resource<LoginRepository.AccessCardResult>>()

    private fun getOrCreateRepository(context: Context): LoginRepository {
        // Returns the stored repository if one is set; otherwise builds a new LoginRepository from
        // the context with its own data store and service.
        return repository ?: LoginRepository(context, LoginDataStore(context), LoginService(context))
    }

    fun login(context: Context, barcode: String, dateOfBirth: Date?, lastname: String): LiveData<Resource<LoginRepository.AccessCardResult>> {
        val source = getOrCreateRepository(context)
            .accessByBarcode(barcode, lastname, dateOfBirth)
        // Every call adds its new source to the same result, so outcomes from all logins arrive on
        // the one LiveData returned here and by getResult.
        result.addSource(source, object : ResourceObserver<LoginRepository.AccessCardResult>() {
                override fun onSuccess(data: LoginRepository.AccessCardResult) {
                    result.value = Resource.success(data)
                }

                override fun failure(data: LoginRepository.AccessCardResult?, message: String) {
                    // The failure message is not passed on; only any partial data is kept.
                    result.value = Resource.errorWithData("", data)
                }
            })
        return result
    }

    fun getResult(): LiveData<Resource<LoginRepository.AccessCardResult>> {
        return result
    }
}
