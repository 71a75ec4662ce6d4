package app.heartrate

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.training.model.HeartRatePoint
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint

/**
 * The heart-rate sessions the sync has uploaded or fetched, per workout (idCr) and partition day
 * (yyyyMMdd): the recorded path points, the server's points, the day and week indexes, and the
 * last partition day each workout was filed under.
 */
class HeartRateStore private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun setLastPartition(idCr: Int, partitionDate: Int) {
        prefs.edit().putInt("last_partition_$idCr", partitionDate).apply()
    }

    fun storePathPoints(pathPoints: List<BleHeartRatePathPoint>, idCr: Int, partitionDate: Int) {
        prefs.edit().putString("path_points_${idCr}_$partitionDate", gson.toJson(pathPoints)).apply()
    }

    fun storeHrPoints(points: List<HeartRatePoint>?, idCr: Int, partitionDate: Int) {
        prefs.edit().putString("hr_points_${idCr}_$partitionDate", gson.toJson(points.orEmpty())).apply()
    }

    fun storeDayIndex(idCr: Int, dayIndex: Int) {
        prefs.edit().putInt("day_index_$idCr", dayIndex).apply()
    }

    fun storeWeekIndex(weekIndex: Int, dayIndex: Int) {
        prefs.edit().putInt("week_index_$dayIndex", weekIndex).apply()
    }

    companion object {
        private const val PREFS = "app.heartrate.HeartRateStore"

        @Volatile
        private var instance: HeartRateStore? = null

        @JvmStatic
        fun getInstance(context: Context): HeartRateStore = instance ?: synchronized(this) {
            instance ?: HeartRateStore(context.applicationContext ?: context).also { instance = it }
        }
    }
}
