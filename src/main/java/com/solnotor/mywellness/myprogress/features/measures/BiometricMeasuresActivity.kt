/*
 * The biometric id arrives in the intent and must be present, because the !! read throws
 * otherwise. Recording needs both the biometric's descriptor and the id of a measurement that
 * contains it, and both load asynchronously. Until both are set, record does nothing. Every save,
 * edit or delete goes through done, which refetches the whole list on success. Each fetch redraws
 * all the rows.
 */
package com.solnotor.mywellness.myprogress.features.measures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.biometric.BiometricDescriptor
import app.biometric.BiometricMeasure
import app.biometrics2.createFlexibleNumberFormat
import app.measures.MeasuresRepository
import app.resource.Resource
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import java.util.Date

/**
 * One biometric's measures, oldest first (MeasuresRepository.fetchBiometricMeasures). The value
 * typed in, within the biometric's range, is recorded as a new measure of the measurement that
 * holds the biometric, or takes a measure's place (Edit); Delete removes the measure.
 */
class BiometricMeasuresActivity : AppCompatActivity() {

    companion object {
        private const val BIOMETRIC_ID = "biometricId"

        fun createIntent(context: Context, biometricId: String) =
            Intent(context, BiometricMeasuresActivity::class.java).putExtra(BIOMETRIC_ID, biometricId)
    }

    private lateinit var repository: MeasuresRepository
    private lateinit var biometricId: String
    /**
     * The field stays null until loadBiometricDescriptor delivers data, and until then record
     * returns at once.
     */
    private var biometric: BiometricDescriptor? = null
    private var measurementId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biometric_measures)
        repository = MyProgressActivity.repository(this)
        biometricId = intent.getStringExtra(BIOMETRIC_ID)!!
        // the measurement that holds the biometric, then the biometric, as the last sync stored them
        repository.loadMeasurementDescriptors().observe(this) { stored ->
            val measurements = stored.data ?: return@observe
            // The measurement's own hasBiometric test is tried first, and a plain id match over
            // its biometrics is the fallback. With no match at all, measurementId stays null and
            // recording is blocked.
            measurementId = (measurements.firstOrNull { it.hasBiometric(biometricId) }
                ?: measurements.firstOrNull { m -> m.biometrics.any { it.id == biometricId } })?.id
            repository.loadBiometricDescriptor(biometricId).observe(this) { biometric ->
                biometric.data?.let { this.biometric = it; title = it.name }
            }
        }
        findViewById<TextView>(R.id.biometric_record).setOnClickListener { record() }
        // The list is fetched at once, without waiting for the descriptors above.
        load()
    }

    /** The value typed in, within the biometric's range (its min and max); one outside it is refused with a message. */
    private fun typedValue(biometric: BiometricDescriptor): Double? {
        // Text that does not parse as a number, empty text included, returns null with no message.
        val value = findViewById<EditText>(R.id.biometric_value).text.toString().toDoubleOrNull() ?: return null
        // Both ends of the range are allowed. With rangeMin 20 and rangeMax 200, 200 is accepted,
        // while 250 shows the range message and returns null.
        if (value in biometric.rangeMin..biometric.rangeMax) return value
        val format = createFlexibleNumberFormat()
        Toast.makeText(this, getString(R.string.biometric_measure_range, format.format(biometric.rangeMin),
            format.format(biometric.rangeMax), biometric.unitString), Toast.LENGTH_LONG).show()
        return null
    }

    private fun record() {
        val biometric = biometric ?: return
        val value = typedValue(biometric) ?: return
        val measurementId = measurementId ?: return
        // The measure is dated now and carries the biometric's unit string with the value,
        // attached to the measurement found in onCreate.
        repository.saveMeasureMap(Date(), mapOf(biometric to (value to biometric.unitString)), measurementId)
            .observe(this) { done(it) }
    }

    private fun edit(measure: BiometricMeasure) {
        val value = typedValue(measure.descriptor) ?: return
        // An edit keeps the measure's date, descriptor and id and replaces only the value. It
        // checks the range of the measure's own descriptor, so it works before the activity's
        // descriptor has loaded.
        repository.editMeasure(measure.date, measure.descriptor, value, measure.id).observe(this) { done(it) }
    }

    /** The list again once a change is stored; the server's refusal as a message. */
    private fun done(result: Resource<*>) {
        // A loading status does nothing, so only the final success or error has an effect.
        when (result.status) {
            Status.SUCCESS -> load()
            Status.ERROR -> Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show()
            else -> {}
        }
    }

    private fun load() {
        // Only a successful fetch redraws the list, and null data draws it empty. On an error the
        // rows already shown stay.
        repository.fetchBiometricMeasures(biometricId).observe(this) { measures ->
            if (measures.status == Status.SUCCESS) show(measures.data.orEmpty())
        }
    }

    private fun show(measures: List<BiometricMeasure>) {
        val list = findViewById<LinearLayout>(R.id.biometric_measures)
        // Old rows are removed first, so a repeated load never shows a measure twice.
        list.removeAllViews()
        for (measure in measures) {
            val row = layoutInflater.inflate(R.layout.item_biometric_measure, list, false)
            row.findViewById<TextView>(R.id.biometric_measure_text).text = DateFormat.getMediumDateFormat(this).format(measure.date) +
                "  " + createFlexibleNumberFormat().format(measure.value) + " " + measure.unitString
            row.findViewById<TextView>(R.id.biometric_measure_edit).apply {
                // The buttons keep their listeners even when disabled, and a disabled view does
                // not deliver clicks.
                isEnabled = measure.canModify
                setOnClickListener { edit(measure) }
            }
            row.findViewById<TextView>(R.id.biometric_measure_delete).apply {
                isEnabled = measure.canDelete
                setOnClickListener { repository.deleteMeasure(measure).observe(this@BiometricMeasuresActivity) { done(it) } }
            }
            list.addView(row)
        }
    }
}
