/*
 * Routes Realm mediator requests for seven profile model classes to the class paired with each,
 * always using the same chain of class equality checks. Schema info, column info, the reported
 * schema name, new instances, copy-or-update and the bulk write in i each repeat that chain in
 * their own place. Adding or removing a model means changing every chain plus the static set,
 * keeping the paired static method for each call. The only shared state is the unmodifiable
 * MODEL_CLASSES set, built once when the class loads. A class that matches no branch ends in the
 * exception from getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import profile.RealmActivityRecord;
import profile.RealmCounterRecord;
import profile.RealmDailyOverview;
import profile.RealmDataPoint;
import profile.RealmInteger;
import profile.RealmLogbookItem;
import profile.RealmMeasurement;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class TgUserProfileModulesRealmMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of seven matches the number of added classes. The set is wrapped as
        // unmodifiable so the instance handed out by getModelClasses cannot be altered.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(7);
        modelClasses.add(RealmInteger.class);
        modelClasses.add(RealmCounterRecord.class);
        modelClasses.add(RealmLogbookItem.class);
        modelClasses.add(RealmDailyOverview.class);
        modelClasses.add(RealmActivityRecord.class);
        modelClasses.add(RealmDataPoint.class);
        modelClasses.add(RealmMeasurement.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is returned on each call, with the same seven keys as MODEL_CLASSES. The
        // method name differs per paired class, for example s0 on t0_2 but G0 on r0_2 and E0 on
        // l0_2, so each entry must call its own class's method.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(7);
        infoMap.put(RealmInteger.class, t0_2.s0());
        infoMap.put(RealmCounterRecord.class, v0_2.v0());
        infoMap.put(RealmLogbookItem.class, r0_2.G0());
        infoMap.put(RealmDailyOverview.class, j0_2.v0());
        infoMap.put(RealmActivityRecord.class, p0_2.v0());
        infoMap.put(RealmDataPoint.class, l0_2.E0());
        infoMap.put(RealmMeasurement.class, n0_2.A0());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs first. A class that passes it but matches none of the seven
        // branches still reaches the throw at the end.
        checkClass(clazz);

        // Each branch calls the column-info factory of its paired class with the same schemaInfo.
        // The factory name varies (q0, t0, E0, C0, y0), so copying one branch to another class
        // needs the matching name.
        if (clazz.equals(RealmInteger.class)) {
            return t0_2.q0(schemaInfo);
        } else if (clazz.equals(RealmCounterRecord.class)) {
            return v0_2.t0(schemaInfo);
        } else if (clazz.equals(RealmLogbookItem.class)) {
            return r0_2.E0(schemaInfo);
        } else if (clazz.equals(RealmDailyOverview.class)) {
            return j0_2.t0(schemaInfo);
        } else if (clazz.equals(RealmActivityRecord.class)) {
            return p0_2.t0(schemaInfo);
        } else if (clazz.equals(RealmDataPoint.class)) {
            return l0_2.C0(schemaInfo);
        } else if (clazz.equals(RealmMeasurement.class)) {
            return n0_2.y0(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Only RealmInteger keeps its Java name. The rest are reported under other strings:
        // RealmCounterRecord as "TimeZoneRealm", RealmActivityRecord as "LanguageRealm" and
        // RealmMeasurement as "FacilityItemRealm". Changing a string changes the name this
        // mediator reports for that class.
        if (clazz.equals(RealmInteger.class)) {
            return "RealmInteger";
        } else if (clazz.equals(RealmCounterRecord.class)) {
            return "TimeZoneRealm";
        } else if (clazz.equals(RealmLogbookItem.class)) {
            return "LogBookItemRealm";
        } else if (clazz.equals(RealmDailyOverview.class)) {
            return "DailyActivityOverviewRealm";
        } else if (clazz.equals(RealmActivityRecord.class)) {
            return "LanguageRealm";
        } else if (clazz.equals(RealmDataPoint.class)) {
            return "DayPointRealm";
        } else if (clazz.equals(RealmMeasurement.class)) {
            return "FacilityItemRealm";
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
            // The thread's object context is set before checkClass and before any constructor, so
            // the row, column info, default-value flag and excluded fields are present while the
            // paired object is built.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);
            if (clazz.equals(RealmInteger.class)) {
                return clazz.cast(new t0_2());
            } else if (clazz.equals(RealmCounterRecord.class)) {
                return clazz.cast(new v0_2());
            } else if (clazz.equals(RealmLogbookItem.class)) {
                return clazz.cast(new r0_2());
            } else if (clazz.equals(RealmDailyOverview.class)) {
                return clazz.cast(new j0_2());
            } else if (clazz.equals(RealmActivityRecord.class)) {
                return clazz.cast(new p0_2());
            } else if (clazz.equals(RealmDataPoint.class)) {
                return clazz.cast(new l0_2());
            } else if (clazz.equals(RealmMeasurement.class)) {
                return clazz.cast(new n0_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // This clears the context on every exit, whether by return or by an exception from
            // checkClass or a constructor, so the next object built on this thread starts without
            // this row.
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

        // No checkClass call is made here. The class comes from the object: a proxy reports its
        // superclass and a plain model its own class, and anything outside the seven falls to the
        // throw.
        if (clazz.equals(RealmInteger.class)) {
            // Each branch reads the current column info from the realm's schema, casts it to the
            // paired class's nested a_2 type, and passes it on with the object, update flag, cache
            // and flags. The result is cast back to the caller's class.
            return clazz.cast(t0_2.p0(realm, (t0_2.a_2) realm.getSchema().getColumnInfo(RealmInteger.class), (RealmInteger) obj, update, cache, flags));
        } else if (clazz.equals(RealmCounterRecord.class)) {
            return clazz.cast(v0_2.s0(realm, (v0_2.a_2) realm.getSchema().getColumnInfo(RealmCounterRecord.class), (RealmCounterRecord) obj, update, cache, flags));
        } else if (clazz.equals(RealmLogbookItem.class)) {
            return clazz.cast(r0_2.D0(realm, (r0_2.a_2) realm.getSchema().getColumnInfo(RealmLogbookItem.class), (RealmLogbookItem) obj, update, cache, flags));
        } else if (clazz.equals(RealmDailyOverview.class)) {
            return clazz.cast(j0_2.s0(realm, (j0_2.a_2) realm.getSchema().getColumnInfo(RealmDailyOverview.class), (RealmDailyOverview) obj, update, cache, flags));
        } else if (clazz.equals(RealmActivityRecord.class)) {
            return clazz.cast(p0_2.s0(realm, (p0_2.a_2) realm.getSchema().getColumnInfo(RealmActivityRecord.class), (RealmActivityRecord) obj, update, cache, flags));
        } else if (clazz.equals(RealmDataPoint.class)) {
            return clazz.cast(l0_2.B0(realm, (l0_2.a_2) realm.getSchema().getColumnInfo(RealmDataPoint.class), (RealmDataPoint) obj, update, cache, flags));
        } else if (clazz.equals(RealmMeasurement.class)) {
            return clazz.cast(n0_2.x0(realm, (n0_2.a_2) realm.getSchema().getColumnInfo(RealmMeasurement.class), (RealmMeasurement) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    // Writes the first object on its own, then the rest in bulk through the same proxy.
    @Override
    public void i(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is sized to the whole collection and shared by the single write and the bulk
        // write that follows. An empty collection leaves the if below unentered, so nothing is
        // written.
        final Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // This cast is correct because obj is either a generated RealmProxy or a RealmObject
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            // The first object alone picks the branch, for example RealmLogbookItem goes to
            // r0_2.H0. That choice is kept for the rest of the collection.
            if (clazz.equals(RealmInteger.class)) {
                t0_2.t0(realm, (RealmInteger) object, cache);
            } else if (clazz.equals(RealmCounterRecord.class)) {
                v0_2.w0(realm, (RealmCounterRecord) object, cache);
            } else if (clazz.equals(RealmLogbookItem.class)) {
                r0_2.H0(realm, (RealmLogbookItem) object, cache);
            } else if (clazz.equals(RealmDailyOverview.class)) {
                j0_2.w0(realm, (RealmDailyOverview) object, cache);
            } else if (clazz.equals(RealmActivityRecord.class)) {
                p0_2.w0(realm, (RealmActivityRecord) object, cache);
            } else if (clazz.equals(RealmDataPoint.class)) {
                l0_2.F0(realm, (RealmDataPoint) object, cache);
            } else if (clazz.equals(RealmMeasurement.class)) {
                n0_2.B0(realm, (RealmMeasurement) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // The iterator is already past the first object, so the bulk method receives only the
            // remaining ones. With one object this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(RealmInteger.class)) {
                    t0_2.u0(realm, iterator, cache);
                } else if (clazz.equals(RealmCounterRecord.class)) {
                    v0_2.x0(realm, iterator, cache);
                } else if (clazz.equals(RealmLogbookItem.class)) {
                    r0_2.I0(realm, iterator, cache);
                } else if (clazz.equals(RealmDailyOverview.class)) {
                    j0_2.x0(realm, iterator, cache);
                } else if (clazz.equals(RealmActivityRecord.class)) {
                    p0_2.x0(realm, iterator, cache);
                } else if (clazz.equals(RealmDataPoint.class)) {
                    l0_2.G0(realm, iterator, cache);
                } else if (clazz.equals(RealmMeasurement.class)) {
                    n0_2.C0(realm, iterator, cache);
                } else {
                    // An unknown class never arrives here, since the first chain already threw for
                    // the same class.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns true unconditionally, with no state consulted.
        return true;
    }
}
