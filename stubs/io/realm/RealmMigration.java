// Stands in for Realm Java (io.realm.RealmMigration): the hook a configuration names for schema
// changes between versions.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
