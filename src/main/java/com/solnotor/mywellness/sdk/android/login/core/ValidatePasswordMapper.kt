/*
 * Copies the validity, message, short message and strength fields from a ValidatePasswordResponse
 * into a ValidatePasswordModel for LoginRepository.validatePassword.
 */
package com.solnotor.mywellness.sdk.android.login.core

import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse
import com.solnotor.mywellness.sdk.android.login.core.model.ValidatePasswordModel

/**
 * Maps the [ValidatePasswordResponse] to [ValidatePasswordModel]
 */
internal object ValidatePasswordMapper : (ValidatePasswordResponse) -> ValidatePasswordModel {
    override fun invoke(source: ValidatePasswordResponse): ValidatePasswordModel = source.let {
        ValidatePasswordModel(it.isValid, it.message, it.shortMessage, it.strength)
    }
}
