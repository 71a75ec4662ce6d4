/*
 * Forwards a NewActivityRequest from the engine to the training server as the signed-in user: the
 * "request" JSON is parsed, UserTrainingClient sends it with the account's token, and
 * OperationBundles packs the reply or the exception message.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import app.account.AccountTokens;
import app.http.BaseHttpClient;
import app.training.UserTrainingClient;
import asyncop.AsyncOperation;
import com.solnotor.mywellness.sdk.android.training.service.user.input.NewActivityRequest;

/**
 * Creates a new physical activity of the user for the signed-in account (Training/User/NewUserPhysicalActivity); answers as OperationBundles describes.
 */
public class NewUserPhysicalActivity extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {
        Account account = AccountTokens.getAccount(context);
        // The client works with the account's token, where LoginByCodeRequest passes the
        // application id instead.
        String token = AccountTokens.getToken(context, account);
        UserTrainingClient trainingClient = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                null,
                token,
                account);
        try {
            return OperationBundles.answer(trainingClient.newUserPhysicalActivity(OperationBundles.request(data, NewActivityRequest.class)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown inside the try ends up here as "output_errors", including one
            // from parsing "request".
            return OperationBundles.failure(String.valueOf(e.getMessage()));
        }
    }
}
