/*
 * Holds the scan screen's state as LiveData and hands out repository queries. Callers push values
 * through the setter methods, and observers read them through read-only LiveData views that wrap
 * each private MutableLiveData without letting observers write to it. Every setter except
 * setOffline uses postValue, so the others may run on any thread and deliver later on the main
 * thread. scanMode and isBusy are plain fields that notify no observer when they change.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.core.model.EquipmentData
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.training.model.Equipment
import app.training.model.EquipmentTags
import app.resource.Resource
import app.base.BaseViewModel

class ScanViewModel : BaseViewModel() {
    /**
     * The Boolean in each pair is the caller's waitForConnection flag, kept with the equipment so
     * observers get both in one update.
     */
    private val _equipmentResult =  MutableLiveData<Pair<EquipmentData, Boolean>>()
    private val _equipmentCodeResult =  MutableLiveData<Pair<Int, Boolean>>()
    private val _equipmentCode = MutableLiveData<Int>()
    private val _scannedCode = MutableLiveData<String>()
    /**
     * Holds 0 after clearResultState, 1 after a successful result and 2 after a failed one.
     */
    private val _resultState = MutableLiveData<Int>()
    private val _offlineState = MutableLiveData<Boolean>()
    private val _activityResult = MutableLiveData<Pair<Int, Intent?>>()

    var scanMode = ScanMode.ALL
    var isBusy = false

    val equipmentResult : LiveData<Pair<EquipmentData, Boolean>>
        get() = _equipmentResult;
    val equipmentCodeResult : LiveData<Pair<Int, Boolean>>
        get() = _equipmentCodeResult;

    val equipmentCode : LiveData<Int>
        get() = _equipmentCode

    val scannedCode : LiveData<String>
        get() = _scannedCode

    val resultState : LiveData<Int>
        get() = _resultState

    val offlineState : LiveData<Boolean>
        get() = _offlineState
    val activityResult : LiveData<Pair<Int, Intent?>>
        get() = _activityResult

    enum class ScanMode {
        WORKOUT_WALL, TRAINING, CLASSES, ALL
    }

    fun setOffline(off : Boolean) {
        // Uses setValue rather than postValue, so it must be called on the main thread, and active
        // observers see the value before this returns.
        _offlineState.setValue(off)
    }

    fun postEquipmentCode(equipment : Int, waitForConnection : Boolean) {
        // If two values are posted before the main thread runs, observers receive only the last
        // one.
        _equipmentCodeResult.postValue(Pair( equipment, waitForConnection))
    }

    fun postEquipment(equipment : EquipmentData, waitForConnection : Boolean) {
        _equipmentResult.postValue(Pair(equipment, waitForConnection))
    }

    fun setEquipmentCode(equipmentCode : Int) {
        _equipmentCode.postValue(equipmentCode)
    }

    fun setScannedCode(code : String) {
        _scannedCode.postValue(code)
    }

    fun setResultState(result : Boolean) {
        // Maps true to 1 and false to 2, keeping 0 free to mean cleared.
        _resultState.postValue(if(result) 1 else 2)
    }

    fun clearResultState()
    {
        _resultState.postValue(0)
    }

    /**
     * Pairs the result code with its possibly null intent so one observer update carries both.
     */
    fun postActivityResult(resultCode : Int, intent: Intent?) {
        _activityResult.postValue(Pair(resultCode, intent))
    }

    fun loadPhysicalActivity(context: Context, facilityId: String, physicalActivityId: String) : LiveData<Resource<String>> {
        // Each load method returns the repository's LiveData as is; the view model keeps no
        // reference to it, so the caller must observe it to get the Resource.
        return getEquipmentRepository(context).checkPhysicalActivity(facilityId, physicalActivityId);
    }

    fun loadWorkoutWall(context: Context) : LiveData<Resource<EquipmentTags>> {
        return getEquipmentRepository(context).loadEquipmentTags()
    }

    fun loadClasses(context: Context) : LiveData<Resource<List<Equipment>>> {
        return getEquipmentRepository(context).loadEquipments();
    }

    fun loadFacilityProfile(context: Context, equipmentFacility: String) : LiveData<Resource<FacilityPublicProfile>>
    {
        return getFacilityRepository(context).getFacility(equipmentFacility)
    }

    fun loadFacilityByUrl(context: Context, facilityUrl: String) : LiveData<Resource<FacilityDetails>>
    {
        return getFacilityRepository(context).getFacilityByFacilityUrl(facilityUrl)
    }

    fun loadFacilityItems(context: Context, chaiId: String) : LiveData<Resource<List<FacilityItem>>> {
        return getUserRepository(context).getChainFacilityItems(chaiId)
    }

    fun loadUserProfile(context: Context) : LiveData<Resource<UserProfile>> {
        return getUserRepository(context).getUserProfile();
    }

    fun loadEquipment(context: Context, equipmentCode: String) : LiveData<Resource<EquipmentData>> {
        return getEquipmentRepository(context).getEquipmentByCode(equipmentCode)
    }

    companion object {
    }
}
