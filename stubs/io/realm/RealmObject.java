// Stands in for Realm Java (io.realm): the base class of stored objects. An object that a
// stand-in Realm keeps remembers that store, so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore store;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not managed by a Realm");
        }
        store.remove(this);
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return store == null || store.contains(this);
    }
}
