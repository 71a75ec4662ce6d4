/*
 * Fetches the signed-in user's recent physical activities with a default request and reads nothing
 * from the incoming data bundle. On success it returns total_count and items as Gson JSON.
 * Otherwise it returns errors as JSON, either the response's own errors or a one-element array
 * with the exception text.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;

import app.account.AccountTokens;
import api.ApiResponse;
import asyncop.AsyncOperation;
import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivitiesResponse;
import com.solnotor.mywellness.sdk.android.training.service.user.input.RecentActivitiesRequest;
import app.http.BaseHttpClient;
import app.training.UserTrainingClient;

public class UserDataPlugin extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {
        Bundle output = new Bundle();

        Account account = AccountTokens.getAccount(context);
        String token = AccountTokens.getToken(context, account);

        UserTrainingClient trainingClient = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                null,
                token,
                account);

        try {
            // No setters are called on the request, so its default values decide the query.
            ApiResponse response = trainingClient.searchRecentPhysicalActivities(new RecentActivitiesRequest());

            if (response.getData() != null) {
                output.putInt("total_count", ((RecentActivitiesResponse) response.getData()).getTotalCount());
                output.putString("items", new Gson().toJson(((RecentActivitiesResponse) response.getData()).getItems()));
            } else {
                output.putString("errors", new Gson().toJson(response.getErrors()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            output.putString("errors", new Gson().toJson(Collections.singletonList(String.valueOf(e))));
        }
        return output;
    }
}
