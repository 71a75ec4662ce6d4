// Stands in for Realm Java (io.realm.RealmResults): the objects a query found, in store order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E> extends ArrayList<E> {

    private final RealmStore store;

    RealmResults(RealmStore store) {
        this.store = store;
    }

    /**
     * No write transaction is checked here, whereas Realm throws IllegalStateException when this
     * is called outside one.
     */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E object : this) {
            store.remove((RealmModel) object);
        }
        clear();
        return any;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(store);
        sorted.addAll(this);
        if (!sorted.isEmpty()) {
            Field field = RealmQuery.field(sorted.get(0).getClass(), fieldName);
            Comparator<E> byField = (a, b) -> {
                Comparable x = (Comparable) RealmQuery.read(a, field);
                Comparable y = (Comparable) RealmQuery.read(b, field);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            };
            sorted.sort(sortOrder == Sort.ASCENDING ? byField : byField.reversed());
        }
        return sorted;
    }
}
