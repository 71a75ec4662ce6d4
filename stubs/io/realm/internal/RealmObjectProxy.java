// Stands in for Realm Java's io.realm.internal.RealmObjectProxy: the interface of the managed
// proxies that Realm's annotation processor generates. The in-memory Realm stand-in keeps plain
// objects and makes no proxies, so no class implements it here.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
