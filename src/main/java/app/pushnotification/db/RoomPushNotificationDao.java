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
 * Data access for the PushNotificationsLocalModel table. Each write runs inside its own
 * transaction, and each read maps rows into new model objects.
 */
public final class RoomPushNotificationDao extends NotificationRepository {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel> __deletionAdapterOfPushNotificationsLocalModel;
    private final EntityInsertionAdapter<PushNotificationsLocalModel> __insertionAdapterOfPushNotificationsLocalModel;
    private final EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel> __updateAdapterOfPushNotificationsLocalModel;

    /**
     * The mapped columns are strings, a boolean and a long, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public RoomPushNotificationDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPushNotificationsLocalModel = new EntityInsertionAdapter<PushNotificationsLocalModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR REPLACE means an insert that hits a uniqueness conflict replaces the
                // conflicting row instead of failing. Whatever read flag the new object carries
                // overwrites the stored one.
                return "INSERT OR REPLACE INTO `PushNotificationsLocalModel` (`pushNotificationId`,`macroTopic`,`topic`,`linkUrl`,`linkType`,`title`,`message`,`read`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?)";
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
                // read is stored as 1 or 0. The readers below treat any nonzero value as true.
                supportSQLiteStatement.bindLong(8, pushNotificationLocalModel.getRead() ? 1 : 0);
                supportSQLiteStatement.bindLong(9, pushNotificationLocalModel.getTimeStamp());
            }
        };
        this.__deletionAdapterOfPushNotificationsLocalModel = new EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                // In SQL `= NULL` never matches, so removing a model whose id is null deletes
                // nothing.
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
        this.__updateAdapterOfPushNotificationsLocalModel = new EntityDeletionOrUpdateAdapter<PushNotificationsLocalModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR ABORT means a constraint conflict aborts this statement and undoes its
                // changes, leaving the row as it was. The id is bound both in SET and in WHERE, so
                // an update never changes a row's id. A model whose id is not stored, or is null,
                // updates nothing.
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
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If the insert throws, the transaction rolls back and the exception propagates
        // to the caller.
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
        // Follows the same commit-or-rollback pattern as add.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfPushNotificationsLocalModel.handle(pushNotificationLocalModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public PushNotificationsLocalModel findById(String str) {
        // A null id is bound as NULL, which `=` never matches, so findById(null) returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM PushNotificationsLocalModel WHERE pushNotificationId =?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        // Stays null when no row matches. If several rows match, only the first one is mapped.
        PushNotificationsLocalModel pushNotificationLocalModel = null;
        String string = null;
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "pushNotificationId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "macroTopic");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "topic");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "linkType");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "message");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "read");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            if (query.moveToFirst()) {
                String string2 = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string3 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string4 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string5 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string6 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string7 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                if (!query.isNull(columnIndex7)) {
                    string = query.getString(columnIndex7);
                }
                PushNotificationsLocalModel pushNotificationLocalModel2 = new PushNotificationsLocalModel(string2, string3, string4, string5, string6, string7, string, query.getInt(columnIndex8) != 0, query.getLong(columnIndex9));
                pushNotificationLocalModel = pushNotificationLocalModel2;
            }
            return pushNotificationLocalModel;
        } finally {
            // The cursor is closed and acquire released even when mapping throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<PushNotificationsLocalModel> getAll() {
        // Newest first by timeStamp. Rows with equal timestamps come back in no guaranteed order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM PushNotificationsLocalModel ORDER BY timeStamp DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "pushNotificationId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "macroTopic");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "topic");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "linkType");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "message");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "read");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            // An empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new PushNotificationsLocalModel(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.isNull(columnIndex4) ? null : query.getString(columnIndex4), query.isNull(columnIndex5) ? null : query.getString(columnIndex5), query.isNull(columnIndex6) ? null : query.getString(columnIndex6), query.isNull(columnIndex7) ? null : query.getString(columnIndex7), query.getInt(columnIndex8) != 0, query.getLong(columnIndex9)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void update(PushNotificationsLocalModel pushNotificationLocalModel) {
        // Follows the same commit-or-rollback pattern as add.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfPushNotificationsLocalModel.handle(pushNotificationLocalModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
