/*
 * Dispatches Realm mediator calls for ten training model classes to a paired class for each, using
 * one equals-based chain per operation. The operations are schema info, column info, reported
 * schema name, instance creation, copy-or-update and the two-stage bulk write in i. The ten
 * classes appear in eight separate lists: the static set, the schema map, and the chains in
 * createColumnInfo, getSimpleClassNameImpl, newInstance, copyOrUpdate and both parts of i. Those
 * lists must stay in agreement, each with the paired class's own method name. The only shared
 * state is MODEL_CLASSES, created once at class load. Any unmatched class ends in the exception
 * from getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import app.training.model.ActivityStatusEntity;
import app.training.model.ErrorLogEntity;
import app.training.model.ExerciseEntity;
import app.training.model.ExerciseListEntity;
import app.training.model.MeasurementEntity;
import app.training.model.ResultEntity;
import app.training.model.SequenceEntity;
import app.training.model.TrainingPayloadEntity;
import app.training.model.UserProfileEntity;
import app.training.model.ValueBlobEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class WorkoutEngineModulesRealmMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Sized for the ten classes added below and made unmodifiable at the end. getModelClasses
        // returns this same instance on every call, so it must not be writable.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(10);
        modelClasses.add(TrainingPayloadEntity.class);
        modelClasses.add(ExerciseEntity.class);
        modelClasses.add(SequenceEntity.class);
        modelClasses.add(ExerciseListEntity.class);
        modelClasses.add(ActivityStatusEntity.class);
        modelClasses.add(UserProfileEntity.class);
        modelClasses.add(ValueBlobEntity.class);
        modelClasses.add(ErrorLogEntity.class);
        modelClasses.add(MeasurementEntity.class);
        modelClasses.add(ResultEntity.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Builds a new ten-entry map on each call, keyed exactly like MODEL_CLASSES. The static
        // method differs per paired class: R0 on z0_2, L0 on b1_2, r0 on j1_2 and f1_2, D0 on x0_2
        // and l1_2, and so on.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(10);
        infoMap.put(TrainingPayloadEntity.class, z0_2.R0());
        infoMap.put(ExerciseEntity.class, b1_2.L0());
        infoMap.put(SequenceEntity.class, j1_2.r0());
        infoMap.put(ExerciseListEntity.class, f1_2.r0());
        infoMap.put(ActivityStatusEntity.class, x0_2.D0());
        infoMap.put(UserProfileEntity.class, l1_2.D0());
        infoMap.put(ValueBlobEntity.class, n1_2.x0());
        infoMap.put(ErrorLogEntity.class, p1_2.w0());
        infoMap.put(MeasurementEntity.class, d1_2.J0());
        infoMap.put(ResultEntity.class, h1_2.z0());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check comes first. A class that passes it but is not one of the ten still
        // ends in the throw at the bottom of the chain.
        checkClass(clazz);

        // Every branch passes the same schemaInfo to its paired class's factory. The order of the
        // branches does not affect the result, because each test is an exact class equality.
        if (clazz.equals(TrainingPayloadEntity.class)) {
            return z0_2.P0(schemaInfo);
        } else if (clazz.equals(ExerciseEntity.class)) {
            return b1_2.J0(schemaInfo);
        } else if (clazz.equals(SequenceEntity.class)) {
            return j1_2.p0(schemaInfo);
        } else if (clazz.equals(ExerciseListEntity.class)) {
            return f1_2.p0(schemaInfo);
        } else if (clazz.equals(ActivityStatusEntity.class)) {
            return x0_2.B0(schemaInfo);
        } else if (clazz.equals(UserProfileEntity.class)) {
            return l1_2.B0(schemaInfo);
        } else if (clazz.equals(ValueBlobEntity.class)) {
            return n1_2.v0(schemaInfo);
        } else if (clazz.equals(ErrorLogEntity.class)) {
            return p1_2.u0(schemaInfo);
        } else if (clazz.equals(MeasurementEntity.class)) {
            return d1_2.H0(schemaInfo);
        } else if (clazz.equals(ResultEntity.class)) {
            return h1_2.x0(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Most reported names differ from the Java names: TrainingPayloadEntity is
        // "CurrentWorkoutSessionRealm", SequenceEntity is "RealmInt" and ExerciseListEntity is
        // "EquipmentTagRealm". Renaming a Java class leaves its string here unchanged, and editing
        // a string changes only the name reported for that class.
        if (clazz.equals(TrainingPayloadEntity.class)) {
            return "CurrentWorkoutSessionRealm";
        } else if (clazz.equals(ExerciseEntity.class)) {
            return "DisplayWorkoutRealm";
        } else if (clazz.equals(SequenceEntity.class)) {
            return "RealmInt";
        } else if (clazz.equals(ExerciseListEntity.class)) {
            return "EquipmentTagRealm";
        } else if (clazz.equals(ActivityStatusEntity.class)) {
            return "CurrentWorkoutSessionExerciseRealm";
        } else if (clazz.equals(UserProfileEntity.class)) {
            return "SimpleTargetRealm";
        } else if (clazz.equals(ValueBlobEntity.class)) {
            return "UserTrainingProgramDetailsRealm";
        } else if (clazz.equals(ErrorLogEntity.class)) {
            return "WorkoutSessionDoneRealm";
        } else if (clazz.equals(MeasurementEntity.class)) {
            return "DisplayWorkoutSyncRealm";
        } else if (clazz.equals(ResultEntity.class)) {
            return "PhysicalActivityItemRealm";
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
            // The thread-bound object context receives the realm, row, column info, default-value
            // flag and excluded fields before checkClass and before the constructor, so they are
            // in place during construction.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);
            // Each branch constructs the paired class and casts it to the requested class. For
            // example, a request for ExerciseEntity yields a new b1_2 returned as ExerciseEntity.
            if (clazz.equals(TrainingPayloadEntity.class)) {
                return clazz.cast(new z0_2());
            } else if (clazz.equals(ExerciseEntity.class)) {
                return clazz.cast(new b1_2());
            } else if (clazz.equals(SequenceEntity.class)) {
                return clazz.cast(new j1_2());
            } else if (clazz.equals(ExerciseListEntity.class)) {
                return clazz.cast(new f1_2());
            } else if (clazz.equals(ActivityStatusEntity.class)) {
                return clazz.cast(new x0_2());
            } else if (clazz.equals(UserProfileEntity.class)) {
                return clazz.cast(new l1_2());
            } else if (clazz.equals(ValueBlobEntity.class)) {
                return clazz.cast(new n1_2());
            } else if (clazz.equals(ErrorLogEntity.class)) {
                return clazz.cast(new p1_2());
            } else if (clazz.equals(MeasurementEntity.class)) {
                return clazz.cast(new d1_2());
            } else if (clazz.equals(ResultEntity.class)) {
                return clazz.cast(new h1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The finally clears the context on return and also on any exception from checkClass
            // or a constructor. Without it, the next object created on this thread would start
            // with this call's row and settings.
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

        // There is no checkClass call here. The class comes from the object itself, either a
        // proxy's superclass or the object's own class, and anything outside the ten falls through
        // to the throw.
        if (clazz.equals(TrainingPayloadEntity.class)) {
            // The realm's current schema supplies the column info, which is cast to the paired
            // class's nested a_2 type. The object is cast to its model class, and the update flag,
            // cache and import flags are passed through unchanged. The returned object is cast
            // back to the caller's class.
            return clazz.cast(z0_2.O0(realm, (z0_2.a_2) realm.getSchema().getColumnInfo(TrainingPayloadEntity.class), (TrainingPayloadEntity) obj, update, cache, flags));
        } else if (clazz.equals(ExerciseEntity.class)) {
            return clazz.cast(b1_2.I0(realm, (b1_2.a_2) realm.getSchema().getColumnInfo(ExerciseEntity.class), (ExerciseEntity) obj, update, cache, flags));
        } else if (clazz.equals(SequenceEntity.class)) {
            return clazz.cast(j1_2.o0(realm, (j1_2.a_2) realm.getSchema().getColumnInfo(SequenceEntity.class), (SequenceEntity) obj, update, cache, flags));
        } else if (clazz.equals(ExerciseListEntity.class)) {
            return clazz.cast(f1_2.o0(realm, (f1_2.a_2) realm.getSchema().getColumnInfo(ExerciseListEntity.class), (ExerciseListEntity) obj, update, cache, flags));
        } else if (clazz.equals(ActivityStatusEntity.class)) {
            return clazz.cast(x0_2.A0(realm, (x0_2.a_2) realm.getSchema().getColumnInfo(ActivityStatusEntity.class), (ActivityStatusEntity) obj, update, cache, flags));
        } else if (clazz.equals(UserProfileEntity.class)) {
            return clazz.cast(l1_2.A0(realm, (l1_2.a_2) realm.getSchema().getColumnInfo(UserProfileEntity.class), (UserProfileEntity) obj, update, cache, flags));
        } else if (clazz.equals(ValueBlobEntity.class)) {
            return clazz.cast(n1_2.u0(realm, (n1_2.a_2) realm.getSchema().getColumnInfo(ValueBlobEntity.class), (ValueBlobEntity) obj, update, cache, flags));
        } else if (clazz.equals(ErrorLogEntity.class)) {
            return clazz.cast(p1_2.t0(realm, (p1_2.a_2) realm.getSchema().getColumnInfo(ErrorLogEntity.class), (ErrorLogEntity) obj, update, cache, flags));
        } else if (clazz.equals(MeasurementEntity.class)) {
            return clazz.cast(d1_2.G0(realm, (d1_2.a_2) realm.getSchema().getColumnInfo(MeasurementEntity.class), (MeasurementEntity) obj, update, cache, flags));
        } else if (clazz.equals(ResultEntity.class)) {
            return clazz.cast(h1_2.w0(realm, (h1_2.a_2) realm.getSchema().getColumnInfo(ResultEntity.class), (ResultEntity) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    // Writes the first object on its own, then the rest in bulk through the same proxy.
    @Override
    public void i(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache, sized to the whole collection, is used by both the single write and the bulk
        // write. Entries made for the first object are therefore visible to the rest. An empty
        // collection skips the if below and writes nothing.
        final Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // This cast is correct because obj is either a generated RealmProxy or a RealmObject
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            // Only the first object's class picks the branch, for example MeasurementEntity goes
            // to d1_2.K0. That same class then selects the bulk method, so the later objects are
            // never checked one by one here.
            if (clazz.equals(TrainingPayloadEntity.class)) {
                z0_2.S0(realm, (TrainingPayloadEntity) object, cache);
            } else if (clazz.equals(ExerciseEntity.class)) {
                b1_2.M0(realm, (ExerciseEntity) object, cache);
            } else if (clazz.equals(SequenceEntity.class)) {
                j1_2.s0(realm, (SequenceEntity) object, cache);
            } else if (clazz.equals(ExerciseListEntity.class)) {
                f1_2.s0(realm, (ExerciseListEntity) object, cache);
            } else if (clazz.equals(ActivityStatusEntity.class)) {
                x0_2.E0(realm, (ActivityStatusEntity) object, cache);
            } else if (clazz.equals(UserProfileEntity.class)) {
                l1_2.E0(realm, (UserProfileEntity) object, cache);
            } else if (clazz.equals(ValueBlobEntity.class)) {
                n1_2.y0(realm, (ValueBlobEntity) object, cache);
            } else if (clazz.equals(ErrorLogEntity.class)) {
                p1_2.x0(realm, (ErrorLogEntity) object, cache);
            } else if (clazz.equals(MeasurementEntity.class)) {
                d1_2.K0(realm, (MeasurementEntity) object, cache);
            } else if (clazz.equals(ResultEntity.class)) {
                h1_2.A0(realm, (ResultEntity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // The iterator has already yielded the first object, so the bulk call receives only
            // the remaining ones. A collection of one skips this block.
            if (iterator.hasNext()) {
                if (clazz.equals(TrainingPayloadEntity.class)) {
                    z0_2.T0(realm, iterator, cache);
                } else if (clazz.equals(ExerciseEntity.class)) {
                    b1_2.N0(realm, iterator, cache);
                } else if (clazz.equals(SequenceEntity.class)) {
                    j1_2.t0(realm, iterator, cache);
                } else if (clazz.equals(ExerciseListEntity.class)) {
                    f1_2.t0(realm, iterator, cache);
                } else if (clazz.equals(ActivityStatusEntity.class)) {
                    x0_2.F0(realm, iterator, cache);
                } else if (clazz.equals(UserProfileEntity.class)) {
                    l1_2.F0(realm, iterator, cache);
                } else if (clazz.equals(ValueBlobEntity.class)) {
                    n1_2.z0(realm, iterator, cache);
                } else if (clazz.equals(ErrorLogEntity.class)) {
                    p1_2.y0(realm, iterator, cache);
                } else if (clazz.equals(MeasurementEntity.class)) {
                    d1_2.L0(realm, iterator, cache);
                } else if (clazz.equals(ResultEntity.class)) {
                    h1_2.B0(realm, iterator, cache);
                } else {
                    // An unknown class cannot arrive here, because the first chain has already
                    // thrown for the same class.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns true on every call, with no condition or state involved.
        return true;
    }
}
