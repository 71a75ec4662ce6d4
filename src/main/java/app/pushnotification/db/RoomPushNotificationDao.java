/*
 * Stores and reads push-notification records in the SQLite table PushNotificationsLocalModel
 * through Room, implementing NotificationRepository's add, remove, findById, getAll and update.
 * The constructor builds three adapters: one inserts or replaces a row, one deletes by
 * pushNotificationId and one updates by pushNotificationId. Each adapter binds model fields into
 * numbered parameters. The write methods run one adapter inside a transaction on the shared
 * database. The two reads acquire a pooled query, map cursor rows back into models by column name,
 * and release both cursor and query in finally; nothing is cached, so every call reaches the
 * database.
 */
package app.pushnotification.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.notifications.PushNotificationsLocalModel;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All four fields are final and set once in the constructor, so one instance serves every call
 * against the same database.
 */
public final class RoomPushNotificationDao extends NotificationRepository {
    /**
     * Database that every adapter and query runs against; it also supplies the transaction calls
     * used by add, remove and update.
     */
    private final RoomDatabase __db;
    /**
     * These adapters are built once in the constructor, and each keeps the statement from its
     * createQuery for reuse on later calls.
     */
    private final EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel> __deletionAdapterOfPushNotificationsLocalModel;
    private final EntityInsertionAdapter<PushNotificationsLocalModel> __insertionAdapterOfPushNotificationsLocalModel;
    private final EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel> __updateAdapterOfPushNotificationsLocalModel;

