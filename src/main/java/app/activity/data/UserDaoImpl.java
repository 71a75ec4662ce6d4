/*
 * Maps entities to rows and back through Gson's JSON tree instead of per-column code. A write
 * serializes the entity, then fills every column that SQLite's table_info lists from the JSON
 * member of the same name; a read builds a JSON object from each non-null cursor column the entity
 * class has a field for and hands it to Gson. Public reads go through queryList or queryOne, which
 * run read on Room's coroutine executor; writes go through insert, write or execute. The column
 * list of a table is cached on its first write, so the schema is read once per table for this
 * instance.
 */
package app.activity.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem;
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.user.FacilityTile;
import app.user.Language;
import app.user.TimeZoneInfo;
import app.user.UserCoach;
import app.user.UserCounter;
import app.user.UserFacilityActions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the tables UserProfile, UserCoach, FacilityItem, TimeZone, Language,
 * UserActionPlan, FacilityTile, UserCounter and UserFacilityActions. A row is mapped by column
 * name: each column takes the entity's field of the same name (the UserCoach columns prefixed
 * user_coach_ take the fields of its facilityItem). Dates are stored as epoch milliseconds,
 * booleans as 0/1, enums by name and lists or nested objects as JSON text. Each write runs in its
 * own transaction; reads run outside one.
 */
public final class UserDaoImpl extends UserDataStore {

    /**
     * toValues and fromRow both use this pair, so they must change together: the column
     * user_coach_id, for example, holds facilityItem.id of a UserCoach.
     */
    private static final String COACH_FACILITY_FIELD = "facilityItem";
    private static final String COACH_FACILITY_PREFIX = "user_coach_";

    /**
     * Serves both as the executor for the suspending calls and, through its open helper, as the
     * writable connection.
     */
    private final RoomDatabase database;

    /** Dates travel as epoch milliseconds, the form the INTEGER date columns hold. */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .create();

    /** Columns of each table (name, declared type, NOT NULL), read once from the schema. */
    private final Map<String, List<String[]>> columns = new HashMap<>();

    /**
     * This DAO converts its values itself, so it asks the database for no converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only the database is held; the column cache fills lazily, since the schema is read from an
     * open connection on the first write to each table.
     */
    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    // Reads

    @Override
    public Object getUserProfile(Continuation<? super UserProfile> cont) {
        // LIMIT 1 reads just the first row; an empty table resumes the caller with null.
        return queryOne("SELECT * FROM UserProfile LIMIT 1", new Object[0], UserProfile.class, cont);
    }

