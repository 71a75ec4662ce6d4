// Stands in for Realm Java (io.realm.DynamicRealm): the untyped view of a Realm that a migration
// receives; it works on the same in-memory store.
package io.realm;

public class DynamicRealm {

    private final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    public void deleteAll() {
        realm.deleteAll();
    }
}
