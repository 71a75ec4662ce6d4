/*
 * On any schema version change, deletes every stored object instead of converting it.
 */
package app.data.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class SchemaMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.deleteAll();
    }
}
