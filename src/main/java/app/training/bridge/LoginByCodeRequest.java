/*
 * Turns an engine call into Application/LoginByCode: the JSON under "request" becomes a
 * LoginByCodeInput, an ApplicationService built for the app id and the stored account sends it,
 * and OperationBundles packs either the reply or the thrown exception into the Bundle handed back.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.service.application.input.LoginByCodeInput;

import app.account.AccountTokens;
import app.http.BaseHttpClient;
import app.remote.ApplicationService;
import asyncop.AsyncOperation;

/**
 * Signs in with the code that the engine read (Application/LoginByCode) for the application under
 * R.string.application_id; answers as OperationBundles describes.
 */
public class LoginByCodeRequest extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {
        Account account = AccountTokens.getAccount(context);
        ApplicationService applicationService = new ApplicationService(
                context,
                new BaseHttpClient(),
                null,
                context.getString(R.string.application_id),
                account);
        try {
            // An absent or empty "request" yields an empty input, and a null reply gives "No
            // answer from the server" under "output_errors".
            return OperationBundles.answer(applicationService.loginByCode(OperationBundles.request(data, LoginByCodeInput.class)));
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf writes a null message as the text "null", so a failed call still
            // leaves "output_errors" set.
            return OperationBundles.failure(String.valueOf(e.getMessage()));
        }
    }
}
