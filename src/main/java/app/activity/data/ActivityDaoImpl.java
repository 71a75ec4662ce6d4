/*
 * Stores and reads activity data in a local SQLite database through Room: day-partitioned Activity
 * rows, outdoor-session headers with their GPS and heart-rate points, heart-rate zone rows, and
 * single tracking-activity records. The constructor builds one insertion adapter per table and one
 * reusable delete statement. All of them run against the same RoomDatabase and share one
 * ActivityConverters instance, which turns dates, enums, lists and maps into column values and
 * back. Each write is a suspending call through CoroutinesRoom.execute that opens its own
 * transaction, so a batch commits whole or rolls back whole. Each read binds arguments to a pooled
 * RoomSQLiteQuery, looks up columns by name, rebuilds objects field by field, and closes the
 * cursor and releases the query in a finally block. The range read and both replace operations
 * wrap the superclass implementations in RoomDatabaseKt.withTransaction.
 */
package app.activity.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.sdk.android.common.model.ActivityDay;
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategorySource;
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes;
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes;
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityTypes;
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity;

import activity.HrPoint;
import activity.HrZone;
import activity.OutdoorActivity;
import activity.GpsPoint;
import activity.TrackingActivity;

import physical.PhysicalProperty;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements the abstract suspending methods of ActivityRepository against Room. Every override
 * returns Object and takes a Continuation, as Kotlin suspend functions do when called from Java:
 * the value is either the finished result or a suspension marker, and the real result arrives
 * through the continuation.
 */
public final class ActivityDaoImpl extends ActivityRepository {

    /**
     * The single database that every adapter, shared statement, query and transaction in this
     * class uses; beginTransaction and endTransaction calls below act on this instance.
     */
    private final RoomDatabase database;

    /**
     * One converter instance shared by the six insertion adapters and by every read. Each
     * write-side method has a read-side partner on this same object, e.g. dateToTimestamp on
     * insert and timestampToDate on query, so the pair must stay inverse for stored values to
     * round-trip.
     */
    private final ActivityConverters converters = new ActivityConverters();

    /**
     * One adapter per table. Each holds an INSERT OR REPLACE statement and the bind code that
     * copies an object's fields onto that statement's numbered placeholders; the Activity adapter
     * here serves insertActivities.
     */
    private final EntityInsertionAdapter<Activity> activityInsertion;
    /**
     * Serves insertGpsPoints, writing rows of the OutdoorGpsPoint table.
     */
    private final EntityInsertionAdapter<GpsPoint> gpsPointInsertion;
    /**
     * Serves insertHeartRatePoints, writing rows of the OutdoorHrPoint table.
     */
    private final EntityInsertionAdapter<HrPoint> hrPointInsertion;
    /**
     * Serves insertZones, writing rows of the HrZone table.
     */
    private final EntityInsertionAdapter<HrZone> hrZoneInsertion;
    /**
     * Serves insertGpsActivity, writing the single header row of an outdoor session.
     */
    private final EntityInsertionAdapter<OutdoorActivity> outdoorActivityInsertion;
    /**
     * Serves insertPerformedActivity, writing one 32-column TrackingActivity row.
     */
    private final EntityInsertionAdapter<TrackingActivity> trackingActivityInsertion;

    /**
     * Compiled DELETE keyed on partitionDate. A caller must acquire it, bind its one argument,
     * execute it and release it, in that order, as deleteActivities does.
     */
    private final SharedSQLiteStatement deleteActivityStatement;

