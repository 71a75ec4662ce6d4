package core;

import io.realm.RealmConfiguration;

/**
 * The Realm file of the user profile data (logbook, day points, daily overviews).
 */
public final class RealmConfigHolder {
    private RealmConfigHolder() {
    }

    public static final RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
            .name("tg_user_profile.realm")
            .build();
}
