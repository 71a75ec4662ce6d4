// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness;

import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.List;

/** The Fit data an app asks access to; Google Sign-In grants it as OAuth scopes. */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    static final String SCOPE_ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";
    static final String SCOPE_ACTIVITY_WRITE = "https://www.googleapis.com/auth/fitness.activity.write";

    private final List<Scope> scopes;

    private FitnessOptions(List<Scope> scopes) { this.scopes = scopes; }

    public static Builder builder() { return new Builder(); }

    @Override
    public int getExtensionType() { return FITNESS; }

    @Override
    public List<Scope> getImpliedScopes() { return new ArrayList<>(scopes); }

    @Override
    public Bundle toBundle() { return new Bundle(); }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<>();

        /** Step counts are activity data: reading them needs the activity scope (writing implies reading). */
        public Builder addDataType(DataType dataType, int access) {
            Scope scope = new Scope(access == ACCESS_WRITE ? SCOPE_ACTIVITY_WRITE : SCOPE_ACTIVITY_READ);
            if (!scopes.contains(scope)) scopes.add(scope);
            return this;
        }

        public FitnessOptions build() { return new FitnessOptions(new ArrayList<>(scopes)); }
    }
}