    /**
     * Returns an empty list because every column binds directly as a string or a long, so no type
     * converter class is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public RoomPushNotificationDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Parameters 1 to 9 in bind follow the column list in the SQL, so adding a column needs a
        // matching position in both the SQL text and bind.
        this.__insertionAdapterOfPushNotificationsLocalModel = new EntityInsertionAdapter<PushNotificationsLocalModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                // If a uniqueness constraint on the table rejects the row, OR REPLACE deletes the
                // conflicting row and writes this one in its place, so add does not fail on a
                // repeated key.
                return "INSERT OR REPLACE INTO `PushNotificationsLocalModel` (`pushNotificationId`,`macroTopic`,`topic`,`linkUrl`,`linkType`,`title`,`message`,`read`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, PushNotificationsLocalModel pushNotificationLocalModel) {
                // A nullable text field binds SQL NULL instead of a string; the same check repeats
                // for parameters 2 to 7.
                if (pushNotificationLocalModel.getPushNotificationId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, pushNotificationLocalModel.getPushNotificationId());
                }
                if (pushNotificationLocalModel.getMacroTopic() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, pushNotificationLocalModel.getMacroTopic());
                }
                if (pushNotificationLocalModel.getTopic() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, pushNotificationLocalModel.getTopic());
                }
                if (pushNotificationLocalModel.getLinkUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, pushNotificationLocalModel.getLinkUrl());
                }
                if (pushNotificationLocalModel.getLinkType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, pushNotificationLocalModel.getLinkType());
                }
                if (pushNotificationLocalModel.getTitle() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, pushNotificationLocalModel.getTitle());
                }
                if (pushNotificationLocalModel.getMessage() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, pushNotificationLocalModel.getMessage());
                }
                // SQLite has no boolean type, so read is stored as 1 or 0 and decoded with getInt
                // != 0 in both reads; timeStamp is bound as a long.
                supportSQLiteStatement.bindLong(8, pushNotificationLocalModel.getRead() ? 1 : 0);
                supportSQLiteStatement.bindLong(9, pushNotificationLocalModel.getTimeStamp());
            }
        };
        // Deletes match on pushNotificationId only, and the other fields of the passed model are
        // ignored. A null id binds NULL, and since NULL compares equal to no row in SQL, nothing
        // is deleted.
        this.__deletionAdapterOfPushNotificationsLocalModel = new EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `PushNotificationsLocalModel` WHERE `pushNotificationId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, PushNotificationsLocalModel pushNotificationLocalModel) {
                if (pushNotificationLocalModel.getPushNotificationId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, pushNotificationLocalModel.getPushNotificationId());
                }
            }
        };
        // Rewrites all nine columns of the row whose id equals parameter 10. Parameters 1 and 10
        // receive the same id, so the key itself never changes. For example, a model with id "n1"
        // and read true sets read = 1 on row n1, and if no row has id n1, nothing changes.
        this.__updateAdapterOfPushNotificationsLocalModel = new EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation stop the statement and throw, which leaves
                // the transaction in update unmarked so it rolls back.
                return "UPDATE OR ABORT `PushNotificationsLocalModel` SET `pushNotificationId` = ?,`macroTopic` = ?,`topic` = ?,`linkUrl` = ?,`linkType` = ?,`title` = ?,`message` = ?,`read` = ?,`timeStamp` = ? WHERE `pushNotificationId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, PushNotificationsLocalModel pushNotificationLocalModel) {
                if (pushNotificationLocalModel.getPushNotificationId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, pushNotificationLocalModel.getPushNotificationId());
                }
                if (pushNotificationLocalModel.getMacroTopic() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, pushNotificationLocalModel.getMacroTopic());
                }
                if (pushNotificationLocalModel.getTopic() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, pushNotificationLocalModel.getTopic());
                }
                if (pushNotificationLocalModel.getLinkUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, pushNotificationLocalModel.getLinkUrl());
                }
                if (pushNotificationLocalModel.getLinkType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, pushNotificationLocalModel.getLinkType());
                }
                if (pushNotificationLocalModel.getTitle() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, pushNotificationLocalModel.getTitle());
                }
                if (pushNotificationLocalModel.getMessage() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, pushNotificationLocalModel.getMessage());
                }
                supportSQLiteStatement.bindLong(8, pushNotificationLocalModel.getRead() ? 1 : 0);
                supportSQLiteStatement.bindLong(9, pushNotificationLocalModel.getTimeStamp());
                // Key for the WHERE clause
                if (pushNotificationLocalModel.getPushNotificationId() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, pushNotificationLocalModel.getPushNotificationId());
                }
            }
        };
    }

    @Override
    public void add(PushNotificationsLocalModel pushNotificationLocalModel) {
        // The assertion makes Room throw rather than run this blocking write inside a suspending
        // transaction. setTransactionSuccessful is reached only when insert returns normally, and
        // endTransaction in finally then commits or otherwise rolls back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPushNotificationsLocalModel.insert(pushNotificationLocalModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void remove(PushNotificationsLocalModel pushNotificationLocalModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the model's id and runs the delete. The affected-row count it returns
            // is not used, so removing a notification that is not stored passes silently.
            this.__deletionAdapterOfPushNotificationsLocalModel.handle(pushNotificationLocalModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public PushNotificationsLocalModel findById(String pushNotificationById) {
        // acquire hands out a pooled statement sized for one argument; it must be released exactly
        // once, which the finally block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PushNotificationsLocalModel WHERE pushNotificationId =?", 1);
        // A null id binds NULL, and pushNotificationId = NULL is never true in SQL, so
        // findById(null) returns null.
        if (pushNotificationById == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pushNotificationById);
        }
        this.__db.assertNotSuspendingTransaction();
        PushNotificationsLocalModel pushNotificationLocalModel = null;
        String message = null;
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter. A missing column throws here before any row is read.
            int cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "pushNotificationId");
            int cursorIndexOfMacroTopic = CursorUtil.getColumnIndexOrThrow(cursor, "macroTopic");
            int cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
            int cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "linkUrl");
            int cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(cursor, "linkType");
            int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            int cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            // Only the first matching row is mapped; with no match the method returns the null set
            // above.
            if (cursor.moveToFirst()) {
                String pushNotificationId = cursor.isNull(cursorIndexOfPushNotificationId) ? null : cursor.getString(cursorIndexOfPushNotificationId);
                String macroTopic = cursor.isNull(cursorIndexOfMacroTopic) ? null : cursor.getString(cursorIndexOfMacroTopic);
                String topic = cursor.isNull(cursorIndexOfTopic) ? null : cursor.getString(cursorIndexOfTopic);
                String linkUrl = cursor.isNull(cursorIndexOfLinkUrl) ? null : cursor.getString(cursorIndexOfLinkUrl);
                String linkType = cursor.isNull(cursorIndexOfLinkType) ? null : cursor.getString(cursorIndexOfLinkType);
                String title = cursor.isNull(cursorIndexOfTitle) ? null : cursor.getString(cursorIndexOfTitle);
                if (!cursor.isNull(cursorIndexOfMessage)) {
                    message = cursor.getString(cursorIndexOfMessage);
                }
                // read is true for any nonzero stored value, and timeStamp comes back as the long
                // that bind wrote.
                pushNotificationLocalModel = new PushNotificationsLocalModel(pushNotificationId, macroTopic, topic, linkUrl, linkType, title, message, cursor.getInt(cursorIndexOfRead) != 0, cursor.getLong(cursorIndexOfTimeStamp));
            }
            return pushNotificationLocalModel;
        } finally {
            // The cursor is closed and statement released even when mapping throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<PushNotificationsLocalModel> getAll() {
        // Takes no arguments. DESC puts the largest timeStamp first, so rows with 100, 300 and 200
        // come back as 300, 200, 100.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PushNotificationsLocalModel ORDER BY timeStamp DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "pushNotificationId");
            int cursorIndexOfMacroTopic = CursorUtil.getColumnIndexOrThrow(cursor, "macroTopic");
            int cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
            int cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "linkUrl");
            int cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(cursor, "linkType");
            int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            int cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            // getCount presizes the list; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Uses the same per-column null handling as findById, passed in the constructor's
                // order: id, macroTopic, topic, linkUrl, linkType, title, message, read,
                // timeStamp.
                arrayList.add(new PushNotificationsLocalModel(cursor.isNull(cursorIndexOfPushNotificationId) ? null : cursor.getString(cursorIndexOfPushNotificationId), cursor.isNull(cursorIndexOfMacroTopic) ? null : cursor.getString(cursorIndexOfMacroTopic), cursor.isNull(cursorIndexOfTopic) ? null : cursor.getString(cursorIndexOfTopic), cursor.isNull(cursorIndexOfLinkUrl) ? null : cursor.getString(cursorIndexOfLinkUrl), cursor.isNull(cursorIndexOfLinkType) ? null : cursor.getString(cursorIndexOfLinkType), cursor.isNull(cursorIndexOfTitle) ? null : cursor.getString(cursorIndexOfTitle), cursor.isNull(cursorIndexOfMessage) ? null : cursor.getString(cursorIndexOfMessage), cursor.getInt(cursorIndexOfRead) != 0, cursor.getLong(cursorIndexOfTimeStamp)));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void update(PushNotificationsLocalModel pushNotificationLocalModel) {
        // Follows the same transaction pattern as add: it commits only when handle returns, and it
        // rolls back on an exception such as the ABORT conflict.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds all ten parameters. The returned count of changed rows is dropped, so
            // updating an id that is not stored changes nothing and reports nothing.
            this.__updateAdapterOfPushNotificationsLocalModel.handle(pushNotificationLocalModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
