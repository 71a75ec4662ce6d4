package cms.storage

import android.content.Context
import android.content.SharedPreferences
import app.equipment.EquipmentCategory
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.v2.data.cms.local.database.CmsDatabase
import java.util.Date

/**
 * Local side of the CMS repository: the equipment categories in the CMS database and the time of
 * the last equipment availability pull-down in the preferences.
 */
class CmsStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("preferences_cms", Context.MODE_PRIVATE)

    private val equipmentSource = CmsDatabase.getDatabase(context).getCmsDao()!!

    /** Resets the stored counts and stores the categories the CMS sent in their place. */
    suspend fun saveEquipmentAvailabilities(equipments: List<EquipmentCategories.Data.Equipment>) =
        equipmentSource.syncEquipment(equipments)

    suspend fun loadEquipmentCategories(): List<EquipmentCategory> = equipmentSource.fetchCached()

    suspend fun getEquipmentCategories(): List<EquipmentCategory> = equipmentSource.fetchRemote()

    suspend fun updateEquipmentCategory(category: EquipmentCategory) = equipmentSource.uploadItem(category)

    fun getLastPulldownUpdate(): Date? =
        preferences.getLong(LAST_PULLDOWN_UPDATE, -1L).takeIf { it >= 0 }?.let { Date(it) }

    fun setLastPulldownUpdate(date: Date) {
        preferences.edit().putLong(LAST_PULLDOWN_UPDATE, date.time).apply()
    }

    private companion object {
        const val LAST_PULLDOWN_UPDATE = "last_pulldown_update"
    }
}
