/*
 * Stores training data in the process-wide CacheStore collections. Suggested programs are kept as
 * named TrainingHolder entries, and the plan search filters as a single TrainingRecordHolder.
 * Writes serialize each object into its holder's payload, and reads parse it back. The private
 * SharedPreferences file is touched only by clear.
 */
package com.solnotor.mywellness.v2.data.training.program.local

import android.content.Context
import android.content.SharedPreferences
import app.cache.CacheStore
import app.storage.TrainingHolder
import app.storage.TrainingRecordHolder
import com.solnotor.mywellness.sdk.android.training.model.SuggestedTrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import storage.ClearableStorage
import java.util.Calendar

class TrainingProgramStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("preferences_training_program", Context.MODE_PRIVATE)

    /**
     * Empties only the SharedPreferences file; the CacheStore collections are left as they are.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }

    fun deleteFeaturedTrainingPrograms() {
        CacheStore.getActivities().clear()
    }

    fun getSuggestedTrainingPrograms(): List<SuggestedTrainingProgram> {
        return CacheStore.getActivities().map { entry -> entry.parseTraining() }
    }

    /**
     * Appends to the entries already stored; to replace them, call deleteFeaturedTrainingPrograms
     * first. Each holder is named after its program.
     */
    fun setSuggestedTrainingPrograms(value: List<SuggestedTrainingProgram>) {
        val entries = value.map { training ->
            TrainingHolder().let { holder ->
                holder.setName(training.name)
                holder.setPayload(holder.serialize(training))
                holder
            }
        }
        CacheStore.getActivities().addAll(entries)
    }

    fun getTrainingPlanSearchFilters(): TrainingWizardData? {
        // Returns the first stored record, or null when none is stored. setTrainingPlanSearchFilters
        // removes earlier records before storing a new one.
        return CacheStore.getRecordEntries().firstOrNull()?.parseTraining()
    }

    fun setTrainingPlanSearchFilters(value: TrainingWizardData?) {
        val record = TrainingRecordHolder().also {
            // The name is the current time in milliseconds. A null value is passed to serialize
            // unchanged.
            it.setName(Calendar.getInstance().timeInMillis.toString())
            it.setPayload(it.serialize(value))
        }
        CacheStore.getRecordEntries().clear()
        CacheStore.getRecordEntries().add(record)
    }

    companion object

}
