/*
 * Stores and loads CalendarEventFilter rows in a Room database. One insertion adapter writes whole
 * entities with INSERT OR REPLACE, a shared prepared statement deletes rows by id, and four read
 * queries turn cursor rows back into entities. A single CalendarFilterConverters instance turns
 * dates into epoch longs, string and integer lists into strings, and the virtual type into a
 * string on the way in, and reverses each of these on the way out. Every read and write method
 * asserts that it is off the main thread before touching the database. Writes commit only when
 * setTransactionSuccessful is reached, and reads always close their cursor and release their query
 * object in a finally block.
 */
package app.calendar.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete CalendarFilterRepository that sends every operation to the single CalendarEventFilter
 * table of the RoomDatabase given to the constructor, so schema changes to that table must be
 * mirrored in each SQL string and cursor mapping below.
 */
@SuppressWarnings("unchecked")
public final class CalendarEventFilterDaoImpl extends CalendarFilterRepository {
    /**
     * Database handle used for main-thread assertions, transaction control and raw queries; every
     * method in this class goes through it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each saveFilter call, so the INSERT text and the
     * bind logic live in one place.
     */
    private final EntityInsertionAdapter<CalendarEventFilter> __insertionAdapterOfCalendarEventFilter;

    /**
     * Shared by the insert binding and all four readers, so a value written by one fromX method is
     * read back by the matching toX method of the same instance.
     */
    private final CalendarFilterConverters __converter = new CalendarFilterConverters();

