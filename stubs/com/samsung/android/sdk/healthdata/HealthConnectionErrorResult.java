// Stand-in for the Samsung Health data SDK (Samsung-distributed, not on Maven Central): a plain
// local platform that lets the app's code run. It connects only where the Samsung Health app is
// installed and keeps its records in memory.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class HealthConnectionErrorResult {
    public static final int CONNECTION_FAILURE = 1;
    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_PLATFORM = 4;
    public static final int PLATFORM_DISABLED = 6;
    public static final int USER_AGREEMENT_NEEDED = 9;

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) { this.errorCode = errorCode; }

    public int getErrorCode() { return errorCode; }

    /** Only a missing platform can be resolved here, by opening its store page. */
    public boolean hasResolution() { return errorCode == PLATFORM_NOT_INSTALLED; }

    public void resolve(Activity activity) {
        if (hasResolution()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HealthDataStore.PLATFORM_PACKAGE)));
        }
    }

    @Override
    public String toString() { return "HealthConnectionErrorResult(" + errorCode + ")"; }
}
