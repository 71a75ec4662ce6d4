/*
 * Maps the two model classes, ActivityRecord and CodeLabelRecord, to the class paired with each
 * and forwards each per-class request to that pair's static methods or constructor. Each override
 * uses the same equals-based dispatch: schema info, column info, schema name, new instance,
 * copy-or-update and the bulk write in i. The only shared state is MODEL_CLASSES, fixed once in
 * the static block. A class outside the two ends in the exception from
 * getMissingProxyClassException.
 */
package io.realm;

import app.data.realm.ActivityRecord;
import app.data.realm.CodeLabelRecord;
import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class MyEquipmentModuleRealmMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is sized for its two entries and made unmodifiable once it is filled, so callers
        // of getModelClasses cannot change it.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(ActivityRecord.class);
        modelClasses.add(CodeLabelRecord.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call. Its keys are the same two classes as MODEL_CLASSES, and
        // each value is the schema description returned by the paired class.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        infoMap.put(ActivityRecord.class, h0_2.Y0());
        infoMap.put(CodeLabelRecord.class, f0_2.v0());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(ActivityRecord.class)) {
            return h0_2.W0(schemaInfo);
        } else if (clazz.equals(CodeLabelRecord.class)) {
            return f0_2.t0(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ActivityRecord.class)) {
            // The reported name is not the Java class name: ActivityRecord becomes
            // "EquipmentItemRealm" and CodeLabelRecord becomes "EquipmentDisplayRealm". Renaming a
            // Java class therefore leaves these strings as they are.
            return "EquipmentItemRealm";
        } else if (clazz.equals(CodeLabelRecord.class)) {
            return "EquipmentDisplayRealm";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The thread's object context is filled before checkClass and before the constructor,
            // so the row, column info and field settings are already in place while construction
            // runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);
            if (clazz.equals(ActivityRecord.class)) {
                return clazz.cast(new h0_2());
            } else if (clazz.equals(CodeLabelRecord.class)) {
                return clazz.cast(new f0_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // This runs whether construction returns or throws, including when checkClass rejects
            // the class, so a later instance on this thread does not inherit this row.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either a generated RealmProxy or a RealmObject
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ActivityRecord.class)) {
            // The column info comes from the realm's current schema and is cast to the paired
            // class's nested a_2 type before being passed on with the object, update flag, cache
            // and import flags.
            return clazz.cast(h0_2.V0(realm, (h0_2.a_2) realm.getSchema().getColumnInfo(ActivityRecord.class), (ActivityRecord) obj, update, cache, flags));
        } else if (clazz.equals(CodeLabelRecord.class)) {
            return clazz.cast(f0_2.s0(realm, (f0_2.a_2) realm.getSchema().getColumnInfo(CodeLabelRecord.class), (CodeLabelRecord) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    // Writes the first object on its own, then the rest in bulk through the same proxy.
    @Override
    public void i(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The single write and the bulk write share one cache, sized to the collection. An empty
        // collection skips both and writes nothing.
        final Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // This cast is correct because obj is either a generated RealmProxy or a RealmObject
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            if (clazz.equals(ActivityRecord.class)) {
                h0_2.Z0(realm, (ActivityRecord) object, cache);
            } else if (clazz.equals(CodeLabelRecord.class)) {
                f0_2.w0(realm, (CodeLabelRecord) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // Only the first object decides the class, and every later object goes to the bulk
            // method chosen for it. A one-element collection makes no bulk call.
            if (iterator.hasNext()) {
                if (clazz.equals(ActivityRecord.class)) {
                    h0_2.a1(realm, iterator, cache);
                } else if (clazz.equals(CodeLabelRecord.class)) {
                    f0_2.x0(realm, iterator, cache);
                } else {
                    // An unknown class never gets here, because the first chain has already thrown
                    // for the same class.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