    @Override
    public UserProfile getCachedUserProfile() {
        // Runs on the caller's thread with no cancellation signal, not through CoroutinesRoom, so
        // the caller blocks while the row is read and mapped.
        List<UserProfile> rows = read("SELECT * FROM UserProfile LIMIT 1", new Object[0], UserProfile.class, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public Object getUserCoaches(Continuation<? super List<? extends UserCoach>> cont) {
        return queryList("SELECT * FROM UserCoach", new Object[0], UserCoach.class, cont);
    }

    @Override
    public Object getUserCoachesForFacility(String facilityId, Continuation<? super List<? extends UserCoach>> cont) {
        // The id is bound as text through acquire, since it is not a Long.
        return queryList("SELECT * FROM UserCoach WHERE facilityId = ?", new Object[]{facilityId}, UserCoach.class, cont);
    }

    @Override
    public Object getUserCoach(String userId, Continuation<? super UserCoach> cont) {
        return queryOne("SELECT * FROM UserCoach WHERE userId = ? LIMIT 1", new Object[]{userId}, UserCoach.class, cont);
    }

    @Override
    public Object getActionPlans(Date dateStart, Date dateEnd, Continuation<? super List<UserActionPlan>> cont) {
        // BETWEEN includes both bounds, so a plan dated exactly at dateEnd is returned; each Date
        // is passed as its getTime() Long, which acquire binds as an integer, matching how
        // toValues stores dates. A null bound throws NullPointerException before any query runs.
        return queryList("SELECT * FROM UserActionPlan WHERE date BETWEEN ? AND ?",
                new Object[]{dateStart.getTime(), dateEnd.getTime()}, UserActionPlan.class, cont);
    }

    @Override
    public Object getActionPlan(String localId, Continuation<? super UserActionPlan> cont) {
        return queryOne("SELECT * FROM UserActionPlan WHERE id = ?", new Object[]{localId}, UserActionPlan.class, cont);
    }

    @Override
    public Object getTiles(String facilityId, Continuation<? super List<FacilityTile>> cont) {
        // Tiles come back sorted by their stored position, ascending.
        return queryList("SELECT * FROM FacilityTile WHERE facilityId = ? ORDER BY position",
                new Object[]{facilityId}, FacilityTile.class, cont);
    }

    @Override
    public Object getLanguages(Continuation<? super List<Language>> cont) {
        return queryList("SELECT * FROM Language", new Object[0], Language.class, cont);
    }

    @Override
    public Object getTimeZones(Continuation<? super List<TimeZoneInfo>> cont) {
        return queryList("SELECT * FROM TimeZone", new Object[0], TimeZoneInfo.class, cont);
    }

    /**
     * The number of action plans of the range that were done at least once.
     */
    @Override
    public Object getDurationBetween(Date dateStart, Date dateEnd, Continuation<? super Long> cont) {
        // Built by hand rather than through queryOne, because the single count column has no
        // entity to map.
        final RoomSQLiteQuery query = acquire("SELECT COUNT(*) FROM UserActionPlan WHERE date BETWEEN ? AND ? AND timesDone > 0",
                new Object[]{dateStart.getTime(), dateEnd.getTime()});
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false: the count runs outside a transaction, like the other reads.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // COUNT(*) yields one row even for an empty range, so the result there is 0.
                    return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
                } finally {
                    cursor.close();
                    // Released after the cursor closes, returning the query object to Room's pool.
                    query.release();
                }
            }
        }, cont);
    }

    @Override
    public Object getFacilities(Continuation<? super List<? extends FacilityItem>> cont) {
        return queryList("SELECT * FROM FacilityItem", new Object[0], FacilityItem.class, cont);
    }

    @Override
    public Object getUserFacilityActions(String facilityId, Continuation<? super UserFacilityActions> cont) {
        return queryOne("SELECT * FROM UserFacilityActions WHERE facilityId = ?", new Object[]{facilityId},
                UserFacilityActions.class, cont);
    }

    @Override
    public Object getUserCounter(Continuation<? super UserCounter> cont) {
        return queryOne("SELECT * FROM UserCounter LIMIT 1", new Object[0], UserCounter.class, cont);
    }

    // Writes: INSERT OR REPLACE, so a row whose key is already stored overwrites it

    @Override
    public Object saveUserCounter(UserCounter userCounter, Continuation<? super Unit> cont) {
        return insert("UserCounter", Collections.singletonList(userCounter), cont);
    }

    @Override
    public Object saveFacilityActions(UserFacilityActions actions, Continuation<? super Unit> cont) {
        return insert("UserFacilityActions", Collections.singletonList(actions), cont);
    }

    @Override
    public Object saveUserCoaches(List<? extends UserCoach> userCoaches, Continuation<? super Unit> cont) {
        // An empty list still opens and commits a transaction but writes no row.
        return insert("UserCoach", userCoaches, cont);
    }

    @Override
    public Object saveActionPlan(UserActionPlan userActionPlan, Continuation<? super Unit> cont) {
        return insert("UserActionPlan", Collections.singletonList(userActionPlan), cont);
    }

    @Override
    public Object insertTiles(List<FacilityTile> tiles, Continuation<? super Unit> cont) {
        return insert("FacilityTile", tiles, cont);
    }

    @Override
    public Object insertLanguages(List<Language> languages, Continuation<? super Unit> cont) {
        return insert("Language", languages, cont);
    }

    @Override
    public Object insertTimeZones(List<TimeZoneInfo> timeZone, Continuation<? super Unit> cont) {
        return insert("TimeZone", timeZone, cont);
    }

    @Override
    public Object insertActionPlans(List<UserActionPlan> userActionPlan, Continuation<? super Unit> cont) {
        return insert("UserActionPlan", userActionPlan, cont);
    }

    @Override
    public Object insertFacilities(List<? extends FacilityItem> facilities, Continuation<? super Unit> cont) {
        return insert("FacilityItem", facilities, cont);
    }

    @Override
    public Object insertProfile(UserProfile userProfile, Continuation<? super Unit> cont) {
        // Unlike saveProfile, old rows stay: a profile with a different key adds a second row, and
        // getUserProfile then reads whichever row SQLite returns first.
        return insert("UserProfile", Collections.singletonList(userProfile), cont);
    }

    /**
     * The profile is replaced in one transaction, as Room runs a DAO's replacing method: screens read
     * it while other screens' fetches save it, and a read between the clear and the insert found none.
     */
    @Override
    public Object saveProfile(UserProfile userProfile, Continuation<? super Unit> cont) {
        return write("UserProfile", Collections.singletonList(userProfile), true, cont);
    }

    @Override
    public Object deleteActionPlansBetween(Date dateStart, Date dateEnd, Continuation<? super Unit> cont) {
        // Uses the same inclusive millisecond bounds as getActionPlans, so a range cleared here
        // matches the range read there.
        return execute("DELETE FROM UserActionPlan WHERE date BETWEEN ? AND ?",
                new Object[]{dateStart.getTime(), dateEnd.getTime()}, cont);
    }

    @Override
    public Object clearUserCoaches(Continuation<? super Unit> cont) {
        // Each clear commits on its own; a clear followed by a separate insert is two
        // transactions, and a read can fall between them.
        return execute("DELETE FROM UserCoach", new Object[0], cont);
    }

    @Override
    public Object clearActionPlans(Continuation<? super Unit> cont) {
        return execute("DELETE FROM UserActionPlan", new Object[0], cont);
    }

    @Override
    public Object clearTiles(Continuation<? super Unit> cont) {
        return execute("DELETE FROM FacilityTile", new Object[0], cont);
    }

    @Override
    public Object clearLanguages(Continuation<? super Unit> cont) {
        return execute("DELETE FROM Language", new Object[0], cont);
    }

    @Override
    public Object clearTimeZones(Continuation<? super Unit> cont) {
        return execute("DELETE FROM TimeZone", new Object[0], cont);
    }

    @Override
    public Object clearFacilities(Continuation<? super Unit> cont) {
        return execute("DELETE FROM FacilityItem", new Object[0], cont);
    }

    @Override
    public Object clearProfile(Continuation<? super Unit> cont) {
        return execute("DELETE FROM UserProfile", new Object[0], cont);
    }

    // Statement helpers

    private <T> Object queryList(String sql, Object[] args, Class<T> type, Continuation<? super List<T>> cont) {
        // CoroutinesRoom cancels this signal when the calling coroutine is cancelled, and read
        // passes it to the cursor query so SQLite stops early.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal,
                () -> read(sql, args, type, cancellationSignal), cont);
    }

    private <T> Object queryOne(String sql, Object[] args, Class<T> type, Continuation<? super T> cont) {
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The first mapped row, or null when the query matched nothing.
        return CoroutinesRoom.execute(database, false, cancellationSignal, () -> {
            List<T> rows = read(sql, args, type, cancellationSignal);
            return rows.isEmpty() ? null : rows.get(0);
        }, cont);
    }

    private <T> List<T> read(String sql, Object[] args, Class<T> type, CancellationSignal cancellationSignal) {
        final RoomSQLiteQuery query = acquire(sql, args);
        final Cursor cursor = DBUtil.query(database, query, false, cancellationSignal);
        try {
            // getCount makes the cursor count its rows first, so the list is sized once.
            final List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row is mapped on its own through fromRow.
                result.add(fromRow(cursor, type));
            }
            return result;
        } finally {
            // The finally block closes the cursor and releases the pooled query even when mapping
            // a row throws.
            cursor.close();
            query.release();
        }
    }

    private Object insert(String table, List<?> rows, Continuation<? super Unit> cont) {
        // clearFirst false: existing rows stay, and a row with an already stored key overwrites
        // it.
        return write(table, rows, false, cont);
    }

    /** The rows inserted, after the table's old rows are deleted when clearFirst. */
    private Object write(String table, List<?> rows, boolean clearFirst, Continuation<? super Unit> cont) {
        // true makes Room run this on its transaction executor, keeping writes from running
        // alongside each other.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If any insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back the whole batch, including the clear, so the table is left as it was
                // before the call.
                database.beginTransaction();
                try {
                    SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
                    if (clearFirst) db.execSQL("DELETE FROM " + table);
                    for (Object row : rows) {
                        // CONFLICT_REPLACE removes a stored row that clashes on the key or a
                        // unique column, then inserts the new one.
                        db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, toValues(db, table, row));
                    }
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    private Object execute(String sql, Object[] args, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The arguments go to execSQL as they are, so callers pass dates as getTime()
                    // Longs to compare with the integer date column.
                    database.getOpenHelper().getWritableDatabase().execSQL(sql, args);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    private static RoomSQLiteQuery acquire(String sql, Object[] args) {
        // The pooled query is sized by the argument count and must be released by the caller, as
        // read and getDurationBetween do.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // SQLite arguments are numbered from 1; a Long binds as an integer, while anything
            // else, an Integer or Boolean too, binds as its toString text.
            if (arg == null) query.bindNull(i + 1);
            else if (arg instanceof Long) query.bindLong(i + 1, (Long) arg);
            else query.bindString(i + 1, arg.toString());
        }
        return query;
    }

    // Row mapping

    private List<String[]> columnsOf(SupportSQLiteDatabase db, String table) {
        // The cache map is guarded by its own lock, since writes arrive from Room's executor
        // threads.
        synchronized (columns) {
            List<String[]> list = columns.get(table);
            if (list == null) {
                list = new ArrayList<>();
                // table_info returns one row per column in declaration order, with name, declared
                // type and a notnull flag of 0 or 1; backticks quote the table name.
                Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)");
                try {
                    int name = cursor.getColumnIndexOrThrow("name");
                    int type = cursor.getColumnIndexOrThrow("type");
                    int notNull = cursor.getColumnIndexOrThrow("notnull");
                    while (cursor.moveToNext()) {
                        list.add(new String[]{cursor.getString(name), cursor.getString(type),
                                cursor.getInt(notNull) != 0 ? "1" : "0"});
                    }
                } finally {
                    cursor.close();
                }
                // A table with no columns caches an empty list too, and writes to it then fill no
                // column.
                columns.put(table, list);
            }
            return list;
        }
    }

    private ContentValues toValues(SupportSQLiteDatabase db, String table, Object row) {
        // The Date adapter turns each Date field into a number here; a null row becomes JsonNull,
        // and getAsJsonObject then throws IllegalStateException.
        JsonObject json = gson.toJsonTree(row).getAsJsonObject();
        // Read once for all prefixed columns; for entities without a facilityItem member it is
        // null and those columns count as empty.
        JsonElement facility = json.get(COACH_FACILITY_FIELD);
        ContentValues values = new ContentValues();
        for (String[] column : columnsOf(db, table)) {
            String name = column[0];
            JsonElement value;
            if (name.startsWith(COACH_FACILITY_PREFIX)) {
                value = facility != null && facility.isJsonObject()
                        ? facility.getAsJsonObject().get(name.substring(COACH_FACILITY_PREFIX.length())) : null;
            } else {
                // Gson names members after the fields, or their @SerializedName, so a column
                // matching neither counts as empty.
                value = json.get(name);
            }
            // a FacilityItem keeps its facility's id under name (mapping.toFacilityItem): the table's key reads it there
            if (value == null && row instanceof FacilityItem && "id".equals(name)) value = json.get("name");
            boolean notNull = "1".equals(column[2]);
            boolean text = column[1].equalsIgnoreCase("TEXT");
            // Example: a null field goes to a nullable column as NULL, to a TEXT NOT NULL column
            // as "", and to an INTEGER or REAL NOT NULL column as 0.
            if (value == null || value.isJsonNull()) {
                // A NOT NULL column the entity leaves empty takes the type's empty value
                if (!notNull) values.putNull(name);
                else if (text) values.put(name, "");
                else values.put(name, 0L);
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                // Booleans become 1 or 0 whatever the column type; an INTEGER column takes the
                // long value, so 2.7 is stored as 2.
                if (primitive.isBoolean()) values.put(name, primitive.getAsBoolean() ? 1L : 0L);
                else if (primitive.isNumber() && column[1].equalsIgnoreCase("INTEGER")) values.put(name, primitive.getAsLong());
                else if (primitive.isNumber() && column[1].equalsIgnoreCase("REAL")) values.put(name, primitive.getAsDouble());
                else values.put(name, primitive.getAsString());
            } else {
                // Arrays and objects are stored as their JSON text; readValue parses it back for
                // fields that are not strings, enums or numbers.
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private <T> T fromRow(Cursor cursor, Class<T> type) {
        JsonObject json = new JsonObject();
        JsonObject facility = null;
        Class<?> facilityType = null;
        // Only a type that declares or inherits a facilityItem field gets its prefixed columns
        // folded into a nested object.
        Field facilityField = findField(type, COACH_FACILITY_FIELD);
        if (facilityField != null) facilityType = facilityField.getType();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // A NULL column is left out of the JSON, so Gson does not set that field when it
            // builds the object.
            if (cursor.isNull(i)) continue;
            String name = cursor.getColumnName(i);
            JsonObject target = json;
            Class<?> owner = type;
            if (facilityType != null && name.startsWith(COACH_FACILITY_PREFIX)) {
                if (facility == null) facility = new JsonObject();
                target = facility;
                owner = facilityType;
                // Example: user_coach_name becomes the member name of the nested facility, looked
                // up on the facility's class.
                name = name.substring(COACH_FACILITY_PREFIX.length());
            }
            Field field = findField(owner, name);
            // A column with no field of that name in the class or its superclasses is dropped.
            if (field == null) continue;
            target.add(name, readValue(cursor, i, field.getType()));
        }
        // Added only when at least one prefixed column was non-null; otherwise facilityItem is not
        // set.
        if (facility != null) json.add(COACH_FACILITY_FIELD, facility);
        // Gson converts each member to the field's type, and the Date adapter turns stored
        // milliseconds back into a Date.
        return gson.fromJson(json, type);
    }

    private static JsonElement readValue(Cursor cursor, int index, Class<?> fieldType) {
        // The branch follows the storage type of this value, not the declared column type.
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                if (fieldType == boolean.class || fieldType == Boolean.class) {
                    // 0 reads as false and any other value as true, so a stored 2 becomes true.
                    return new JsonPrimitive(cursor.getLong(index) != 0);
                }
                // Gson narrows the long to an int field or turns it into a Date through the
                // adapter.
                return new JsonPrimitive(cursor.getLong(index));
            case Cursor.FIELD_TYPE_FLOAT:
                return new JsonPrimitive(cursor.getDouble(index));
            default:
                // NULL was skipped in fromRow, so this branch handles the text values.
                String text = cursor.getString(index);
                if (fieldType == String.class || fieldType.isEnum() || fieldType.isPrimitive()
                        || Number.class.isAssignableFrom(fieldType)) {
                    // Kept as a text primitive; Gson parses "12" into a numeric field and matches
                    // an enum by its constant name.
                    return new JsonPrimitive(text);
                }
                // Lists and nested objects are stored as JSON text
                return JsonParser.parseString(text);
        }
    }

    private static Field findField(Class<?> type, String name) {
        // Walks from the class up to, but not including, Object; the first declaration found wins,
        // so a subclass field hides a superclass field of the same name.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        // Null means no class in the chain declares the name.
        return null;
    }
}
