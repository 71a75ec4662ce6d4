// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {}

    /** The fitness history of the signed-in Google account. */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
