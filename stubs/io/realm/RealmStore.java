// Stands in for Realm Java (io.realm): the in-memory contents of one named Realm file, a list of
// objects per class. Every Realm instance opened with the same configuration name shares it.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    synchronized List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized List<RealmModel> snapshot(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    synchronized boolean contains(RealmModel object) {
        for (RealmModel kept : table(object.getClass())) {
            if (kept == object) {
                return true;
            }
        }
        return false;
    }

    /** Adds the object; with update, an object of the same class and primary key is replaced. */
    synchronized void put(RealmModel object, boolean update) {
        List<RealmModel> table = table(object.getClass());
        if (contains(object)) {
            return;
        }
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = RealmQuery.read(object, key);
            for (int i = 0; i < table.size(); i++) {
                if (equalValues(value, RealmQuery.read(table.get(i), key))) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                    detach(table.get(i));
                    table.set(i, object);
                    attach(object);
                    return;
                }
            }
        }
        // The given instance itself is kept and marked as stored, whereas Realm Java writes the
        // object's data into the Realm, leaves the given object unmanaged, and has copyToRealm
        // hand back a separate managed copy.
        table.add(object);
        attach(object);
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                detach(object);
                return;
            }
        }
    }

    synchronized void clear(Class<?> clazz) {
        for (RealmModel object : table(clazz)) {
            detach(object);
        }
        table(clazz).clear();
    }

    synchronized void clearAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            clear(clazz);
        }
    }

    private void attach(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = this;
        }
    }

    private static void detach(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = null;
        }
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static boolean equalValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number
                && !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
