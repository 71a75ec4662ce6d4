// Stands in for Realm Java (io.realm): the marker interface of the objects a Realm keeps.
package io.realm;

public interface RealmModel {
}