    /**
     * Caches one compiled DELETE statement; callers must pair each acquire with a release, which
     * deleteFilter does in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFilter;

    /**
     * Only builds the statement holders; no SQL runs until one of the repository methods is
     * called.
     */
    public CalendarEventFilterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarEventFilter = new EntityInsertionAdapter<CalendarEventFilter>(__db) {
            @Override
            protected String createQuery() {
                // The column list fixes the bind indexes 1 to 12 used in bind below, so adding,
                // removing or reordering a column means changing both places together. On a
                // conflict with a unique key, OR REPLACE deletes the old row and inserts this one
                // instead of failing, which lets saveFilter act as both insert and update.
                return "INSERT OR REPLACE INTO `CalendarEventFilter` (`id`,`name`,`isEditable`,`lastAppliedDate`,`_facilitiesId`,`facilitiesId`,`classes`,`trainers`,`rooms`,`_times`,`times`,`virtualType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt,
                                final CalendarEventFilter value) {
                // A null id is bound as SQL NULL through the separate bindNull branch, because
                // bindString is only given non-null values here.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0, and the
                // readers turn any nonzero value back into true.
                final int _tmp = value.isEditable() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // The converter turns the Date into a Long timestamp. A null date gives null and
                // is stored as NULL, and SQLite sorts NULL below every number, so such rows come
                // last under the DESC orderings used by the readers.
                final Long _tmp_1 = __converter.dateToTimestamp(value.getLastAppliedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                // The list is serialized to one string by the converter; when the converter
                // returns null, the column is set to NULL instead of an empty string.
                final String _tmp_2 = __converter.fromStringList(value.getFacilitiesId());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                final String _tmp_3 = __converter.fromStringList(value.getFacilitiesId());
                if (_tmp_3 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_3);
                }
                // Classes, trainers and rooms follow the same pattern: each string list is
                // serialized by fromStringList, and a null result becomes a NULL column.
                final String _tmp_4 = __converter.fromStringList(value.getClasses());
                if (_tmp_4 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_4);
                }
                final String _tmp_5 = __converter.fromStringList(value.getTrainers());
                if (_tmp_5 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_5);
                }
                final String _tmp_6 = __converter.fromStringList(value.getRooms());
                if (_tmp_6 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_6);
                }
                // Integer lists go through fromIntList rather than fromStringList, so the readers
                // must decode this column with toIntList to get the same element type back.
                final String _tmp_7 = __converter.fromIntList(value.getTimes());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_7);
                }
                final String _tmp_8 = __converter.fromIntList(value.getTimes());
                if (_tmp_8 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_8);
                }
                // The virtual type is stored as the string the converter produces, and a null
                // result is stored as NULL.
                final String _tmp_9 = __converter.fromVirtualType(value.getVirtualType());
                if (_tmp_9 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_9);
                }
            }
        };
        // Single-parameter delete keyed on id; the placeholder is bound for each call in
        // deleteFilter.
        this.__preparedStmtOfDeleteFilter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CalendarEventFilter WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Reports no dependencies; Collections.emptyList returns a shared immutable list, so callers
     * cannot add to it.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces one filter inside its own transaction, using the adapter's OR REPLACE
     * statement.
     */
    @Override
    public void saveFilter(final CalendarEventFilter data) {
        // Fails fast when called on the main thread, unless the database was built to allow
        // main-thread queries.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCalendarEventFilter.insert(data);
            // Reached only when insert returns normally. If insert throws, the flag is never set
            // and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // The finally block always balances beginTransaction, even when the insert throws, so
            // the connection is not left inside an open transaction.
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals the argument. A null id binds NULL, and in SQL "id = NULL"
     * is never true, so a null argument deletes nothing rather than deleting rows with a null id.
     */
    @Override
    public void deleteFilter(final String id) {
        __db.assertNotMainThread();
        // Gives back the cached compiled statement when it is free, or a new one otherwise; the
        // outer finally returns it through release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilter.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        try {
            __db.beginTransaction();
            try {
                // The count of deleted rows is discarded, so deleting an id that does not exist is
                // silent rather than an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Placed in the outer finally so the statement goes back to the shared holder even
            // when the transaction or the delete throws.
            __preparedStmtOfDeleteFilter.release(_stmt);
        }
    }

    /**
     * Returns only rows whose isEditable is 1. Because every returned row has that same value, the
     * effective order is lastAppliedDate newest first, with NULL dates at the end. An empty table
     * or no editable rows gives an empty list, never null.
     */
    @Override
    public List<CalendarEventFilter> getFilters() {
        final String _sql = "SELECT * FROM CalendarEventFilter WHERE isEditable = 1 ORDER BY isEditable ASC, lastAppliedDate DESC";
        // Zero is the number of bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // Passing false and null runs the query directly, without copying the cursor and without a
        // cancellation signal, so the cursor must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a schema that no longer matches fails before any
            // row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            final int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            final int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            final int _cursorIndexOfFacilitiesId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            final int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            final int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            final int _cursorIndexOfTimes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            final int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            // Pre-sized from the row count so the list does not grow while rows are added one by
            // one.
            final List<CalendarEventFilter> _result = new ArrayList<CalendarEventFilter>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CalendarEventFilter _item;
                final String _tmpId;
                // The isNull check comes first so that SQL NULL becomes Java null instead of being
                // read through getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                // The entity is created after the id is read and filled through setters, so
                // CalendarEventFilter must keep a no-argument constructor and these setters.
                _item = new CalendarEventFilter();
                _item.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final boolean _tmpIsEditable;
                final int _tmp;
                // Read as an integer and turned into a boolean by a nonzero test: a stored 1 gives
                // true and 0 gives false, matching how bind writes it.
                _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
                _tmpIsEditable = _tmp != 0;
                _item.setEditable(_tmpIsEditable);
                final Long _tmpLastAppliedDate;
                if (_cursor.isNull(_cursorIndexOfLastAppliedDate)) {
                    _tmpLastAppliedDate = null;
                } else {
                    _tmpLastAppliedDate = _cursor.getLong(_cursorIndexOfLastAppliedDate);
                }
                // The nullable timestamp is passed straight to timestampToDate, so that converter
                // decides what a NULL column becomes.
                _item.setLastAppliedDate(__converter.timestampToDate(_tmpLastAppliedDate));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                }
                _item.setFacilitiesId(__converter.toStringList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId_1)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId_1);
                }
                _item.setFacilitiesId(__converter.toStringList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfClasses)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                }
                // Classes, trainers and rooms are each read as nullable text and given to
                // toStringList, which reverses the fromStringList encoding used on insert.
                _item.setClasses(__converter.toStringList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTrainers)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                }
                _item.setTrainers(__converter.toStringList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRooms)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                }
                _item.setRooms(__converter.toStringList(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTimes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                }
                // Decoded with toIntList, matching the fromIntList encoding that bind used for
                // this column.
                _item.setTimes(__converter.toIntList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTimes_1)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTimes_1);
                }
                _item.setTimes(__converter.toIntList(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfVirtualType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                }
                // The stored string, or null, is mapped back to the virtual type by the same
                // converter that produced it.
                _item.setVirtualType(__converter.toVirtualType(_tmp_8));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
            // Room's pool even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Picks the single row with the newest lastAppliedDate, editable or not, and returns null when
     * the table is empty. Rows with a NULL date sort last, and the order among equal dates is left
     * to SQLite.
     */
    @Override
    public CalendarEventFilter getDefaultFilter() {
        // LIMIT 1 keeps the result to one row, so the mapping below reads only the first row.
        final String _sql = "SELECT * FROM CalendarEventFilter ORDER BY lastAppliedDate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            final int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            final int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            final int _cursorIndexOfFacilitiesId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            final int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            final int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            final int _cursorIndexOfTimes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            final int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            final CalendarEventFilter _result;
            // moveToFirst is false when the query returned no rows, and that leads to the null
            // result below instead of an empty entity.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result = new CalendarEventFilter();
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final boolean _tmpIsEditable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
                _tmpIsEditable = _tmp != 0;
                _result.setEditable(_tmpIsEditable);
                final Long _tmpLastAppliedDate;
                if (_cursor.isNull(_cursorIndexOfLastAppliedDate)) {
                    _tmpLastAppliedDate = null;
                } else {
                    _tmpLastAppliedDate = _cursor.getLong(_cursorIndexOfLastAppliedDate);
                }
                // The date goes through the same timestampToDate conversion as in getFilters, so
                // both readers give the same Date for a given stored timestamp.
                _result.setLastAppliedDate(__converter.timestampToDate(_tmpLastAppliedDate));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                }
                _result.setFacilitiesId(__converter.toStringList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId_1)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId_1);
                }
                _result.setFacilitiesId(__converter.toStringList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfClasses)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                }
                _result.setClasses(__converter.toStringList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTrainers)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                }
                _result.setTrainers(__converter.toStringList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRooms)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                }
                _result.setRooms(__converter.toStringList(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTimes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                }
                _result.setTimes(__converter.toIntList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTimes_1)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTimes_1);
                }
                _result.setTimes(__converter.toIntList(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfVirtualType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                }
                _result.setVirtualType(__converter.toVirtualType(_tmp_8));
            } else {
                // Callers must handle null, which means the table has no rows at all.
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs on both the found and not-found paths, and when an exception is thrown.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one filter by id and returns null when none matches. A null id binds NULL, and "id
     * = NULL" is never true in SQL, so a null argument always returns null. If several rows
     * matched, only the first would be mapped.
     */
    @Override
    public CalendarEventFilter getFilter(final String id) {
        final String _sql = "SELECT * FROM CalendarEventFilter WHERE id = ?";
        // One is the number of placeholders in the SQL; the argument is bound at index 1 right
        // after.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The assertion runs after binding but before the query, so a main-thread call fails
        // without opening a cursor.
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            final int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            final int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            final int _cursorIndexOfFacilitiesId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            final int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            final int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            final int _cursorIndexOfTimes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            final int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            final CalendarEventFilter _result;
            // Only the first row is mapped and any further matching rows are ignored; no rows
            // gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result = new CalendarEventFilter();
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final boolean _tmpIsEditable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
                _tmpIsEditable = _tmp != 0;
                _result.setEditable(_tmpIsEditable);
                final Long _tmpLastAppliedDate;
                if (_cursor.isNull(_cursorIndexOfLastAppliedDate)) {
                    _tmpLastAppliedDate = null;
                } else {
                    _tmpLastAppliedDate = _cursor.getLong(_cursorIndexOfLastAppliedDate);
                }
                // The stored timestamp is turned back into a Date the same way as in the other
                // readers.
                _result.setLastAppliedDate(__converter.timestampToDate(_tmpLastAppliedDate));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                }
                _result.setFacilitiesId(__converter.toStringList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId_1)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId_1);
                }
                _result.setFacilitiesId(__converter.toStringList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfClasses)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                }
                _result.setClasses(__converter.toStringList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTrainers)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                }
                _result.setTrainers(__converter.toStringList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRooms)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                }
                _result.setRooms(__converter.toStringList(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTimes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                }
                _result.setTimes(__converter.toIntList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTimes_1)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTimes_1);
                }
                _result.setTimes(__converter.toIntList(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfVirtualType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                }
                _result.setVirtualType(__converter.toVirtualType(_tmp_8));
            } else {
                // No matching id means a null result rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the bound query released whatever path the method takes.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a non-editable filter whose facilitiesId column equals the given string. The
     * comparison is exact text equality against the whole stored value, so the argument must have
     * the same form that fromStringList wrote. A null value binds NULL and never matches, and no
     * match returns null.
     */
    @Override
    public CalendarEventFilter getFilterByFacility(final String value) {
        // The isEditable = 0 condition excludes filters saved with isEditable true, so the
        // editable rows returned by getFilters never show up here.
        final String _sql = "SELECT * FROM CalendarEventFilter WHERE facilitiesId = ? AND isEditable = 0";
        // One bind argument, for the facility placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (value == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, value);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            final int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            final int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            final int _cursorIndexOfFacilitiesId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            final int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            final int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            final int _cursorIndexOfTimes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            final int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            final CalendarEventFilter _result;
            // Only the first matching row is mapped. When several non-editable rows share the
            // value, which one comes first is left to SQLite, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result = new CalendarEventFilter();
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final boolean _tmpIsEditable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
                _tmpIsEditable = _tmp != 0;
                _result.setEditable(_tmpIsEditable);
                final Long _tmpLastAppliedDate;
                if (_cursor.isNull(_cursorIndexOfLastAppliedDate)) {
                    _tmpLastAppliedDate = null;
                } else {
                    _tmpLastAppliedDate = _cursor.getLong(_cursorIndexOfLastAppliedDate);
                }
                // The date is converted the same way as in the other readers, so a row reads the
                // same whichever query found it.
                _result.setLastAppliedDate(__converter.timestampToDate(_tmpLastAppliedDate));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                }
                _result.setFacilitiesId(__converter.toStringList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFacilitiesId_1)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId_1);
                }
                _result.setFacilitiesId(__converter.toStringList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfClasses)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                }
                _result.setClasses(__converter.toStringList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTrainers)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                }
                _result.setTrainers(__converter.toStringList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRooms)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                }
                _result.setRooms(__converter.toStringList(_tmp_5));
                // Times are decoded with toIntList, giving back the integer element type that bind
                // wrote with fromIntList.
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTimes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                }
                _result.setTimes(__converter.toIntList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTimes_1)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTimes_1);
                }
                _result.setTimes(__converter.toIntList(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfVirtualType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                }
                // The virtual type comes back through toVirtualType, the reverse of the conversion
                // used in bind.
                _result.setVirtualType(__converter.toVirtualType(_tmp_8));
            } else {
                // A null result means no non-editable row has exactly this facilitiesId text.
                _result = null;
            }
            return _result;
        } finally {
            // As in the other readers, cleanup in finally runs even if a converter throws while
            // mapping the row.
            _cursor.close();
            _statement.release();
        }
    }
}
