// Stands in for Realm Java (io.realm.RealmQuery): a query over the objects of one class in the
// in-memory store. Conditions name fields of the class; conditions in a row must all hold, or()
// starts an alternative, beginGroup()/endGroup() bracket conditions.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmModel> {

    interface Condition {
        boolean matches(Object object);
    }

    /** Alternatives of conditions that must all hold. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void add(Condition condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        void or() {
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean matches(Object object) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition condition : all) {
                    if (!condition.matches(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> RealmStore.equalValues(value, v));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> RealmStore.equalValues(value, v));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> RealmStore.equalValues(value, v));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> RealmStore.equalValues(value, v));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> RealmStore.equalValues(value, v));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !RealmStore.equalValues(value, v));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, v -> v instanceof String && value != null && ((String) v).startsWith(value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> {
            if (!(v instanceof String) || value == null) {
                return false;
            }
            // This lowercases with full Unicode rules, whereas Realm's case-insensitive matching
            // covers only the Latin character sets.
            if (casing == Case.INSENSITIVE) {
                return ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return ((String) v).contains(value);
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() >= value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() <= value);
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        groups.peek().add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        groups.pop();
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    /**
     * The results are a snapshot taken now. Unlike Realm's live RealmResults, they do not change
     * when the store changes later.
     */
    public RealmResults<E> findAll() {
        Group root = groups.peekLast();
        RealmResults<E> results = new RealmResults<>(store);
        for (RealmModel object : store.snapshot(clazz)) {
            if (root.matches(object)) {
                results.add(clazz.cast(object));
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * No type check is made, so a value of the wrong type for the field simply fails to match;
     * Realm throws IllegalArgumentException while the query is built. For a link path only the
     * link field is looked up here. The rest of the path is resolved per linked object in findAll,
     * so a bad name there throws only when a linked object exists.
     */
    private RealmQuery<E> add(String fieldName, java.util.function.Predicate<Object> test) {
        int dot = fieldName.indexOf('.');
        if (dot > 0) {
            // a link query ("list.field"): holds when any linked object's field passes
            Field link = field(clazz, fieldName.substring(0, dot));
            String rest = fieldName.substring(dot + 1);
            groups.peek().add(object -> {
                Object linked = read(object, link);
                if (linked instanceof java.util.Collection) {
                    for (Object element : (java.util.Collection<?>) linked) {
                        if (element != null && test.test(read(element, field(element.getClass(), rest)))) {
                            return true;
                        }
                    }
                    return false;
                }
                return linked != null && test.test(read(linked, field(linked.getClass(), rest)));
            });
            return this;
        }
        Field field = field(clazz, fieldName);
        groups.peek().add(object -> test.test(read(object, field)));
        return this;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // looked up in the superclass next
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
