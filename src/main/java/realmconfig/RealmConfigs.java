package realmconfig;

import io.realm.RealmConfiguration;

/**
 * The Realm configurations of the app's stores: defaultConfig opens the default Realm file, where
 * the equipment data store keeps its records.
 */
public final class RealmConfigs {
    private RealmConfigs() {
    }

    public static final RealmConfiguration defaultConfig = new RealmConfiguration.Builder().build();
}
