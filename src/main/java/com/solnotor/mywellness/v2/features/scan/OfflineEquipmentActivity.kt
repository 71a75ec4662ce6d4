/*
 * Shows an offline-equipment screen whose two buttons end it with a result: cancel returns
 * RESULT_CANCELED and confirm returns RESULT_OK, so a caller that started it for a result reads
 * the choice from the result code alone, with no data intent.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import databinding.OfflineEquipmentBinding

class OfflineEquipmentActivity : BaseActivity() {
    private lateinit var binding: OfflineEquipmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OfflineEquipmentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // click listeners
        binding.cancelButton.setOnClickListener {
            // set result and finish
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.confirmButton.setOnClickListener {
            // set result and finish
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, OfflineEquipmentActivity::class.java)
        }
    }
}