    /**
     * Reports that no type converters have to be supplied from outside; the converters this class
     * needs come from the ActivityConverters instance it creates itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds the adapters and the delete statement but runs no SQL itself; each statement is
     * compiled only when first used by an insert or acquire.
     */
    public ActivityDaoImpl(RoomDatabase database) {
        this.database = database;

        // Writes Activity rows. Because of OR REPLACE, a row that clashes on a unique or primary
        // key with an existing row replaces it instead of making the insert fail.
        this.activityInsertion = new EntityInsertionAdapter<Activity>(database) {
            @Override
            protected String createQuery() {
                // Thirteen columns and thirteen placeholders. The column order here fixes the
                // index every bind call below must use: id is 1 and analyticsId is 13, so a new
                // column appended last would be bound at 14.
                return "INSERT OR REPLACE INTO `Activity` (" +
                        "`id`,`idCr`,`position`,`partitionDate`,`performedOn`,`type`," +
                        "`name`,`description`,`pictureUrl`,`squaredPictureUrl`," +
                        "`stripedPictureUrl`,`physicalProperty`,`analyticsId`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Activity value) {
                // bindString rejects null, so each nullable reference field binds an explicit NULL
                // first; this null-or-bind pattern repeats for every nullable column in all the
                // adapters.
                if (value.getId() == null) statement.bindNull(1);
                else statement.bindString(1, value.getId());

                // idCr and position are nullable numbers widened to long for bindLong; e.g. a
                // position of 3 is bound as the long 3, and a null position stores NULL.
                if (value.getIdCr() == null) statement.bindNull(2);
                else statement.bindLong(2, (long) value.getIdCr());

                if (value.getPosition() == null) statement.bindNull(3);
                else statement.bindLong(3, (long) value.getPosition());

                // partitionDate is a primitive int and is always bound. It is the value the delete
                // statement and getActivities filter on, and getActivities reads it back without a
                // NULL check.
                statement.bindLong(4, (long) value.getPartitionDate());

                // The Date goes through the converter to a Long. A null Date, or any date the
                // converter maps to null, is stored as NULL, and the read side hands that NULL to
                // timestampToDate as a null Long.
                Long performedOnTs = converters.dateToTimestamp(value.getPerformedOn());
                if (performedOnTs == null) statement.bindNull(5);
                else statement.bindLong(5, performedOnTs);

                // The type enum is stored as the converter's string form and rebuilt on read with
                // stringToActivityType; the two methods must agree on that form.
                String typeStr = converters.activityTypeToString(value.getType());
                if (typeStr == null) statement.bindNull(6);
                else statement.bindString(6, typeStr);

                if (value.getName() == null) statement.bindNull(7);
                else statement.bindString(7, value.getName());

                if (value.getDescription() == null) statement.bindNull(8);
                else statement.bindString(8, value.getDescription());

                if (value.getPictureUrl() == null) statement.bindNull(9);
                else statement.bindString(9, value.getPictureUrl());

                if (value.getSquaredPictureUrl() == null) statement.bindNull(10);
                else statement.bindString(10, value.getSquaredPictureUrl());

                if (value.getStripedPictureUrl() == null) statement.bindNull(11);
                else statement.bindString(11, value.getStripedPictureUrl());

                // The whole physical-properties list becomes one text column; getActivities and
                // getActivity reverse it with stringToPhysicalProperties.
                String propsStr = converters.physicalPropertiesToString(
                        value.getPhysicalProperties());
                if (propsStr == null) statement.bindNull(12);
                else statement.bindString(12, propsStr);

                if (value.getAnalyticsId() == null) statement.bindNull(13);
                else statement.bindString(13, value.getAnalyticsId());
            }
        };

        // Writes the header of an outdoor session. Its GPS and heart-rate points go to separate
        // tables through their own adapters, and the reads match the header's id against the
        // points' activityId column.
        this.outdoorActivityInsertion = new EntityInsertionAdapter<OutdoorActivity>(database) {
            @Override
            protected String createQuery() {
                // Five columns bound at indices 1 to 5 in this order; cyclingActivity is last.
                return "INSERT OR REPLACE INTO `OutdoorActivity` (" +
                        "`id`,`name`,`performedDate`,`physicalProperty`,`cyclingActivity`" +
                        ") VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, OutdoorActivity value) {
                if (value.getId() == null) statement.bindNull(1);
                else statement.bindString(1, value.getId());

                if (value.getName() == null) statement.bindNull(2);
                else statement.bindString(2, value.getName());

                // Same date handling as the Activity table: a null performedDate is stored as
                // NULL.
                Long dateTs = converters.dateToTimestamp(value.getPerformedDate());
                if (dateTs == null) statement.bindNull(3);
                else statement.bindLong(3, dateTs);

                String propsStr = converters.physicalPropertiesToString(
                        value.getPhysicalProperty());
                if (propsStr == null) statement.bindNull(4);
                else statement.bindString(4, propsStr);

                // A primitive boolean, so there is no NULL case: true is stored as 1 and false as
                // 0. getGpsActivity turns any nonzero integer back into true.
                statement.bindLong(5, value.getCyclingActivity() ? 1 : 0);
            }
        };

        // Writes individual GPS samples. Each row carries its own id plus the activityId that
        // getGpsPoints filters on.
        this.gpsPointInsertion = new EntityInsertionAdapter<GpsPoint>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `OutdoorGpsPoint` " +
                        "(`id`,`activityId`,`timestamp`,`latitude`,`longitude`,`altitude`,`distance`) " +
                        "VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GpsPoint value) {
                // The two string keys are the only nullable fields; a point with a null activityId
                // is stored, but no query below matches it, since activityId = ? never matches a
                // NULL column.
                if (value.getId() == null) statement.bindNull(1);
                else statement.bindString(1, value.getId());

                if (value.getActivityId() == null) statement.bindNull(2);
                else statement.bindString(2, value.getActivityId());

                // The timestamp and all four coordinates are primitives and are always bound.
                // Latitude, longitude, altitude and distance are stored as REAL and read back with
                // getDouble.
                statement.bindLong(3, value.getTimestamp());
                statement.bindDouble(4, value.getLatitude());
                statement.bindDouble(5, value.getLongitude());
                statement.bindDouble(6, value.getAltitude());
                statement.bindDouble(7, value.getDistance());
            }
        };

        // Writes heart-rate samples for an outdoor session, keyed by their own id and grouped by
        // activityId.
        this.hrPointInsertion = new EntityInsertionAdapter<HrPoint>(database) {
            @Override
            protected String createQuery() {
                // Every column name is backtick-quoted; for `index` this is required, because
                // INDEX is an SQL keyword.
                return "INSERT OR REPLACE INTO `OutdoorHrPoint` " +
                        "(`id`,`activityId`,`heartRate`,`index`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HrPoint value) {
                if (value.getId() == null) statement.bindNull(1);
                else statement.bindString(1, value.getId());

                if (value.getActivityId() == null) statement.bindNull(2);
                else statement.bindString(2, value.getActivityId());

                // heartRate and index are ints widened to long for bindLong. getHeartRatePoints
                // reads them back with getInt and no NULL check.
                statement.bindLong(3, (long) value.getHeartRate());
                statement.bindLong(4, (long) value.getIndex());
            }
        };

        this.hrZoneInsertion = new EntityInsertionAdapter<HrZone>(database) {
            // Seven columns, bound below at indices 1 to 7 in the order listed.
            @Override
            protected String createQuery() {
                // The table is `HrZone` although the entity class is HrZone. zoneName and
                // zoneColor map to the columns `name` and `color`.
                return "INSERT OR REPLACE INTO `HrZone` " +
                        "(`id`,`activityId`,`secondsInZone`,`name`,`color`,`upperBound`,`lowerBound`) " +
                        "VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HrZone value) {
                // Rows are keyed by id and grouped by activityId, which getZones filters on.
                if (value.getId() == null) statement.bindNull(1);
                else statement.bindString(1, value.getId());

                if (value.getActivityId() == null) statement.bindNull(2);
                else statement.bindString(2, value.getActivityId());

                // secondsInZone and both bounds are primitive doubles bound as REAL. getZones
                // reads them back with getDouble and no NULL check.
                statement.bindDouble(3, value.getSecondsInZone());

                if (value.getName() == null) statement.bindNull(4);
                else statement.bindString(4, value.getName());

                if (value.getColor() == null) statement.bindNull(5);
                else statement.bindString(5, value.getColor());

                statement.bindDouble(6, value.getUpperBound());
                statement.bindDouble(7, value.getLowerBound());
            }
        };

        // Writes one performed activity. Several of its 32 columns hold structured values such as
        // maps, lists, samples, zones and laps, each flattened to text by a converter.
        this.trackingActivityInsertion = new EntityInsertionAdapter<TrackingActivity>(database) {
            @Override
            protected String createQuery() {
                // Thirty-two columns and thirty-two placeholders. The bind calls below use indices
                // 1 to 32 in exactly this order; e.g. performedDate is the 28th column and is
                // bound at index 28, and isFromWellnessSystem is the 32nd.
                return "INSERT OR REPLACE INTO `TrackingActivity` (" +
                        "`idCr`,`position`,`equipmentName`,`move`,`calories`," +
                        "`performedPhysicalActivityId`,`isWorkoutResult`,`lastUpdate`," +
                        "`extData`,`readOnly`,`userComment`," +
                        "`postMessage`,`multimediaUrl`," +
                        "`physicalProperties`,`path`,`polyLine`,`hrSamples`," +
                        "`hrZones`,`powerZones`,`laps`," +
                        "`physicalActivityId`,`trackingActivityType`,`activityCategory`,`distanceType`," +
                        "`name`,`pictureUrl`,`thumbPictureUrl`,`performedDate`," +
                        "`duration`,`distance`,`mwKeyPrecision`,`isFromWellnessSystem`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TrackingActivity value) {
                // In this table idCr is bound as text with bindString, whereas the Activity table
                // binds its idCr column as a number.
                if (value.getIdCr() == null) statement.bindNull(1);
                else statement.bindString(1, value.getIdCr());

                if (value.getPosition() == null) statement.bindNull(2);
                else statement.bindLong(2, (long) value.getPosition());

                if (value.getEquipmentName() == null) statement.bindNull(3);
                else statement.bindString(3, value.getEquipmentName());

                // move and calories are nullable integers widened to long; null stores NULL.
                if (value.getMove() == null) statement.bindNull(4);
                else statement.bindLong(4, (long) value.getMove());

                if (value.getCalories() == null) statement.bindNull(5);
                else statement.bindLong(5, (long) value.getCalories());

                // performedPhysicalActivityId is one of the two keys getPerformedActivity matches
                // on, the other being performedDate.
                if (value.getPerformedPhysicalActivityId() == null) statement.bindNull(6);
                else statement.bindString(6, value.getPerformedPhysicalActivityId());

                // A nullable Boolean has three stored states: null binds NULL, true binds 1 and
                // false binds 0. The read side maps NULL back to null and any nonzero integer to
                // true.
                Integer workoutResultInt = value.isWorkoutResult() == null
                        ? null : (value.isWorkoutResult() ? 1 : 0);
                if (workoutResultInt == null) statement.bindNull(7);
                else statement.bindLong(7, (long) workoutResultInt);

                // lastUpdate is stored as the converter's timestamp; a null Date stores NULL.
                Long lastUpdateTs = converters.dateToTimestamp(value.getLastUpdate());
                if (lastUpdateTs == null) statement.bindNull(8);
                else statement.bindLong(8, lastUpdateTs);

                // The extData map becomes one text column via mapToString. On read, stringToMap
                // rebuilds it.
                String extDataStr = converters.mapToString(value.getExtData());
                if (extDataStr == null) statement.bindNull(9);
                else statement.bindString(9, extDataStr);

                // readOnly uses the same three-state encoding as isWorkoutResult: NULL, 1 or 0.
                Integer readOnlyInt = value.getReadOnly() == null
                        ? null : (value.getReadOnly() ? 1 : 0);
                if (readOnlyInt == null) statement.bindNull(10);
                else statement.bindLong(10, (long) readOnlyInt);

                if (value.getUserComment() == null) statement.bindNull(11);
                else statement.bindString(11, value.getUserComment());

                if (value.getPostMessage() == null) statement.bindNull(12);
                else statement.bindString(12, value.getPostMessage());

                if (value.getMultimediaUrl() == null) statement.bindNull(13);
                else statement.bindString(13, value.getMultimediaUrl());

                // Physical properties go to column 14 as one string, the same conversion the
                // Activity and OutdoorActivity adapters use.
                String propsStr = converters.physicalPropertiesToString(
                        value.getPhysicalProperties());
                if (propsStr == null) statement.bindNull(14);
                else statement.bindString(14, propsStr);

                // The path list is flattened by pathToString; getPerformedActivity rebuilds it as
                // a list of ActivityDay with stringToPath.
                String pathStr = converters.pathToString(value.getPath());
                if (pathStr == null) statement.bindNull(15);
                else statement.bindString(15, pathStr);

                // polyLine is already a string and is stored as given.
                if (value.getPolyLine() == null) statement.bindNull(16);
                else statement.bindString(16, value.getPolyLine());

                // Heart-rate samples are flattened by hrSamplesToString and read back by
                // stringToHrSamples.
                String hrSamplesStr = converters.hrSamplesToString(value.getHrSamples());
                if (hrSamplesStr == null) statement.bindNull(17);
                else statement.bindString(17, hrSamplesStr);

                // Heart-rate zones are embedded in this row as one text column. They are
                // independent of the HrZone table rows that insertZones writes.
                String hrZonesStr = converters.hrZonesToString(value.getHrZones());
                if (hrZonesStr == null) statement.bindNull(18);
                else statement.bindString(18, hrZonesStr);

                // Power zones and laps each become one text column; the read side rebuilds them
                // with stringToPowerZones and stringToLaps.
                String powerZonesStr = converters.powerZonesToString(value.getPowerZones());
                if (powerZonesStr == null) statement.bindNull(19);
                else statement.bindString(19, powerZonesStr);

                String lapsStr = converters.lapsToString(value.getLaps());
                if (lapsStr == null) statement.bindNull(20);
                else statement.bindString(20, lapsStr);

                if (value.getPhysicalActivityId() == null) statement.bindNull(21);
                else statement.bindString(21, value.getPhysicalActivityId());

                // The three enum-like fields, tracking type, category and distance type, each go
                // through their own converter pair, so a stored string must be one the matching
                // stringTo... method understands.
                String trackingActivityTypeStr = converters.trackingActivityTypeToString(
                        value.getTrackingActivityType());
                if (trackingActivityTypeStr == null) statement.bindNull(22);
                else statement.bindString(22, trackingActivityTypeStr);

                String activityCategoryStr = converters.activityCategoryToString(
                        value.getActivityCategory());
                if (activityCategoryStr == null) statement.bindNull(23);
                else statement.bindString(23, activityCategoryStr);

                String distanceTypeStr = converters.distanceTypeToString(value.getDistanceType());
                if (distanceTypeStr == null) statement.bindNull(24);
                else statement.bindString(24, distanceTypeStr);

                if (value.getName() == null) statement.bindNull(25);
                else statement.bindString(25, value.getName());

                if (value.getPictureUrl() == null) statement.bindNull(26);
                else statement.bindString(26, value.getPictureUrl());

                if (value.getThumbPictureUrl() == null) statement.bindNull(27);
                else statement.bindString(27, value.getThumbPictureUrl());

                // This stored number is what getPerformedActivity compares against after
                // converting its own Date argument with the same dateToTimestamp, so both sides
                // must convert to exactly the same value to match.
                Long performedDateTs = converters.dateToTimestamp(value.getPerformedDate());
                if (performedDateTs == null) statement.bindNull(28);
                else statement.bindLong(28, performedDateTs);

                // duration and distance are nullable Integers widened to long; in this table
                // distance is an integer, unlike the double distance of a GPS point.
                if (value.getDuration() == null) statement.bindNull(29);
                else statement.bindLong(29, (long) value.getDuration());

                if (value.getDistance() == null) statement.bindNull(30);
                else statement.bindLong(30, (long) value.getDistance());

                // mwKeyPrecision is a nullable Double, unboxed for bindDouble only after the null
                // check has ruled out null.
                if (value.getMwKeyPrecision() == null) statement.bindNull(31);
                else statement.bindDouble(31, value.getMwKeyPrecision());

                // isFromWellnessSystem uses the three-state NULL, 1 or 0 encoding.
                Integer fromWellnessSystemInt = value.isFromWellnessSystem() == null
                        ? null : (value.isFromWellnessSystem() ? 1 : 0);
                if (fromWellnessSystemInt == null) statement.bindNull(32);
                else statement.bindLong(32, (long) fromWellnessSystemInt);
            }
        };

        // Compiled once and reused. While one caller holds it between acquire and release, another
        // acquire gets a separate statement, so two callers never share bound arguments.
        this.deleteActivityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Activity WHERE partitionDate = ?";
            }
        };
    }

    /**
     * Suspends until every activity in the list has been written. Passing true asks CoroutinesRoom
     * to run the callable as transactional work, and the callable still opens its own transaction
     * so that the whole list commits together.
     */
    @Override
    public Object insertActivities(List<Activity> activities, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction has to begin before any insert so that all rows of the list
                // share it.
                database.beginTransaction();
                try {
                    // insert walks the list and binds each Activity to the same compiled
                    // statement, executing it once per item. An empty list inserts nothing, and
                    // the transaction still commits.
                    activityInsertion.insert(activities);
                    // This call must be the last step inside try. If insert throws, it is skipped
                    // and endTransaction rolls back every row already written from this list; e.g.
                    // a failure on the third of five activities leaves none of the five stored.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs whether or not the insert succeeded; it commits only if
                    // setTransactionSuccessful was reached and otherwise rolls back.
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Writes a list of HrZone rows in one transaction, with the same all-or-nothing behaviour as
     * insertActivities; existing zones with clashing keys are replaced.
     */
    @Override
    public Object insertZones(List<HrZone> zones, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each zone is bound through the HrZone adapter; an exception on any zone
                    // skips the success mark below and undoes the earlier zones of this call.
                    hrZoneInsertion.insert(zones);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Writes only the outdoor-session header. Its GPS and heart-rate points are written separately
     * through insertGpsPoints and insertHeartRatePoints, each in its own transaction.
     */
    @Override
    public Object insertGpsActivity(final OutdoorActivity outdoorActivity,
                                    Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The single-object form of insert binds and executes the statement once; a
                    // clashing key replaces the existing header row.
                    outdoorActivityInsertion.insert(outdoorActivity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Writes a batch of GPS points atomically; a failure partway through leaves none of this batch
     * stored.
     */
    @Override
    public Object insertGpsPoints(final List<GpsPoint> points, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // One compiled INSERT is reused for every point, so a long track costs one
                    // statement compilation, not one per point.
                    gpsPointInsertion.insert(points);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Writes a batch of heart-rate points atomically, in the same pattern as insertGpsPoints.
     */
    @Override
    public Object insertHeartRatePoints(final List<HrPoint> points,
                                        Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // An empty list commits an empty transaction and changes nothing.
                    hrPointInsertion.insert(points);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Writes one TrackingActivity row inside its own transaction; a row with a clashing key is
     * replaced whole, all 32 columns.
     */
    @Override
    public Object insertPerformedActivity(final TrackingActivity performedActivity,
                                          Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Every converter call in the adapter's bind runs here; an exception from any
                    // of them aborts the insert and rolls back the transaction.
                    trackingActivityInsertion.insert(performedActivity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Deletes every Activity row whose partitionDate equals the argument. Rows in the other tables
     * are not touched, and a partition with no rows simply deletes nothing.
     */
    @Override
    public Object deleteActivities(final int partitionDate, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts; the
                // outer try guarantees it is released even if the transaction fails.
                SupportSQLiteStatement stmt = deleteActivityStatement.acquire();
                // The int partition is widened to long; e.g. a partitionDate of 5 deletes rows
                // whose partitionDate equals 5.
                stmt.bindLong(1, (long) partitionDate);
                try {
                    database.beginTransaction();
                    try {
                        // The count of deleted rows is returned by executeUpdateDelete but not
                        // used; the method reports only completion.
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release has to happen after endTransaction; it is what lets the next acquire
                    // reuse this compiled statement.
                    deleteActivityStatement.release(stmt);
                }
            }
        }, cont);
    }

    /**
     * Runs the superclass implementation inside RoomDatabaseKt.withTransaction and passes the two
     * bounds through unchanged as fromPartition and toPartition. The superclass code gets the
     * transaction's continuation, so the database work it does on that continuation joins this one
     * transaction.
     */
    @Override
    public Object getActivitiesInRange(final int fromColorId, final int toColorId,
                                       Continuation<? super List<Activity>> cont) {
        return RoomDatabaseKt.withTransaction(database, (c) -> queryActivitiesInRange(fromColorId, toColorId, c), cont);
    }

    /**
     * Returns every Activity row of one partition as a list. The list is never null; it is empty
     * when the partition has no rows.
     */
    @Override
    public Object getActivities(final int partitionDate, Continuation<? super List<Activity>> cont) {
        final String _sql = "SELECT * FROM Activity WHERE partitionDate = ?";
        // Takes a pooled query object sized for one argument. It is given back to the pool only in
        // the callable's finally block, after the cursor is closed.
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _rvlQuery.bindLong(_argIndex, (long) partitionDate);
        // A fresh cancellation signal for this call, handed to CoroutinesRoom so that cancelling
        // the calling coroutine can cancel the work.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false marks this as a plain read, not transactional work; the cursor is read
        // entirely inside the callable, so nothing outlives it.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<Activity>>() {
                    @Override
                    public List<Activity> call() throws Exception {
                        // Runs the bound query; the cursor is closed in the finally block below on
                        // every path, including when building a row throws.
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            // Columns are found by name, so the column order that SELECT * returns
                            // does not matter. If a column is missing, getColumnIndexOrThrow
                            // throws before any row is read.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfIdCr = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "idCr");
                            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "position");
                            final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "partitionDate");
                            final int _cursorIndexOfPerformedOn = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "performedOn");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "type");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "name");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "description");
                            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "pictureUrl");
                            final int _cursorIndexOfSquaredPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "squaredPictureUrl");
                            final int _cursorIndexOfStripedPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "stripedPictureUrl");
                            final int _cursorIndexOfPhysicalProperty = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "physicalProperty");
                            final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "analyticsId");
                            // The list is sized to the row count up front so it does not need to
                            // grow while rows are added.
                            final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
                            // moveToNext starts before the first row, so an empty cursor skips the
                            // loop and the empty list is returned.
                            while (_cursor.moveToNext()) {
                                final Activity _item;
                                final String _tmpId;
                                // Every nullable column is checked with isNull before reading;
                                // reading a NULL with getString directly would lose the
                                // distinction between NULL and a value.
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final Integer _tmpIdCr;
                                if (_cursor.isNull(_cursorIndexOfIdCr)) {
                                    _tmpIdCr = null;
                                } else {
                                    _tmpIdCr = _cursor.getInt(_cursorIndexOfIdCr);
                                }
                                final Integer _tmpPosition;
                                if (_cursor.isNull(_cursorIndexOfPosition)) {
                                    _tmpPosition = null;
                                } else {
                                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                                }
                                final int _tmpPartitionDate;
                                // partitionDate is read straight as int with no NULL check,
                                // matching the adapter, which always binds it.
                                _tmpPartitionDate = _cursor.getInt(_cursorIndexOfPartitionDate);
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfPerformedOn)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfPerformedOn);
                                }
                                // The stored Long, or null for a NULL column, goes through
                                // timestampToDate, the partner of the dateToTimestamp call used on
                                // insert.
                                final Date _tmpPerformedOn = converters.timestampToDate(_tmp);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                                }
                                // Rebuilds the type from its stored string; a NULL column passes
                                // null to the converter.
                                final Activity.Type _tmpType = converters.stringToActivityType(_tmp_1);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                                    _tmpPictureUrl = null;
                                } else {
                                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                                }
                                final String _tmpSquaredPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfSquaredPictureUrl)) {
                                    _tmpSquaredPictureUrl = null;
                                } else {
                                    _tmpSquaredPictureUrl = _cursor.getString(_cursorIndexOfSquaredPictureUrl);
                                }
                                final String _tmpStripedPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfStripedPictureUrl)) {
                                    _tmpStripedPictureUrl = null;
                                } else {
                                    _tmpStripedPictureUrl = _cursor.getString(_cursorIndexOfStripedPictureUrl);
                                }
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfPhysicalProperty)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalProperty);
                                }
                                // The single text column is expanded back into the list of
                                // physical properties.
                                final List<PhysicalProperty> _tmpPhysicalProperties = converters.stringToPhysicalProperties(_tmp_2);
                                final String _tmpAnalyticsId;
                                if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                                    _tmpAnalyticsId = null;
                                } else {
                                    _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                                }
                                // The constructor arguments are positional and follow the Activity
                                // insert's column order, id first and analyticsId last; reordering
                                // either side would put values into the wrong fields.
                                _item = new Activity(_tmpId,_tmpIdCr,_tmpPosition,_tmpPartitionDate,_tmpPerformedOn,_tmpType,_tmpName,_tmpDescription,_tmpPictureUrl,_tmpSquaredPictureUrl,_tmpStripedPictureUrl,_tmpPhysicalProperties,_tmpAnalyticsId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed before the query object is released, and both
                            // happen however the loop ends.
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Returns the one Activity with the given id in the given partition, or null when none
     * matches.
     */
    @Override
    public Object getActivity(final String activityId, final int partitionDate,
                              Continuation<? super Activity> cont) {
        // LIMIT 1 caps the result at one row, so only a single object is ever built.
        final String _sql = "SELECT * FROM Activity WHERE id = ? AND partitionDate = ? LIMIT 1";
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null id is bound as NULL. In SQL, id = NULL is never true, so a null activityId always
        // yields a null result.
        if (activityId == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindString(_argIndex, activityId);
        }
        _argIndex = 2;
        // The partition is always bound, as the second argument.
        _rvlQuery.bindLong(_argIndex, (long) partitionDate);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<Activity>() {
                    @Override
                    public Activity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfIdCr = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "idCr");
                            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "position");
                            final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "partitionDate");
                            final int _cursorIndexOfPerformedOn = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "performedOn");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "type");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "name");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "description");
                            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "pictureUrl");
                            final int _cursorIndexOfSquaredPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "squaredPictureUrl");
                            final int _cursorIndexOfStripedPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "stripedPictureUrl");
                            final int _cursorIndexOfPhysicalProperty = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "physicalProperty");
                            final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "analyticsId");
                            final Activity _result;
                            // moveToFirst returns false on an empty cursor, which leads to the
                            // null result below.
                            if (_cursor.moveToFirst()) {
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final Integer _tmpIdCr;
                                if (_cursor.isNull(_cursorIndexOfIdCr)) {
                                    _tmpIdCr = null;
                                } else {
                                    _tmpIdCr = _cursor.getInt(_cursorIndexOfIdCr);
                                }
                                final Integer _tmpPosition;
                                if (_cursor.isNull(_cursorIndexOfPosition)) {
                                    _tmpPosition = null;
                                } else {
                                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                                }
                                final int _tmpPartitionDate;
                                _tmpPartitionDate = _cursor.getInt(_cursorIndexOfPartitionDate);
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfPerformedOn)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfPerformedOn);
                                }
                                // The date is rebuilt through the same converter as in
                                // getActivities.
                                final Date _tmpPerformedOn = converters.timestampToDate(_tmp);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                                }
                                final Activity.Type _tmpType = converters.stringToActivityType(_tmp_1);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                                    _tmpPictureUrl = null;
                                } else {
                                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                                }
                                final String _tmpSquaredPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfSquaredPictureUrl)) {
                                    _tmpSquaredPictureUrl = null;
                                } else {
                                    _tmpSquaredPictureUrl = _cursor.getString(_cursorIndexOfSquaredPictureUrl);
                                }
                                final String _tmpStripedPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfStripedPictureUrl)) {
                                    _tmpStripedPictureUrl = null;
                                } else {
                                    _tmpStripedPictureUrl = _cursor.getString(_cursorIndexOfStripedPictureUrl);
                                }
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfPhysicalProperty)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalProperty);
                                }
                                final List<PhysicalProperty> _tmpPhysicalProperties = converters.stringToPhysicalProperties(_tmp_2);
                                final String _tmpAnalyticsId;
                                if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                                    _tmpAnalyticsId = null;
                                } else {
                                    _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                                }
                                // Same positional order as in getActivities and the Activity
                                // insert.
                                _result = new Activity(_tmpId,_tmpIdCr,_tmpPosition,_tmpPartitionDate,_tmpPerformedOn,_tmpType,_tmpName,_tmpDescription,_tmpPictureUrl,_tmpSquaredPictureUrl,_tmpStripedPictureUrl,_tmpPhysicalProperties,_tmpAnalyticsId);
                            } else {
                                // No matching row means null rather than an exception; callers
                                // must handle the absent case.
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Returns the zone rows stored for one activity, as a list that is never null; a null
     * activityId matches no row and gives an empty list.
     */
    @Override
    public Object getZones(final String activityId, Continuation<? super List<HrZone>> cont) {
        // There is no ORDER BY, so the zones come back in whatever order SQLite yields them.
        final String _sql = "SELECT * FROM HrZone WHERE activityId = ?";
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (activityId == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindString(_argIndex, activityId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<HrZone>>() {
                    @Override
                    public List<HrZone> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "activityId");
                            final int _cursorIndexOfSecondsInZone = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "secondsInZone");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "name");
                            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "color");
                            final int _cursorIndexOfUpperBound = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "upperBound");
                            final int _cursorIndexOfLowerBound = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "lowerBound");
                            // Sized to the row count, then filled one HrZone per row.
                            final List<HrZone> _result = new ArrayList<HrZone>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final HrZone _item;
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpActivityId;
                                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                                    _tmpActivityId = null;
                                } else {
                                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                                }
                                final double _tmpSecondsInZone;
                                // secondsInZone and both bounds are read as doubles with no NULL
                                // check, matching the primitive binds on insert.
                                _tmpSecondsInZone = _cursor.getDouble(_cursorIndexOfSecondsInZone);
                                final String _tmpZoneName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpZoneName = null;
                                } else {
                                    _tmpZoneName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpZoneColor;
                                if (_cursor.isNull(_cursorIndexOfColor)) {
                                    _tmpZoneColor = null;
                                } else {
                                    _tmpZoneColor = _cursor.getString(_cursorIndexOfColor);
                                }
                                final double _tmpUpperBound;
                                _tmpUpperBound = _cursor.getDouble(_cursorIndexOfUpperBound);
                                final double _tmpLowerBound;
                                _tmpLowerBound = _cursor.getDouble(_cursorIndexOfLowerBound);
                                // The arguments follow the HrZone insert's column order: id,
                                // activityId, secondsInZone, name, color, upperBound, lowerBound.
                                _item = new HrZone(_tmpId,_tmpActivityId,_tmpSecondsInZone,_tmpZoneName,_tmpZoneColor,_tmpUpperBound,_tmpLowerBound);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Returns the outdoor-session header with the given id, or null when none exists.
     */
    @Override
    public Object getGpsActivity(final String activityId, Continuation<? super OutdoorActivity> cont) {
        // The query has no LIMIT, but only the first row the cursor yields is turned into an
        // object.
        final String _sql = "SELECT * FROM OutdoorActivity WHERE id = ?";
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (activityId == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindString(_argIndex, activityId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<OutdoorActivity>() {
                    @Override
                    public OutdoorActivity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "name");
                            final int _cursorIndexOfPerformedDate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "performedDate");
                            final int _cursorIndexOfPhysicalProperty = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "physicalProperty");
                            final int _cursorIndexOfCyclingActivity = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "cyclingActivity");
                            final OutdoorActivity _result;
                            // An empty cursor means the result is null.
                            if (_cursor.moveToFirst()) {
                                final String _tmpRecordId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpRecordId = null;
                                } else {
                                    _tmpRecordId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpActivityName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpActivityName = null;
                                } else {
                                    _tmpActivityName = _cursor.getString(_cursorIndexOfName);
                                }
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfPerformedDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfPerformedDate);
                                }
                                // The performed date is rebuilt through timestampToDate; a NULL
                                // column passes a null Long.
                                final Date _tmpPerformedDate = converters.timestampToDate(_tmp);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfPhysicalProperty)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfPhysicalProperty);
                                }
                                final List<PhysicalProperty> _tmpPhysicalProperties = converters.stringToPhysicalProperties(_tmp_1);
                                final boolean _tmpIsCyclingActivity;
                                final int _tmp_2;
                                // The stored integer becomes a boolean: 1 gives true, 0 gives
                                // false, and any other nonzero value would also give true. The
                                // column is read with no NULL check.
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCyclingActivity);
                                _tmpIsCyclingActivity = _tmp_2 != 0;
                                // The five arguments follow the OutdoorActivity insert's column
                                // order.
                                _result = new OutdoorActivity(_tmpRecordId,_tmpActivityName,_tmpPerformedDate,_tmpPhysicalProperties,_tmpIsCyclingActivity);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Returns every GPS point whose activityId matches, as a list that is never null; a null
     * activityId binds NULL and matches nothing.
     */
    @Override
    public Object getGpsPoints(final String activityId, Continuation<? super List<GpsPoint>> cont) {
        // There is no ORDER BY, so the points come back in whatever order SQLite yields them, not
        // necessarily sorted by timestamp.
        final String _sql = "SELECT * FROM OutdoorGpsPoint WHERE activityId = ?";
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (activityId == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindString(_argIndex, activityId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<GpsPoint>>() {
                    @Override
                    public List<GpsPoint> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "activityId");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "timestamp");
                            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "latitude");
                            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "longitude");
                            final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "altitude");
                            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "distance");
                            // Sized to the row count; an empty cursor leaves the list empty.
                            final List<GpsPoint> _result = new ArrayList<GpsPoint>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final GpsPoint _item;
                                final String _tmpRecordId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpRecordId = null;
                                } else {
                                    _tmpRecordId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpActivityId;
                                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                                    _tmpActivityId = null;
                                } else {
                                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                                }
                                final long _tmpTimestamp;
                                // The timestamp is read as long and the four coordinates as
                                // doubles, all without NULL checks, matching their primitive binds
                                // on insert.
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                final double _tmpLatitude;
                                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                                final double _tmpLongitude;
                                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                                final double _tmpAltitude;
                                _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                                final double _tmpDistance;
                                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                                // The arguments follow the OutdoorGpsPoint insert's column order:
                                // id, activityId, timestamp, latitude, longitude, altitude,
                                // distance.
                                _item = new GpsPoint(_tmpRecordId,_tmpActivityId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpDistance);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Returns every heart-rate point for the activity, as a list that is never null.
     */
    @Override
    public Object getHeartRatePoints(final String activityId, Continuation<? super List<HrPoint>> cont) {
        // There is no ORDER BY; the stored index column is read back into each point, but the list
        // is not sorted by it.
        final String _sql = "SELECT * FROM OutdoorHrPoint WHERE activityId = ?";
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (activityId == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindString(_argIndex, activityId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<HrPoint>>() {
                    @Override
                    public List<HrPoint> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "activityId");
                            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "heartRate");
                            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "index");
                            final List<HrPoint> _result = new ArrayList<HrPoint>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final HrPoint _item;
                                final String _tmpRecordId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpRecordId = null;
                                } else {
                                    _tmpRecordId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpActivityId;
                                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                                    _tmpActivityId = null;
                                } else {
                                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                                }
                                final int _tmpHeartRate;
                                // heartRate and index are read as ints with no NULL check,
                                // matching the adapter's always-bound primitives.
                                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                                final int _tmpSampleIndex;
                                _tmpSampleIndex = _cursor.getInt(_cursorIndexOfIndex);
                                // The arguments follow the OutdoorHrPoint insert's column order:
                                // id, activityId, heartRate, index.
                                _item = new HrPoint(_tmpRecordId,_tmpActivityId,_tmpHeartRate,_tmpSampleIndex);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Returns the TrackingActivity matching both the performed-activity id and the performed date,
     * or null when there is none.
     */
    @Override
    public Object getPerformedActivity(final String performedActivityId, final Date performedDate, Continuation<? super TrackingActivity> cont) {
        // Both conditions must hold; LIMIT 1 returns at most one row even if several share the
        // pair.
        final String _sql = "SELECT * FROM TrackingActivity WHERE performedPhysicalActivityId = ? AND performedDate = ? LIMIT 1";
        final RoomSQLiteQuery _rvlQuery = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null id binds NULL, which makes the first condition never true, so the result is null.
        if (performedActivityId == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindString(_argIndex, performedActivityId);
        }
        _argIndex = 2;
        // The Date argument goes through the same dateToTimestamp the adapter used, so it matches
        // only a row whose stored number is exactly equal. A null date binds NULL and likewise
        // matches nothing.
        final Long _tmp = this.converters.dateToTimestamp(performedDate);
        if (_tmp == null) {
            _rvlQuery.bindNull(_argIndex);
        } else {
            _rvlQuery.bindLong(_argIndex, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The date conversion and both binds happen before the call is handed to CoroutinesRoom,
        // on the caller's thread.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<TrackingActivity>() {
                    @Override
                    public TrackingActivity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _rvlQuery, false, null);
                        try {
                            // Thirty-two column lookups by name, one for each column the
                            // TrackingActivity insert writes.
                            final int _cursorIndexOfTrackingId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "idCr");
                            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "position");
                            final int _cursorIndexOfEquipmentName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "equipmentName");
                            final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "move");
                            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "calories");
                            final int _cursorIndexOfPerformedActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "performedPhysicalActivityId");
                            final int _cursorIndexOfWorkoutResult = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "isWorkoutResult");
                            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "lastUpdate");
                            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "extData");
                            final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "readOnly");
                            final int _cursorIndexOfUserComment = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "userComment");
                            final int _cursorIndexOfPostMessage = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "postMessage");
                            final int _cursorIndexOfMultimediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "multimediaUrl");
                            final int _cursorIndexOfPhysicalProperties = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "physicalProperties");
                            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "path");
                            final int _cursorIndexOfPolyLine = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "polyLine");
                            final int _cursorIndexOfHrSamples = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "hrSamples");
                            final int _cursorIndexOfHrZones = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "hrZones");
                            final int _cursorIndexOfPowerZones = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "powerZones");
                            final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "laps");
                            final int _cursorIndexOfPhysicalActivityId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "physicalActivityId");
                            final int _cursorIndexOfTrackingActivityType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "trackingActivityType");
                            final int _cursorIndexOfActivityCategory = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "activityCategory");
                            final int _cursorIndexOfDistanceType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "distanceType");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "name");
                            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "pictureUrl");
                            final int _cursorIndexOfThumbPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "thumbPictureUrl");
                            final int _cursorIndexOfPerformedDate = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "performedDate");
                            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "duration");
                            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "distance");
                            final int _cursorIndexOfMwKeyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "mwKeyPrecision");
                            final int _cursorIndexOfIsFromWellnessSystem = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "isFromWellnessSystem");
                            // An empty cursor leaves the result null; otherwise only the first row
                            // is read.
                            final TrackingActivity _result;
                            if (_cursor.moveToFirst()) {
                                final String _tmpTrackingId;
                                if (_cursor.isNull(_cursorIndexOfTrackingId)) {
                                    _tmpTrackingId = null;
                                } else {
                                    // idCr is read as text, matching how this table's adapter
                                    // binds it.
                                    _tmpTrackingId = _cursor.getString(_cursorIndexOfTrackingId);
                                }
                                final Integer _tmpPosition;
                                if (_cursor.isNull(_cursorIndexOfPosition)) {
                                    _tmpPosition = null;
                                } else {
                                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                                }
                                final String _tmpEquipmentName;
                                if (_cursor.isNull(_cursorIndexOfEquipmentName)) {
                                    _tmpEquipmentName = null;
                                } else {
                                    _tmpEquipmentName = _cursor.getString(_cursorIndexOfEquipmentName);
                                }
                                final Integer _tmpMoves;
                                if (_cursor.isNull(_cursorIndexOfMoves)) {
                                    _tmpMoves = null;
                                } else {
                                    _tmpMoves = _cursor.getInt(_cursorIndexOfMoves);
                                }
                                final Integer _tmpCalories;
                                if (_cursor.isNull(_cursorIndexOfCalories)) {
                                    _tmpCalories = null;
                                } else {
                                    _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                                }
                                final String _tmpPerformedActivityId;
                                if (_cursor.isNull(_cursorIndexOfPerformedActivityId)) {
                                    _tmpPerformedActivityId = null;
                                } else {
                                    _tmpPerformedActivityId = _cursor.getString(_cursorIndexOfPerformedActivityId);
                                }
                                final Boolean _tmpWorkoutResult;
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfWorkoutResult)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfWorkoutResult);
                                }
                                // Turns the nullable integer into a nullable Boolean: NULL gives
                                // null, 0 gives false, and 1 or any other nonzero value gives
                                // true.
                                if (_tmp == null) {
                                    _tmpWorkoutResult = null;
                                } else {
                                    _tmpWorkoutResult = _tmp != 0;
                                }
                                final Long _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdate);
                                }
                                final Date _tmpLastUpdate = converters.timestampToDate(_tmp_1);
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfExtData)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfExtData);
                                }
                                // stringToMap rebuilds the extData map from the text written by
                                // mapToString.
                                final Map<String, String> _tmpExtData = converters.stringToMap(_tmp_2);
                                final Boolean _tmpReadOnly;
                                final Integer _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfReadOnly)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfReadOnly);
                                }
                                if (_tmp_3 == null) {
                                    _tmpReadOnly = null;
                                } else {
                                    // readOnly is decoded the same three-state way as
                                    // isWorkoutResult.
                                    _tmpReadOnly = _tmp_3 != 0;
                                }
                                final String _tmpUserComment;
                                if (_cursor.isNull(_cursorIndexOfUserComment)) {
                                    _tmpUserComment = null;
                                } else {
                                    _tmpUserComment = _cursor.getString(_cursorIndexOfUserComment);
                                }
                                final String _tmpPostMessage;
                                if (_cursor.isNull(_cursorIndexOfPostMessage)) {
                                    _tmpPostMessage = null;
                                } else {
                                    _tmpPostMessage = _cursor.getString(_cursorIndexOfPostMessage);
                                }
                                final String _tmpMultimediaUrl;
                                if (_cursor.isNull(_cursorIndexOfMultimediaUrl)) {
                                    _tmpMultimediaUrl = null;
                                } else {
                                    _tmpMultimediaUrl = _cursor.getString(_cursorIndexOfMultimediaUrl);
                                }
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfPhysicalProperties)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfPhysicalProperties);
                                }
                                final List<PhysicalProperty> _tmpPhysicalProperties = converters.stringToPhysicalProperties(_tmp_4);
                                final String _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfPath)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfPath);
                                }
                                // The path column is expanded into a list of ActivityDay by
                                // stringToPath.
                                final List<ActivityDay> _tmpPath = converters.stringToPath(_tmp_5);
                                final String _tmpPolyLine;
                                if (_cursor.isNull(_cursorIndexOfPolyLine)) {
                                    _tmpPolyLine = null;
                                } else {
                                    _tmpPolyLine = _cursor.getString(_cursorIndexOfPolyLine);
                                }
                                final String _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfHrSamples)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfHrSamples);
                                }
                                // stringToHrSamples rebuilds the samples column into the type that
                                // converter returns, the partner of hrSamplesToString on insert.
                                final ActivityCategorySource _tmpHrSamples = converters.stringToHrSamples(_tmp_6);
                                final String _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfHrZones)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getString(_cursorIndexOfHrZones);
                                }
                                // The embedded zones come from this row's own text column, not
                                // from the HrZone table.
                                final List<HrZone> _tmpHrZones = converters.stringToHrZones(_tmp_7);
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfPowerZones)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfPowerZones);
                                }
                                // Power zones come back as a list of Object and laps as a list of
                                // Integer, each from its own text column.
                                final List<Object> _tmpPowerZones = converters.stringToPowerZones(_tmp_8);
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfLaps)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfLaps);
                                }
                                final List<Integer> _tmpLaps = converters.stringToLaps(_tmp_9);
                                final String _tmpPhysicalActivityId;
                                if (_cursor.isNull(_cursorIndexOfPhysicalActivityId)) {
                                    _tmpPhysicalActivityId = null;
                                } else {
                                    _tmpPhysicalActivityId = _cursor.getString(_cursorIndexOfPhysicalActivityId);
                                }
                                final String _tmp_10;
                                if (_cursor.isNull(_cursorIndexOfTrackingActivityType)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _cursor.getString(_cursorIndexOfTrackingActivityType);
                                }
                                // The three enum-like columns are each decoded by their own
                                // converter from the stored string.
                                final TrackingActivityTypes _tmpTrackingActivityType = converters.stringToTrackingActivityType(_tmp_10);
                                final String _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfActivityCategory)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getString(_cursorIndexOfActivityCategory);
                                }
                                final ActivityCategoryTypes _tmpActivityCategory = converters.stringToActivityCategory(_tmp_11);
                                final String _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfDistanceType)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getString(_cursorIndexOfDistanceType);
                                }
                                final DistanceTypes _tmpDistanceType = converters.stringToDistanceType(_tmp_12);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                                    _tmpPictureUrl = null;
                                } else {
                                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                                }
                                final String _tmpThumbPictureUrl;
                                if (_cursor.isNull(_cursorIndexOfThumbPictureUrl)) {
                                    _tmpThumbPictureUrl = null;
                                } else {
                                    _tmpThumbPictureUrl = _cursor.getString(_cursorIndexOfThumbPictureUrl);
                                }
                                final Long _tmp_13;
                                if (_cursor.isNull(_cursorIndexOfPerformedDate)) {
                                    _tmp_13 = null;
                                } else {
                                    _tmp_13 = _cursor.getLong(_cursorIndexOfPerformedDate);
                                }
                                // The performed date is rebuilt from the same stored number the
                                // query just matched on.
                                final Date _tmpPerformedDate = converters.timestampToDate(_tmp_13);
                                final Integer _tmpDuration;
                                if (_cursor.isNull(_cursorIndexOfDuration)) {
                                    _tmpDuration = null;
                                } else {
                                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                                }
                                final Integer _tmpDistance;
                                if (_cursor.isNull(_cursorIndexOfDistance)) {
                                    _tmpDistance = null;
                                } else {
                                    _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                                }
                                final Double _tmpMwKeyPrecision;
                                if (_cursor.isNull(_cursorIndexOfMwKeyPrecision)) {
                                    _tmpMwKeyPrecision = null;
                                } else {
                                    // mwKeyPrecision is nullable, so a NULL column yields null
                                    // rather than 0.0.
                                    _tmpMwKeyPrecision = _cursor.getDouble(_cursorIndexOfMwKeyPrecision);
                                }
                                final Boolean _tmpFromWellnessSystem;
                                final Integer _tmp_14;
                                if (_cursor.isNull(_cursorIndexOfIsFromWellnessSystem)) {
                                    _tmp_14 = null;
                                } else {
                                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsFromWellnessSystem);
                                }
                                if (_tmp_14 == null) {
                                    _tmpFromWellnessSystem = null;
                                } else {
                                    // isFromWellnessSystem is decoded the same three-state way as
                                    // the other nullable booleans.
                                    _tmpFromWellnessSystem = _tmp_14 != 0;
                                }
                                // Thirty-two positional arguments in the same order as the
                                // TrackingActivity insert's columns, idCr first and
                                // isFromWellnessSystem last; any change to the column list must be
                                // made in both places.
                                _result = new TrackingActivity(_tmpTrackingId,_tmpPosition,_tmpEquipmentName,_tmpMoves,_tmpCalories,_tmpPerformedActivityId,_tmpWorkoutResult,_tmpLastUpdate,_tmpExtData,_tmpReadOnly,_tmpUserComment,_tmpPostMessage,_tmpMultimediaUrl,_tmpPhysicalProperties,_tmpPath,_tmpPolyLine,_tmpHrSamples,_tmpHrZones,_tmpPowerZones,_tmpLaps,_tmpPhysicalActivityId,_tmpTrackingActivityType,_tmpActivityCategory,_tmpDistanceType,_tmpName,_tmpPictureUrl,_tmpThumbPictureUrl,_tmpPerformedDate,_tmpDuration,_tmpDistance,_tmpMwKeyPrecision,_tmpFromWellnessSystem);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _rvlQuery.release();
                        }
                    }
                }, cont);
    }

    /**
     * Runs the superclass replace-in-range inside one transaction, passing the list and both
     * bounds through unchanged. If that work throws, the whole transaction rolls back, so the
     * range is left as it was.
     */
    @Override
    public Object replaceActivitiesInRange(final List<Activity> activities, final int fromColorId, final int toColorId, Continuation<? super Unit> cont) {
        return RoomDatabaseKt.withTransaction(database, (c) -> replaceActivitiesInPartitionRange(activities, fromColorId, toColorId, c), cont);
    }

    /**
     * Runs the superclass single-partition replace inside one transaction, so whatever it deletes
     * and inserts commits together or not at all.
     */
    @Override
    public Object replaceActivities(final List<Activity> activities, final int partitionDate, Continuation<? super Unit> cont) {
        return RoomDatabaseKt.withTransaction(database, (c) -> replaceActivitiesInPartition(activities, partitionDate, c), cont);
    }

    /**
     * Calls the superclass method through super, bypassing the override above; an unqualified call
     * would dispatch back to that override and open another transaction around itself with no end.
     */
    private Object queryActivitiesInRange(int fromPartition, int toPartition, Continuation continuation) {
        return super.getActivitiesInRange(fromPartition, toPartition, continuation);
    }

    /**
     * Uses super for the same reason: calling replaceActivities unqualified would reach this
     * class's override and recurse.
     */
    private Object replaceActivitiesInPartition(List activities, int partition, Continuation continuation) {
        return super.replaceActivities(activities, partition, continuation);
    }

    /**
     * Uses super for the same reason: calling replaceActivitiesInRange unqualified would reach
     * this class's override and recurse.
     */
    private Object replaceActivitiesInPartitionRange(List activities, int fromPartition, int toPartition, Continuation continuation) {
        return super.replaceActivitiesInRange(activities, fromPartition, toPartition, continuation);
    }

}
