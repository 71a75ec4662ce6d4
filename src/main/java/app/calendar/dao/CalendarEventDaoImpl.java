/*
 * Stores and reads calendar events, staff records and facility records in three SQLite tables
 * (CalendarEvent, CalendarEventStaff, CalendarEventFacility) through a Room database. Writes go
 * through three insertion adapters that use INSERT OR REPLACE, and each save call wraps its whole
 * list in one transaction. Deletes run a shared statement for a single id, or a statement compiled
 * per call for a filtered range. Reads acquire a RoomSQLiteQuery, bind arguments in placeholder
 * order, run it through DBUtil.query and map cursor columns onto CalendarEvent, DayData or
 * DayTotals objects; the cursor is closed and the query released in a finally block. One
 * CalendarEventConverters instance is shared by every path: it turns dates into Long timestamps
 * and facilities and event types into strings, so values written and values used in WHERE clauses
 * take the same form.
 */
package app.calendar.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import calendar.DayData;
import calendar.DayTotals;

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent;
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The class overrides the CalendarRepository methods, and each override maps to one fixed SQL
 * operation on one of the three tables. Every field is final and set at construction, so an
 * instance keeps no per-call state. The annotation silences unchecked and deprecation warnings for
 * the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarEventDaoImpl extends CalendarRepository {
    // Database handle shared by every method and passed to each adapter. Transactions, queries and
    // statement compilation all go through it, so all three tables must live in this one database.
    private final RoomDatabase __db;

    // Writes CalendarEvent objects into the CalendarEvent table, one row per list element. Because
    // the SQL is INSERT OR REPLACE, a row whose key collides with an existing row replaces that
    // row completely instead of failing.
    private final EntityInsertionAdapter<CalendarEvent> __insertionAdapterOfCalendarEvent;

    // Writes DayTotals objects into the CalendarEventStaff table. Columns are filled by position
    // from DayTotals getters, and getStaff reads them back into the matching setters, so the two
    // mappings must be changed together.
    private final EntityInsertionAdapter<DayTotals> __insertionAdapterOfCalendarEventStaff;

    // Writes DayData objects into the CalendarEventFacility table. The getter-to-column mapping
    // here mirrors the setter mapping in getFacility and getFacilitiesByChain; a change on one
    // side must be made on the other, or saved facilities will come back with fields swapped.
    private final EntityInsertionAdapter<DayData> __insertionAdapterOfCalendarEventFacility;

    // Holds the single-row delete used by deleteEvent. A SharedSQLiteStatement lets repeated calls
    // reuse one compiled statement through acquire/release instead of compiling the SQL each time.
    private final SharedSQLiteStatement __deleteAdapterOfCalendarEvent;

    // The one converter object for this DAO, created with the instance and reached by the
    // anonymous adapters through getConverters. It provides toTimestamp/fromTimestamp for dates,
    // facilityToString/stringToFacility and eventTypeToString/stringToEventType.
    private final CalendarEventConverters __calendarEventConverters = new CalendarEventConverters();

    // Only stores the database and creates the three insertion adapters and the delete statement
    // holder; no SQL runs here. The adapters keep a reference to __db, so the DAO must be built
    // from the database it will write to.
    public CalendarEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The CalendarEvent adapter pairs a 52-column INSERT text with a bind method that fills
        // those 52 placeholders from one CalendarEvent.
        this.__insertionAdapterOfCalendarEvent = new EntityInsertionAdapter<CalendarEvent>(__db) {
            @Override
            protected String createQuery() {
                // Column order in this list fixes the bind indexes used below: `id` is 1,
                // `facilityId` is 2, and so on through `isInDifferentTimeZone` at 52. Adding or
                // removing a column needs a matching placeholder and a bind at the same index, or
                // values land in the wrong columns.
                return "INSERT OR REPLACE INTO `CalendarEvent` (`id`,`facilityId`,`eventId`,`eventTypeId`,`performedActivityId`,`partitionDate`,`duration`,`moves`,`calories`,`name`,`startDate`,`endDate`,`bookingOpenDate`,`bookingCloseDate`,`cancellationDate`,`startMinutes`,`endMinutes`,`hasLayout`,`pictureUrl`,`staffName`,`staffId`,`staffPictureUrl`,`staffUserId`,`room`,`station`,`instructions`,`bookingAvailable`,`notificationEnabled`,`facility`,`maxParticipants`,`participants`,`waitingListPosition`,`waitingListCounter`,`bookingHasWaitingList`,`selectedStation`,`_userStatus`,`eventType`,`_expertiseLevel`,`_bookingUserStatus`,`lastUpdate`,`price`,`checkedInOn`,`checkInOpenDate`,`checkInCloseDate`,`externalBookingId`,`availablePlaces`,`hasPenaltyOn`,`productGroup`,`virtual`,`live`,`cannotTrack`,`isInDifferentTimeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // bind is called once per element by insert, with the statement cleared between rows.
            // Nullable references go to bindNull, primitives are bound directly, booleans become 1
            // or 0, dates become epoch-style Long timestamps through the converter, and facility
            // and eventType are turned into strings.
            @Override
            protected void bind(SupportSQLiteStatement statement, CalendarEvent value) {
                // The `id` column is taken from getCalendarId(). getEvent and deleteEvent match on
                // this column, so this is the value callers pass as id to find or remove the event
                // later.
                String _tmp = value.getCalendarId();
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1,_tmp);
                }
                String _tmp_1 = value.getFacilityId();
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2,_tmp_1);
                }
                String _tmp_2 = value.getEventId();
                if (_tmp_2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3,_tmp_2);
                }
                String _tmp_3 = value.getEventTypeId();
                if (_tmp_3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4,_tmp_3);
                }
                String _tmp_4 = value.getPerformedActivityId();
                if (_tmp_4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5,_tmp_4);
                }
                // partitionDate, duration, moves and calories are bound without a null check and
                // widened to long for bindLong, which fits their primitive getters. findEvent,
                // getEventsByUserStatus and countEvents match rows by partitionDate.
                statement.bindLong(6, value.getPartitionDate());
                statement.bindLong(7, value.getDuration());
                statement.bindLong(8, value.getMoves());
                statement.bindLong(9, value.getCalories());
                String _tmp_5 = value.getName();
                if (_tmp_5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10,_tmp_5);
                }
                // startDate and endDate are read as fields rather than through getters, and the
                // getEvent, findEvent and readEvents readers assign those fields directly. A null
                // Date gives a null Long, stored as NULL. Range queries compare these stored
                // numbers, so they must come from the same toTimestamp used to bind query
                // arguments.
                final Long _tmp_6 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.startDate);
                if (_tmp_6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_6);
                }
                final Long _tmp_7 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.endDate);
                if (_tmp_7 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_7);
                }
                // Booking open, booking close and cancellation dates follow the same rule: the
                // converter maps each Date to a Long, and a null result is stored as SQL NULL, so
                // an unset date comes back as whatever fromTimestamp returns for null.
                final Long _tmp_8 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getBookingOpenDate());
                if (_tmp_8 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_8);
                }
                final Long _tmp_9 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getBookingCloseDate());
                if (_tmp_9 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_9);
                }
                final Long _tmp_10 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getCancellationDate());
                if (_tmp_10 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_10);
                }
                // startMinutes and endMinutes are plain ints bound as long; nothing here checks
                // their range or that end is after start.
                statement.bindLong(16, value.getStartMinutes());
                statement.bindLong(17, value.getEndMinutes());
                // Booleans are stored as 1 for true and 0 for false. The readers treat any nonzero
                // integer as true, so a stored 2 would read back as true.
                final int _tmp_11 = value.getHasLayout() ? 1 : 0;
                statement.bindLong(18, (long) _tmp_11);
                String _tmp_12 = value.getPictureUrl();
                if (_tmp_12 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19,_tmp_12);
                }
                String _tmp_13 = value.getStaffName();
                if (_tmp_13 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20,_tmp_13);
                }
                String _tmp_14 = value.getStaffId();
                if (_tmp_14 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21,_tmp_14);
                }
                String _tmp_15 = value.getStaffPictureUrl();
                if (_tmp_15 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22,_tmp_15);
                }
                String _tmp_16 = value.getStaffUserId();
                if (_tmp_16 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23,_tmp_16);
                }
                String _tmp_17 = value.getRoom();
                if (_tmp_17 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24,_tmp_17);
                }
                String _tmp_18 = value.getStation();
                if (_tmp_18 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25,_tmp_18);
                }
                String _tmp_19 = value.getInstructions();
                if (_tmp_19 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26,_tmp_19);
                }
                // bookingAvailable and notificationEnabled use the same 1/0 encoding as hasLayout.
                final int _tmp_20 = value.getBookingAvailable() ? 1 : 0;
                statement.bindLong(27, (long) _tmp_20);
                final int _tmp_21 = value.getNotificationEnabled() ? 1 : 0;
                statement.bindLong(28, (long) _tmp_21);
                // The facility object is flattened to one string by facilityToString, and the
                // readers rebuild it with stringToFacility. A null string from the converter is
                // stored as NULL. The format is whatever the converter defines, so changing that
                // converter affects rows already saved.
                final String _tmp_22 = getConverters(CalendarEventDaoImpl.this).facilityToString(value.getFacility());
                if (_tmp_22 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29,_tmp_22);
                }
                // maxParticipants is a nullable Integer: null is stored as NULL, and otherwise the
                // getter is called again and the value unboxed for bindLong. The readers turn NULL
                // back into null instead of 0, so a missing limit stays distinguishable from a
                // limit of 0.
                if (value.getMaxParticipants() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, value.getMaxParticipants());
                }
                // participants is primitive and is always bound as a number, unlike the nullable
                // maxParticipants next to it.
                statement.bindLong(31, value.getParticipants());
                if (value.getWaitingListPosition() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, value.getWaitingListPosition());
                }
                // waitingListCounter has the same nullable Integer handling as waitingListPosition
                // above, so each can be NULL on its own.
                if (value.getWaitingListCounter() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, value.getWaitingListCounter());
                }
                final int _tmp_23 = value.getBookingHasWaitingList() ? 1 : 0;
                statement.bindLong(34, (long) _tmp_23);
                String _tmp_24 = value.getSelectedStation();
                if (_tmp_24 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35,_tmp_24);
                }
                // The user status is stored as its int index in the `_userStatus` column.
                // getEventsByUserStatus and getAllEventsByUserStatus compare against a
                // caller-supplied index, and countEvents counts only rows where this index is 1.
                statement.bindLong(36, value.getUserStatusIndex());
                // The event type is stored as the string eventTypeToString produces. Every query
                // with an `eventType IN (...)` list binds its array through the same method, which
                // is what lets stored and queried values compare equal.
                final String _tmp_25 = getConverters(CalendarEventDaoImpl.this).eventTypeToString(value.getEventType());
                if (_tmp_25 == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37,_tmp_25);
                }
                // Expertise level and booking user status are stored as int indexes, like the user
                // status, and read back with getInt into the matching index setters.
                statement.bindLong(38, value.getExpertiseLevelIndex());
                statement.bindLong(39, value.getBookingUserStatusIndex());
                // lastUpdate is converted with toTimestamp like the other dates; a null Date gives
                // NULL.
                final Long _tmp_26 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getLastUpdate());
                if (_tmp_26 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, _tmp_26);
                }
                // price is a primitive double bound with bindDouble and read back with getDouble,
                // so it never stores NULL from this path.
                statement.bindDouble(41, value.getPrice());
                final Long _tmp_27 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getCheckedInOn());
                if (_tmp_27 == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindLong(42, _tmp_27);
                }
                final Long _tmp_28 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getCheckInOpenDate());
                if (_tmp_28 == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindLong(43, _tmp_28);
                }
                final Long _tmp_29 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getCheckInCloseDate());
                if (_tmp_29 == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, _tmp_29);
                }
                String _tmp_30 = value.getExternalBookingId();
                if (_tmp_30 == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45,_tmp_30);
                }
                // availablePlaces is a primitive count and is bound as a number even when zero.
                statement.bindLong(46, value.getAvailablePlaces());
                final int _tmp_31 = value.getHasPenaltyOn() ? 1 : 0;
                statement.bindLong(47, (long) _tmp_31);
                String _tmp_32 = value.getProductGroup();
                if (_tmp_32 == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48,_tmp_32);
                }
                // virtual, live and cannotTrack use the same 1/0 boolean encoding.
                final int _tmp_33 = value.getVirtual() ? 1 : 0;
                statement.bindLong(49, (long) _tmp_33);
                final int _tmp_34 = value.getLive() ? 1 : 0;
                statement.bindLong(50, (long) _tmp_34);
                final int _tmp_35 = value.getCannotTrack() ? 1 : 0;
                statement.bindLong(51, (long) _tmp_35);
                // The `isInDifferentTimeZone` column at index 52 is filled from getPinned(), and
                // every reader passes that column to setPinned(). A pinned flag therefore
                // round-trips through this column.
                final int _tmp_36 = value.getPinned() ? 1 : 0;
                statement.bindLong(52, (long) _tmp_36);
            }
        };
        // The staff adapter writes 13 columns of CalendarEventStaff from DayTotals by position:
        // title to id, subtitle to nickName, iconUrl to pictureUrl, caption to thumbPictureUrl,
        // streak to fcMax, minCount to wattMax, maxCount to ftp, totalCount to rowingWattMax,
        // ratio to weight, completedCount to age, footer to firstName, note to lastName and date
        // to lastUpdate.
        this.__insertionAdapterOfCalendarEventStaff = new EntityInsertionAdapter<DayTotals>(__db) {
            @Override
            protected String createQuery() {
                // Thirteen placeholders line up with bind indexes 1 to 13 below. As with events,
                // INSERT OR REPLACE overwrites a row whose key collides with an incoming one.
                return "INSERT OR REPLACE INTO `CalendarEventStaff` (`id`,`nickName`,`pictureUrl`,`thumbPictureUrl`,`fcMax`,`wattMax`,`ftp`,`rowingWattMax`,`weight`,`age`,`firstName`,`lastName`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Nullable strings and numbers each get a null check; there are no primitive fields in
            // this mapping, so every column can end up NULL.
            @Override
            protected void bind(SupportSQLiteStatement statement, DayTotals value) {
                // The `id` column comes from getTitle(). getStaff looks a row up by `id`, so the
                // id a caller passes there must be the title of the saved DayTotals.
                String _tmp = value.getTitle();
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1,_tmp);
                }
                String _tmp_1 = value.getSubtitle();
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2,_tmp_1);
                }
                String _tmp_2 = value.getIconUrl();
                if (_tmp_2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3,_tmp_2);
                }
                String _tmp_3 = value.getCaption();
                if (_tmp_3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4,_tmp_3);
                }
                // streak, minCount, maxCount, totalCount and completedCount are nullable Integers
                // written to integer columns. A null is stored as NULL, and getStaff gives back
                // null instead of 0.
                if (value.getStreak() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getStreak());
                }
                if (value.getMinCount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getMinCount());
                }
                if (value.getMaxCount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getMaxCount());
                }
                if (value.getTotalCount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getTotalCount());
                }
                // ratio is a nullable Double written to the `weight` column with bindDouble.
                // getStaff reads the same column with getDouble into setRatio.
                if (value.getRatio() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getRatio());
                }
                if (value.getCompletedCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getCompletedCount());
                }
                String _tmp_4 = value.getFooter();
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11,_tmp_4);
                }
                String _tmp_5 = value.getNote();
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12,_tmp_5);
                }
                // getDate() is stored in `lastUpdate` as a timestamp; getStaff converts it back
                // with fromTimestamp into setDate.
                final Long _tmp_6 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getDate());
                if (_tmp_6 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_6);
                }
            }
        };
        // The facility adapter writes 24 columns of CalendarEventFacility from DayData getters: 13
        // strings, two nullable doubles, eight boolean flags and one timestamp, in that order.
        this.__insertionAdapterOfCalendarEventFacility = new EntityInsertionAdapter<DayData>(__db) {
            @Override
            protected String createQuery() {
                // The column order fixes the bind indexes: `id` is 1, `chainFacilityId` is 4,
                // `latitude` and `longitude` are 14 and 15, the flags run from 16 to 23 and
                // `lastUpdate` is 24.
                return "INSERT OR REPLACE INTO `CalendarEventFacility` (`id`,`name`,`url`,`chainFacilityId`,`address`,`city`,`zipCode`,`stateProvince`,`website`,`email`,`phoneNumber`,`chainName`,`logoUrl`,`latitude`,`longitude`,`hasSelf`,`isChain`,`hasTrainingWizard`,`hasAspirationModule`,`hasChallenges`,`hasCommunicator`,`hasPrescribe`,`hasCoach`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // bind fills the 24 placeholders from one DayData. Strings and the two Doubles get
            // null checks; the booleans do not, since they come from primitive getters.
            @Override
            protected void bind(SupportSQLiteStatement statement, DayData value) {
                // The `id` column comes from getTopText(), and getFacility matches on `id`, so
                // that value is the lookup key for a saved facility.
                String _tmp = value.getTopText();
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1,_tmp);
                }
                String _tmp_1 = value.getBottomText();
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2,_tmp_1);
                }
                String _tmp_2 = value.getIconUrl();
                if (_tmp_2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3,_tmp_2);
                }
                // getColorHex() fills `chainFacilityId`, the column getFacilitiesByChain filters
                // on. Facilities saved with a null colorHex get NULL there and cannot be found by
                // that query, since `= NULL` matches nothing.
                String _tmp_3 = value.getColorHex();
                if (_tmp_3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4,_tmp_3);
                }
                // Index 5 onward continue the positional mapping: description to address,
                // statusText to city, footerText to zipCode, headerText to stateProvince,
                // secondaryText to website, timeText to email, durationText to phoneNumber,
                // trailingText to chainName and badgeText to logoUrl.
                String _tmp_4 = value.getDescription();
                if (_tmp_4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5,_tmp_4);
                }
                String _tmp_5 = value.getStatusText();
                if (_tmp_5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6,_tmp_5);
                }
                String _tmp_6 = value.getFooterText();
                if (_tmp_6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7,_tmp_6);
                }
                String _tmp_7 = value.getHeaderText();
                if (_tmp_7 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8,_tmp_7);
                }
                String _tmp_8 = value.getSecondaryText();
                if (_tmp_8 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9,_tmp_8);
                }
                String _tmp_9 = value.getTimeText();
                if (_tmp_9 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10,_tmp_9);
                }
                String _tmp_10 = value.getDurationText();
                if (_tmp_10 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11,_tmp_10);
                }
                String _tmp_11 = value.getTrailingText();
                if (_tmp_11 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12,_tmp_11);
                }
                String _tmp_12 = value.getBadgeText();
                if (_tmp_12 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13,_tmp_12);
                }
                // startValue and endValue are nullable Doubles stored in `latitude` and
                // `longitude`. The readers keep NULL as null instead of 0.0, so an unknown
                // position is not read as the point 0,0.
                if (value.getStartValue() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getStartValue());
                }
                if (value.getEndValue() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, value.getEndValue());
                }
                // The eight flags selected, enabled, highlighted, primary, locked, visible,
                // pending and checked go to hasSelf, isChain, hasTrainingWizard,
                // hasAspirationModule, hasChallenges, hasCommunicator, hasPrescribe and hasCoach
                // as 1 or 0.
                final int _tmp_13 = value.getSelected() ? 1 : 0;
                statement.bindLong(16, (long) _tmp_13);
                final int _tmp_14 = value.getEnabled() ? 1 : 0;
                statement.bindLong(17, (long) _tmp_14);
                final int _tmp_15 = value.getHighlighted() ? 1 : 0;
                statement.bindLong(18, (long) _tmp_15);
                final int _tmp_16 = value.getPrimary() ? 1 : 0;
                statement.bindLong(19, (long) _tmp_16);
                final int _tmp_17 = value.getLocked() ? 1 : 0;
                statement.bindLong(20, (long) _tmp_17);
                final int _tmp_18 = value.getVisible() ? 1 : 0;
                statement.bindLong(21, (long) _tmp_18);
                final int _tmp_19 = value.getPending() ? 1 : 0;
                statement.bindLong(22, (long) _tmp_19);
                final int _tmp_20 = value.getChecked() ? 1 : 0;
                statement.bindLong(23, (long) _tmp_20);
                // getExpiresAt() is converted to a timestamp and stored in `lastUpdate`; the
                // readers put it back with setExpiresAt.
                final Long _tmp_21 = getConverters(CalendarEventDaoImpl.this).toTimestamp(value.getExpiresAt());
                if (_tmp_21 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, _tmp_21);
                }
            }
        };
        // SharedSQLiteStatement supplies the delete text once; deleteEvent binds the id on each
        // call and hands the statement back when done.
        this.__deleteAdapterOfCalendarEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Exactly one placeholder, bound at index 1 by deleteEvent. Since the comparison
                // is `id = ?`, passing null binds NULL, no row compares equal, and nothing is
                // deleted.
                final String _query = "DELETE FROM CalendarEvent WHERE id = ?";
                return _query;
            }
        };
    }

    // Gives the anonymous insertion adapters access to the converters.
    static CalendarEventConverters getConverters(CalendarEventDaoImpl dao) {
        // Returns the DAO's single converter instance, so adapters, queries and readers all
        // convert with the same object.
        return dao.__calendarEventConverters;
    }

    // Reports no converter classes to be supplied from outside; the only converter used is the
    // instance created with this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Writes the whole list inside one beginTransaction()/endTransaction() pair. setTransactionSuccessful() is reached only after insert(facilities) has
    // returned for every row, while endTransaction() in finally runs on every path, including when a row throws
    // part way through.
    @Override
    public void saveFacilities(final List<? extends DayData> facilities) {
        // Every method that touches the database calls assertNotSuspendingTransaction() first, before any statement is built or
        // run. New methods should keep that order.
        __db.assertNotSuspendingTransaction();
        // The transaction opens after the assert and before the insert, so a second thread cannot
        // see half of the list written.
        __db.beginTransaction();
        try {
            // insert walks the list, binding and executing the INSERT OR REPLACE once per element.
            // An empty list executes no statement, and the empty transaction still commits.
            __insertionAdapterOfCalendarEventFacility.insert(facilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same structure as saveFacilities. The list is written through the staff adapter into
    // CalendarEventStaff, and setTransactionSuccessful() runs only after every element has been handed over.
    @Override
    public void saveStaffs(final List<? extends DayTotals> staffs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // DayTotals elements go through the staff adapter, so the column layout in its bind
            // method decides what is stored.
            __insertionAdapterOfCalendarEventStaff.insert(staffs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // saveEvents follows the same transaction shape as the other save methods: all events in the
    // list commit together, or none do if one insert throws.
    @Override
    public void saveEvents(final List<CalendarEvent> events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element becomes one INSERT OR REPLACE. An event whose key matches a stored row
            // replaces that whole row, so every field of the incoming object, including null or
            // default ones, overwrites what was stored.
            __insertionAdapterOfCalendarEvent.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEvent(final String id) {
        __db.assertNotSuspendingTransaction();
        // The statement comes from acquire() and is handed back through release(_stmt) in the outer finally.
        // It is returned even when the delete or the inner endTransaction() throws. Binding happens before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfCalendarEvent.acquire();
        // A null id binds NULL, and since `id = NULL` is never true in SQL the delete removes
        // nothing and throws nothing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        try {
            __db.beginTransaction();
            try {
                // The inner try keeps the same rule as the save methods: setTransactionSuccessful() only after a
                // successful delete, and endTransaction() on every path.
                _stmt.executeUpdateDelete();
                // Marking success only after executeUpdateDelete returns means a failed delete
                // rolls back when endTransaction runs in the finally.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __deleteAdapterOfCalendarEvent.release(_stmt);
        }
    }

    // Deletes every event of one facility whose start and end both fall inside the window and
    // whose type is in the given array. An event that starts before startDate or ends after
    // endDate is kept even if it overlaps the window.
    @Override
    public void deleteEvents(final String facilityId, final Date startDate, final Date endDate,
                             final EventType[] eventTypes) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The WHERE clause is assembled piece by piece because the number of `?` in the IN list
        // depends on eventTypes. With two types the text ends `eventType IN (?,?)` and needs five
        // arguments in total.
        _stringBuilder.append("DELETE FROM CalendarEvent WHERE facilityId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND startDate >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND endDate <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND eventType IN (");
        // Reading length up front means a null array throws before any SQL runs. An empty array
        // produces `IN ()`, which SQLite accepts and treats as matching no row, so nothing is
        // deleted.
        final int _inputSize = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled through compileStatement, not through RoomSQLiteQuery.acquire as the read queries are. It
        // is built fresh on each call because its text depends on the number of event types.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Index 1 is the facility id. A null facility binds NULL, and `facilityId = NULL` matches
        // no row, so the delete removes nothing.
        if (facilityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, facilityId);
        }
        _argIndex = 2;
        // Both dates pass through the same toTimestamp used when events are saved, so the
        // comparisons run between numbers of the same form. A null date binds NULL, which makes
        // the comparison unknown for every row and deletes nothing.
        final Long _tmp = getConverters(CalendarEventDaoImpl.this).toTimestamp(startDate);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1 = getConverters(CalendarEventDaoImpl.this).toTimestamp(endDate);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // Event types bind from index 4 upward in array order, each converted to the same string
        // saveEvents stored. A null from the converter binds NULL, which no row's eventType can
        // equal.
        for (EventType _item : eventTypes) {
            final String _tmp_2 = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item);
            if (_tmp_2 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_2);
            }
            _argIndex++;
        }
        // The transaction starts only after all arguments are bound, so binding errors never leave
        // a transaction open.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Looks up one event by its `id` column and returns null when there is no such row.
    @Override
    public CalendarEvent getEvent(final String id) {
        // LIMIT 1 caps the result at one row, so only the first matching row is mapped even if
        // several share the id.
        final String _sql = "SELECT * FROM CalendarEvent WHERE id = ?  LIMIT 1";
        // The second argument to RoomSQLiteQuery.acquire is the number of ? in _sql, here one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The assert runs after binding and before the query, as in every read method here.
        __db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil.query not to copy the cursor into memory first, and null
        // passes no cancellation signal, so the query cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is looked up by name once, before rows are read.
            // getColumnIndexOrThrow throws if a column is absent, so renaming a column in the
            // table breaks this method when it runs instead of silently reading a wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfEventTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTypeId");
            final int _cursorIndexOfPerformedActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "performedActivityId");
            final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "partitionDate");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor, "moves");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfBookingOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingOpenDate");
            final int _cursorIndexOfBookingCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCloseDate");
            final int _cursorIndexOfCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDate");
            final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinutes");
            final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinutes");
            final int _cursorIndexOfHasLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLayout");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfStaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffName");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfStaffPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "staffPictureUrl");
            final int _cursorIndexOfStaffUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffUserId");
            final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
            final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
            final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
            final int _cursorIndexOfBookingAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingAvailable");
            final int _cursorIndexOfNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationEnabled");
            final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
            final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
            final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
            final int _cursorIndexOfWaitingListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListPosition");
            final int _cursorIndexOfWaitingListCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListCounter");
            final int _cursorIndexOfBookingHasWaitingList = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingHasWaitingList");
            final int _cursorIndexOfSelectedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStation");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_userStatus");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfExpertiseLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "_expertiseLevel");
            final int _cursorIndexOfBookingUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_bookingUserStatus");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCheckedInOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInOn");
            final int _cursorIndexOfCheckInOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpenDate");
            final int _cursorIndexOfCheckInCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInCloseDate");
            final int _cursorIndexOfExternalBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalBookingId");
            final int _cursorIndexOfAvailablePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePlaces");
            final int _cursorIndexOfHasPenaltyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPenaltyOn");
            final int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
            final int _cursorIndexOfVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual");
            final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
            final int _cursorIndexOfCannotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotTrack");
            final int _cursorIndexOfIsInDifferentTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isInDifferentTimeZone");
            // Declared final and assigned in both branches below, so it holds either a fully
            // mapped event or null.
            final CalendarEvent _result;
            // moveToFirst returns false on an empty result, which takes the branch that returns
            // null; otherwise only the first row is read.
            if (_cursor.moveToFirst()) {
                _result = new CalendarEvent();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                // The `id` column feeds setCalendarId, the counterpart of getCalendarId in the
                // insertion adapter.
                _result.setCalendarId(_tmpId);
                final String _tmpFacilityId;
                if (_cursor.isNull(_cursorIndexOfFacilityId)) {
                    _tmpFacilityId = null;
                } else {
                    _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
                }
                _result.setFacilityId(_tmpFacilityId);
                final String _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                }
                _result.setEventId(_tmpEventId);
                final String _tmpEventTypeId;
                if (_cursor.isNull(_cursorIndexOfEventTypeId)) {
                    _tmpEventTypeId = null;
                } else {
                    _tmpEventTypeId = _cursor.getString(_cursorIndexOfEventTypeId);
                }
                _result.setEventTypeId(_tmpEventTypeId);
                final String _tmpPerformedActivityId;
                if (_cursor.isNull(_cursorIndexOfPerformedActivityId)) {
                    _tmpPerformedActivityId = null;
                } else {
                    _tmpPerformedActivityId = _cursor.getString(_cursorIndexOfPerformedActivityId);
                }
                _result.setPerformedActivityId(_tmpPerformedActivityId);
                final int _tmpPartitionDate;
                // Primitive columns are read with getInt and no null check, since the adapter
                // writes them from primitive getters.
                _tmpPartitionDate = _cursor.getInt(_cursorIndexOfPartitionDate);
                _result.setPartitionDate(_tmpPartitionDate);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpMoves;
                _tmpMoves = _cursor.getInt(_cursorIndexOfMoves);
                _result.setMoves(_tmpMoves);
                final int _tmpCalories;
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                _result.setCalories(_tmpCalories);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                // Each nullable timestamp is first read into a Long so a NULL column can be told
                // apart from 0 before fromTimestamp turns it into a Date.
                final Long _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                }
                // startDate and endDate are set as fields, matching the way the adapter reads them
                // as fields.
                _result.startDate = __calendarEventConverters.fromTimestamp(_tmpStartDate);
                final Long _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _result.endDate = __calendarEventConverters.fromTimestamp(_tmpEndDate);
                final Long _tmpBookingOpenDate;
                if (_cursor.isNull(_cursorIndexOfBookingOpenDate)) {
                    _tmpBookingOpenDate = null;
                } else {
                    _tmpBookingOpenDate = _cursor.getLong(_cursorIndexOfBookingOpenDate);
                }
                _result.setBookingOpenDate(__calendarEventConverters.fromTimestamp(_tmpBookingOpenDate));
                final Long _tmpBookingCloseDate;
                if (_cursor.isNull(_cursorIndexOfBookingCloseDate)) {
                    _tmpBookingCloseDate = null;
                } else {
                    _tmpBookingCloseDate = _cursor.getLong(_cursorIndexOfBookingCloseDate);
                }
                _result.setBookingCloseDate(__calendarEventConverters.fromTimestamp(_tmpBookingCloseDate));
                final Long _tmpCancellationDate;
                if (_cursor.isNull(_cursorIndexOfCancellationDate)) {
                    _tmpCancellationDate = null;
                } else {
                    _tmpCancellationDate = _cursor.getLong(_cursorIndexOfCancellationDate);
                }
                _result.setCancellationDate(__calendarEventConverters.fromTimestamp(_tmpCancellationDate));
                final int _tmpStartMinutes;
                _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
                _result.setStartMinutes(_tmpStartMinutes);
                final int _tmpEndMinutes;
                _tmpEndMinutes = _cursor.getInt(_cursorIndexOfEndMinutes);
                _result.setEndMinutes(_tmpEndMinutes);
                final boolean _tmpHasLayout;
                // Each boolean column is read as an int, and any nonzero value becomes true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasLayout);
                _tmpHasLayout = _tmp != 0;
                _result.setHasLayout(_tmpHasLayout);
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                _result.setPictureUrl(_tmpPictureUrl);
                final String _tmpStaffName;
                if (_cursor.isNull(_cursorIndexOfStaffName)) {
                    _tmpStaffName = null;
                } else {
                    _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
                }
                _result.setStaffName(_tmpStaffName);
                final String _tmpStaffId;
                if (_cursor.isNull(_cursorIndexOfStaffId)) {
                    _tmpStaffId = null;
                } else {
                    _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
                }
                _result.setStaffId(_tmpStaffId);
                final String _tmpStaffPictureUrl;
                if (_cursor.isNull(_cursorIndexOfStaffPictureUrl)) {
                    _tmpStaffPictureUrl = null;
                } else {
                    _tmpStaffPictureUrl = _cursor.getString(_cursorIndexOfStaffPictureUrl);
                }
                _result.setStaffPictureUrl(_tmpStaffPictureUrl);
                final String _tmpStaffUserId;
                if (_cursor.isNull(_cursorIndexOfStaffUserId)) {
                    _tmpStaffUserId = null;
                } else {
                    _tmpStaffUserId = _cursor.getString(_cursorIndexOfStaffUserId);
                }
                _result.setStaffUserId(_tmpStaffUserId);
                final String _tmpRoom;
                if (_cursor.isNull(_cursorIndexOfRoom)) {
                    _tmpRoom = null;
                } else {
                    _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
                }
                _result.setRoom(_tmpRoom);
                final String _tmpStation;
                if (_cursor.isNull(_cursorIndexOfStation)) {
                    _tmpStation = null;
                } else {
                    _tmpStation = _cursor.getString(_cursorIndexOfStation);
                }
                _result.setStation(_tmpStation);
                final String _tmpInstructions;
                if (_cursor.isNull(_cursorIndexOfInstructions)) {
                    _tmpInstructions = null;
                } else {
                    _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
                }
                _result.setInstructions(_tmpInstructions);
                final boolean _tmpBookingAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBookingAvailable);
                _tmpBookingAvailable = _tmp_1 != 0;
                _result.setBookingAvailable(_tmpBookingAvailable);
                final boolean _tmpNotificationEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationEnabled);
                _tmpNotificationEnabled = _tmp_2 != 0;
                _result.setNotificationEnabled(_tmpNotificationEnabled);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFacility)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfFacility);
                }
                // The stored facility string is turned back into an object with stringToFacility;
                // a NULL column reaches the converter as null.
                _result.setFacility(getConverters(CalendarEventDaoImpl.this).stringToFacility(_tmp_3));
                // maxParticipants, waitingListPosition and waitingListCounter are read into
                // Integers so a NULL column stays null instead of becoming 0.
                final Integer _tmpMaxParticipants;
                if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
                    _tmpMaxParticipants = null;
                } else {
                    _tmpMaxParticipants = _cursor.getInt(_cursorIndexOfMaxParticipants);
                }
                _result.setMaxParticipants(_tmpMaxParticipants);
                final int _tmpParticipants;
                _tmpParticipants = _cursor.getInt(_cursorIndexOfParticipants);
                _result.setParticipants(_tmpParticipants);
                final Integer _tmpWaitingListPosition;
                if (_cursor.isNull(_cursorIndexOfWaitingListPosition)) {
                    _tmpWaitingListPosition = null;
                } else {
                    _tmpWaitingListPosition = _cursor.getInt(_cursorIndexOfWaitingListPosition);
                }
                _result.setWaitingListPosition(_tmpWaitingListPosition);
                final Integer _tmpWaitingListCounter;
                if (_cursor.isNull(_cursorIndexOfWaitingListCounter)) {
                    _tmpWaitingListCounter = null;
                } else {
                    _tmpWaitingListCounter = _cursor.getInt(_cursorIndexOfWaitingListCounter);
                }
                _result.setWaitingListCounter(_tmpWaitingListCounter);
                final boolean _tmpBookingHasWaitingList;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfBookingHasWaitingList);
                _tmpBookingHasWaitingList = _tmp_4 != 0;
                _result.setBookingHasWaitingList(_tmpBookingHasWaitingList);
                final String _tmpSelectedStation;
                if (_cursor.isNull(_cursorIndexOfSelectedStation)) {
                    _tmpSelectedStation = null;
                } else {
                    _tmpSelectedStation = _cursor.getString(_cursorIndexOfSelectedStation);
                }
                _result.setSelectedStation(_tmpSelectedStation);
                // The user status, expertise level and booking user status indexes are read as
                // ints and passed to the index setters, the reverse of the adapter's index
                // getters.
                final int _tmpUserStatus;
                _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                _result.setUserStatusIndex(_tmpUserStatus);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfEventType);
                }
                // The event type string is turned back into an EventType through
                // stringToEventType; a NULL column reaches it as null.
                _result.setEventType(getConverters(CalendarEventDaoImpl.this).stringToEventType(_tmp_5));
                final int _tmpExpertiseLevel;
                _tmpExpertiseLevel = _cursor.getInt(_cursorIndexOfExpertiseLevel);
                _result.setExpertiseLevelIndex(_tmpExpertiseLevel);
                final int _tmpBookingUserStatus;
                _tmpBookingUserStatus = _cursor.getInt(_cursorIndexOfBookingUserStatus);
                _result.setBookingUserStatusIndex(_tmpBookingUserStatus);
                final Long _tmpLastUpdate;
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null;
                } else {
                    _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                }
                _result.setLastUpdate(__calendarEventConverters.fromTimestamp(_tmpLastUpdate));
                // price is read with getDouble and no null check, matching the primitive bind in
                // the adapter.
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _result.setPrice(_tmpPrice);
                final Long _tmpCheckedInOn;
                if (_cursor.isNull(_cursorIndexOfCheckedInOn)) {
                    _tmpCheckedInOn = null;
                } else {
                    _tmpCheckedInOn = _cursor.getLong(_cursorIndexOfCheckedInOn);
                }
                _result.setCheckedInOn(__calendarEventConverters.fromTimestamp(_tmpCheckedInOn));
                final Long _tmpCheckInOpenDate;
                if (_cursor.isNull(_cursorIndexOfCheckInOpenDate)) {
                    _tmpCheckInOpenDate = null;
                } else {
                    _tmpCheckInOpenDate = _cursor.getLong(_cursorIndexOfCheckInOpenDate);
                }
                _result.setCheckInOpenDate(__calendarEventConverters.fromTimestamp(_tmpCheckInOpenDate));
                final Long _tmpCheckInCloseDate;
                if (_cursor.isNull(_cursorIndexOfCheckInCloseDate)) {
                    _tmpCheckInCloseDate = null;
                } else {
                    _tmpCheckInCloseDate = _cursor.getLong(_cursorIndexOfCheckInCloseDate);
                }
                _result.setCheckInCloseDate(__calendarEventConverters.fromTimestamp(_tmpCheckInCloseDate));
                final String _tmpExternalBookingId;
                if (_cursor.isNull(_cursorIndexOfExternalBookingId)) {
                    _tmpExternalBookingId = null;
                } else {
                    _tmpExternalBookingId = _cursor.getString(_cursorIndexOfExternalBookingId);
                }
                _result.setExternalBookingId(_tmpExternalBookingId);
                final int _tmpAvailablePlaces;
                _tmpAvailablePlaces = _cursor.getInt(_cursorIndexOfAvailablePlaces);
                _result.setAvailablePlaces(_tmpAvailablePlaces);
                final boolean _tmpHasPenaltyOn;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPenaltyOn);
                _tmpHasPenaltyOn = _tmp_6 != 0;
                _result.setHasPenaltyOn(_tmpHasPenaltyOn);
                final String _tmpProductGroup;
                if (_cursor.isNull(_cursorIndexOfProductGroup)) {
                    _tmpProductGroup = null;
                } else {
                    _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                }
                _result.setProductGroup(_tmpProductGroup);
                final boolean _tmpIsVirtual;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfVirtual);
                _tmpIsVirtual = _tmp_7 != 0;
                _result.setVirtual(_tmpIsVirtual);
                final boolean _tmpIsLive;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfLive);
                _tmpIsLive = _tmp_8 != 0;
                _result.setLive(_tmpIsLive);
                final boolean _tmpCannotTrack;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfCannotTrack);
                _tmpCannotTrack = _tmp_9 != 0;
                _result.setCannotTrack(_tmpCannotTrack);
                final boolean _tmpIsInDifferentTimeZone;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsInDifferentTimeZone);
                _tmpIsInDifferentTimeZone = _tmp_10 != 0;
                // The `isInDifferentTimeZone` column is passed to setPinned, the reverse of the
                // getPinned bind at index 52.
                _result.setPinned(_tmpIsInDifferentTimeZone);
            } else {
                // No matching row gives a null result, so callers must check for null before using
                // it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, on every path, including
            // when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Finds one event by the triple facilityId, eventId and partitionDate, and returns null when
    // none matches. The row mapping below is the same as in getEvent.
    @Override
    public CalendarEvent findEvent(final String facilityId, final String eventId,
                                   final int partitionDate) {
        // Three placeholders bound in order: facilityId at 1, eventId at 2 and partitionDate at 3.
        // LIMIT 1 keeps only the first row if several match.
        final String _sql = "SELECT * FROM CalendarEvent WHERE facilityId = ? AND eventId = ? AND partitionDate = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (facilityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, facilityId);
        }
        _argIndex = 2;
        if (eventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, eventId);
        }
        _argIndex = 3;
        // partitionDate is a primitive int widened to long, so it is bound as a number and cannot
        // be NULL.
        _statement.bindLong(_argIndex, partitionDate);
        // A null facilityId or eventId was bound as NULL above; `= NULL` matches nothing, so the
        // method then returns null.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfEventTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTypeId");
            final int _cursorIndexOfPerformedActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "performedActivityId");
            final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "partitionDate");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor, "moves");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfBookingOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingOpenDate");
            final int _cursorIndexOfBookingCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCloseDate");
            final int _cursorIndexOfCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDate");
            final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinutes");
            final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinutes");
            final int _cursorIndexOfHasLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLayout");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfStaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffName");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfStaffPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "staffPictureUrl");
            final int _cursorIndexOfStaffUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffUserId");
            final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
            final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
            final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
            final int _cursorIndexOfBookingAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingAvailable");
            final int _cursorIndexOfNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationEnabled");
            final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
            final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
            final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
            final int _cursorIndexOfWaitingListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListPosition");
            final int _cursorIndexOfWaitingListCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListCounter");
            final int _cursorIndexOfBookingHasWaitingList = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingHasWaitingList");
            final int _cursorIndexOfSelectedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStation");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_userStatus");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfExpertiseLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "_expertiseLevel");
            final int _cursorIndexOfBookingUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_bookingUserStatus");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCheckedInOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInOn");
            final int _cursorIndexOfCheckInOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpenDate");
            final int _cursorIndexOfCheckInCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInCloseDate");
            final int _cursorIndexOfExternalBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalBookingId");
            final int _cursorIndexOfAvailablePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePlaces");
            final int _cursorIndexOfHasPenaltyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPenaltyOn");
            final int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
            final int _cursorIndexOfVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual");
            final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
            final int _cursorIndexOfCannotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotTrack");
            final int _cursorIndexOfIsInDifferentTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isInDifferentTimeZone");
            final CalendarEvent _result;
            // An empty result returns null; otherwise the first row is mapped column by column
            // exactly as in getEvent.
            if (_cursor.moveToFirst()) {
                _result = new CalendarEvent();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setCalendarId(_tmpId);
                final String _tmpFacilityId;
                if (_cursor.isNull(_cursorIndexOfFacilityId)) {
                    _tmpFacilityId = null;
                } else {
                    _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
                }
                _result.setFacilityId(_tmpFacilityId);
                final String _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                }
                _result.setEventId(_tmpEventId);
                final String _tmpEventTypeId;
                if (_cursor.isNull(_cursorIndexOfEventTypeId)) {
                    _tmpEventTypeId = null;
                } else {
                    _tmpEventTypeId = _cursor.getString(_cursorIndexOfEventTypeId);
                }
                _result.setEventTypeId(_tmpEventTypeId);
                final String _tmpPerformedActivityId;
                if (_cursor.isNull(_cursorIndexOfPerformedActivityId)) {
                    _tmpPerformedActivityId = null;
                } else {
                    _tmpPerformedActivityId = _cursor.getString(_cursorIndexOfPerformedActivityId);
                }
                _result.setPerformedActivityId(_tmpPerformedActivityId);
                final int _tmpPartitionDate;
                _tmpPartitionDate = _cursor.getInt(_cursorIndexOfPartitionDate);
                _result.setPartitionDate(_tmpPartitionDate);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpMoves;
                _tmpMoves = _cursor.getInt(_cursorIndexOfMoves);
                _result.setMoves(_tmpMoves);
                final int _tmpCalories;
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                _result.setCalories(_tmpCalories);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final Long _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                }
                // Dates are rebuilt through fromTimestamp from the Long read above, so a NULL
                // column reaches the converter as null.
                _result.startDate = __calendarEventConverters.fromTimestamp(_tmpStartDate);
                final Long _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _result.endDate = __calendarEventConverters.fromTimestamp(_tmpEndDate);
                final Long _tmpBookingOpenDate;
                if (_cursor.isNull(_cursorIndexOfBookingOpenDate)) {
                    _tmpBookingOpenDate = null;
                } else {
                    _tmpBookingOpenDate = _cursor.getLong(_cursorIndexOfBookingOpenDate);
                }
                _result.setBookingOpenDate(__calendarEventConverters.fromTimestamp(_tmpBookingOpenDate));
                final Long _tmpBookingCloseDate;
                if (_cursor.isNull(_cursorIndexOfBookingCloseDate)) {
                    _tmpBookingCloseDate = null;
                } else {
                    _tmpBookingCloseDate = _cursor.getLong(_cursorIndexOfBookingCloseDate);
                }
                _result.setBookingCloseDate(__calendarEventConverters.fromTimestamp(_tmpBookingCloseDate));
                final Long _tmpCancellationDate;
                if (_cursor.isNull(_cursorIndexOfCancellationDate)) {
                    _tmpCancellationDate = null;
                } else {
                    _tmpCancellationDate = _cursor.getLong(_cursorIndexOfCancellationDate);
                }
                _result.setCancellationDate(__calendarEventConverters.fromTimestamp(_tmpCancellationDate));
                final int _tmpStartMinutes;
                _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
                _result.setStartMinutes(_tmpStartMinutes);
                final int _tmpEndMinutes;
                _tmpEndMinutes = _cursor.getInt(_cursorIndexOfEndMinutes);
                _result.setEndMinutes(_tmpEndMinutes);
                final boolean _tmpHasLayout;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasLayout);
                _tmpHasLayout = _tmp != 0;
                _result.setHasLayout(_tmpHasLayout);
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                _result.setPictureUrl(_tmpPictureUrl);
                final String _tmpStaffName;
                if (_cursor.isNull(_cursorIndexOfStaffName)) {
                    _tmpStaffName = null;
                } else {
                    _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
                }
                _result.setStaffName(_tmpStaffName);
                final String _tmpStaffId;
                if (_cursor.isNull(_cursorIndexOfStaffId)) {
                    _tmpStaffId = null;
                } else {
                    _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
                }
                _result.setStaffId(_tmpStaffId);
                final String _tmpStaffPictureUrl;
                if (_cursor.isNull(_cursorIndexOfStaffPictureUrl)) {
                    _tmpStaffPictureUrl = null;
                } else {
                    _tmpStaffPictureUrl = _cursor.getString(_cursorIndexOfStaffPictureUrl);
                }
                _result.setStaffPictureUrl(_tmpStaffPictureUrl);
                final String _tmpStaffUserId;
                if (_cursor.isNull(_cursorIndexOfStaffUserId)) {
                    _tmpStaffUserId = null;
                } else {
                    _tmpStaffUserId = _cursor.getString(_cursorIndexOfStaffUserId);
                }
                _result.setStaffUserId(_tmpStaffUserId);
                final String _tmpRoom;
                if (_cursor.isNull(_cursorIndexOfRoom)) {
                    _tmpRoom = null;
                } else {
                    _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
                }
                _result.setRoom(_tmpRoom);
                final String _tmpStation;
                if (_cursor.isNull(_cursorIndexOfStation)) {
                    _tmpStation = null;
                } else {
                    _tmpStation = _cursor.getString(_cursorIndexOfStation);
                }
                _result.setStation(_tmpStation);
                final String _tmpInstructions;
                if (_cursor.isNull(_cursorIndexOfInstructions)) {
                    _tmpInstructions = null;
                } else {
                    _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
                }
                _result.setInstructions(_tmpInstructions);
                final boolean _tmpBookingAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfBookingAvailable);
                _tmpBookingAvailable = _tmp_1 != 0;
                _result.setBookingAvailable(_tmpBookingAvailable);
                final boolean _tmpNotificationEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationEnabled);
                _tmpNotificationEnabled = _tmp_2 != 0;
                _result.setNotificationEnabled(_tmpNotificationEnabled);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFacility)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfFacility);
                }
                // The facility string and, further down, the event type string are rebuilt through
                // the shared converter in the same way as in getEvent.
                _result.setFacility(getConverters(CalendarEventDaoImpl.this).stringToFacility(_tmp_3));
                final Integer _tmpMaxParticipants;
                if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
                    _tmpMaxParticipants = null;
                } else {
                    _tmpMaxParticipants = _cursor.getInt(_cursorIndexOfMaxParticipants);
                }
                _result.setMaxParticipants(_tmpMaxParticipants);
                final int _tmpParticipants;
                _tmpParticipants = _cursor.getInt(_cursorIndexOfParticipants);
                _result.setParticipants(_tmpParticipants);
                final Integer _tmpWaitingListPosition;
                if (_cursor.isNull(_cursorIndexOfWaitingListPosition)) {
                    _tmpWaitingListPosition = null;
                } else {
                    _tmpWaitingListPosition = _cursor.getInt(_cursorIndexOfWaitingListPosition);
                }
                _result.setWaitingListPosition(_tmpWaitingListPosition);
                final Integer _tmpWaitingListCounter;
                if (_cursor.isNull(_cursorIndexOfWaitingListCounter)) {
                    _tmpWaitingListCounter = null;
                } else {
                    _tmpWaitingListCounter = _cursor.getInt(_cursorIndexOfWaitingListCounter);
                }
                _result.setWaitingListCounter(_tmpWaitingListCounter);
                final boolean _tmpBookingHasWaitingList;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfBookingHasWaitingList);
                _tmpBookingHasWaitingList = _tmp_4 != 0;
                _result.setBookingHasWaitingList(_tmpBookingHasWaitingList);
                final String _tmpSelectedStation;
                if (_cursor.isNull(_cursorIndexOfSelectedStation)) {
                    _tmpSelectedStation = null;
                } else {
                    _tmpSelectedStation = _cursor.getString(_cursorIndexOfSelectedStation);
                }
                _result.setSelectedStation(_tmpSelectedStation);
                final int _tmpUserStatus;
                _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                _result.setUserStatusIndex(_tmpUserStatus);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfEventType);
                }
                _result.setEventType(getConverters(CalendarEventDaoImpl.this).stringToEventType(_tmp_5));
                final int _tmpExpertiseLevel;
                _tmpExpertiseLevel = _cursor.getInt(_cursorIndexOfExpertiseLevel);
                _result.setExpertiseLevelIndex(_tmpExpertiseLevel);
                final int _tmpBookingUserStatus;
                _tmpBookingUserStatus = _cursor.getInt(_cursorIndexOfBookingUserStatus);
                _result.setBookingUserStatusIndex(_tmpBookingUserStatus);
                final Long _tmpLastUpdate;
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null;
                } else {
                    _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                }
                _result.setLastUpdate(__calendarEventConverters.fromTimestamp(_tmpLastUpdate));
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _result.setPrice(_tmpPrice);
                final Long _tmpCheckedInOn;
                if (_cursor.isNull(_cursorIndexOfCheckedInOn)) {
                    _tmpCheckedInOn = null;
                } else {
                    _tmpCheckedInOn = _cursor.getLong(_cursorIndexOfCheckedInOn);
                }
                _result.setCheckedInOn(__calendarEventConverters.fromTimestamp(_tmpCheckedInOn));
                final Long _tmpCheckInOpenDate;
                if (_cursor.isNull(_cursorIndexOfCheckInOpenDate)) {
                    _tmpCheckInOpenDate = null;
                } else {
                    _tmpCheckInOpenDate = _cursor.getLong(_cursorIndexOfCheckInOpenDate);
                }
                _result.setCheckInOpenDate(__calendarEventConverters.fromTimestamp(_tmpCheckInOpenDate));
                final Long _tmpCheckInCloseDate;
                if (_cursor.isNull(_cursorIndexOfCheckInCloseDate)) {
                    _tmpCheckInCloseDate = null;
                } else {
                    _tmpCheckInCloseDate = _cursor.getLong(_cursorIndexOfCheckInCloseDate);
                }
                _result.setCheckInCloseDate(__calendarEventConverters.fromTimestamp(_tmpCheckInCloseDate));
                final String _tmpExternalBookingId;
                if (_cursor.isNull(_cursorIndexOfExternalBookingId)) {
                    _tmpExternalBookingId = null;
                } else {
                    _tmpExternalBookingId = _cursor.getString(_cursorIndexOfExternalBookingId);
                }
                _result.setExternalBookingId(_tmpExternalBookingId);
                final int _tmpAvailablePlaces;
                _tmpAvailablePlaces = _cursor.getInt(_cursorIndexOfAvailablePlaces);
                _result.setAvailablePlaces(_tmpAvailablePlaces);
                final boolean _tmpHasPenaltyOn;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPenaltyOn);
                _tmpHasPenaltyOn = _tmp_6 != 0;
                _result.setHasPenaltyOn(_tmpHasPenaltyOn);
                final String _tmpProductGroup;
                if (_cursor.isNull(_cursorIndexOfProductGroup)) {
                    _tmpProductGroup = null;
                } else {
                    _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                }
                _result.setProductGroup(_tmpProductGroup);
                final boolean _tmpIsVirtual;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfVirtual);
                _tmpIsVirtual = _tmp_7 != 0;
                _result.setVirtual(_tmpIsVirtual);
                final boolean _tmpIsLive;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfLive);
                _tmpIsLive = _tmp_8 != 0;
                _result.setLive(_tmpIsLive);
                final boolean _tmpCannotTrack;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfCannotTrack);
                _tmpCannotTrack = _tmp_9 != 0;
                _result.setCannotTrack(_tmpCannotTrack);
                final boolean _tmpIsInDifferentTimeZone;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsInDifferentTimeZone);
                _tmpIsInDifferentTimeZone = _tmp_10 != 0;
                // As in the other readers, the `isInDifferentTimeZone` column sets the pinned
                // flag.
                _result.setPinned(_tmpIsInDifferentTimeZone);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes and the query is released even when the method returns null or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Reads one CalendarEventFacility row by `id` into a DayData, or returns null. The
    // column-to-setter mapping is the reverse of the facility adapter's bind.
    @Override
    public DayData getFacility(final String id) {
        // One placeholder for the id; LIMIT 1 makes the first matching row the only one mapped.
        final String _sql = "SELECT * FROM CalendarEventFacility WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 24 column indexes are looked up by name before reading, so a missing column
            // throws before any object is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChainFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainFacilityId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
            final int _cursorIndexOfStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateProvince");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfHasSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSelf");
            final int _cursorIndexOfIsChain = CursorUtil.getColumnIndexOrThrow(_cursor, "isChain");
            final int _cursorIndexOfHasTrainingWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTrainingWizard");
            final int _cursorIndexOfHasAspirationModule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAspirationModule");
            final int _cursorIndexOfHasChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChallenges");
            final int _cursorIndexOfHasCommunicator = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCommunicator");
            final int _cursorIndexOfHasPrescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPrescribe");
            final int _cursorIndexOfHasCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCoach");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final DayData _result;
            if (_cursor.moveToFirst()) {
                // A new DayData is created only when moveToFirst finds a row.
                _result = new DayData();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                // `id` is set through setTopText and `name` through setBottomText, the reverse of
                // the adapter writing getTopText and getBottomText.
                _result.setTopText(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setBottomText(_tmpName);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setIconUrl(_tmpUrl);
                final String _tmpChainFacilityId;
                if (_cursor.isNull(_cursorIndexOfChainFacilityId)) {
                    _tmpChainFacilityId = null;
                } else {
                    _tmpChainFacilityId = _cursor.getString(_cursorIndexOfChainFacilityId);
                }
                // `chainFacilityId` goes back into setColorHex, the same field
                // getFacilitiesByChain filters on.
                _result.setColorHex(_tmpChainFacilityId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                // address, city, zipCode, stateProvince, website, email, phoneNumber, chainName
                // and logoUrl map in turn to description, statusText, footerText, headerText,
                // secondaryText, timeText, durationText, trailingText and badgeText.
                _result.setDescription(_tmpAddress);
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                _result.setStatusText(_tmpCity);
                final String _tmpZipCode;
                if (_cursor.isNull(_cursorIndexOfZipCode)) {
                    _tmpZipCode = null;
                } else {
                    _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                }
                _result.setFooterText(_tmpZipCode);
                final String _tmpStateProvince;
                if (_cursor.isNull(_cursorIndexOfStateProvince)) {
                    _tmpStateProvince = null;
                } else {
                    _tmpStateProvince = _cursor.getString(_cursorIndexOfStateProvince);
                }
                _result.setHeaderText(_tmpStateProvince);
                final String _tmpWebsite;
                if (_cursor.isNull(_cursorIndexOfWebsite)) {
                    _tmpWebsite = null;
                } else {
                    _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                }
                _result.setSecondaryText(_tmpWebsite);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setTimeText(_tmpEmail);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setDurationText(_tmpPhoneNumber);
                final String _tmpChainName;
                if (_cursor.isNull(_cursorIndexOfChainName)) {
                    _tmpChainName = null;
                } else {
                    _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
                }
                _result.setTrailingText(_tmpChainName);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _result.setBadgeText(_tmpLogoUrl);
                // latitude and longitude are read into Doubles so NULL stays null; they go to
                // setStartValue and setEndValue.
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setStartValue(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setEndValue(_tmpLongitude);
                // The eight flag columns come back as booleans, with nonzero meaning true, into
                // selected, enabled, highlighted, primary, locked, visible, pending and checked,
                // in the same order the adapter wrote them.
                final boolean _tmpHasSelf;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasSelf);
                _tmpHasSelf = _tmp != 0;
                _result.setSelected(_tmpHasSelf);
                final boolean _tmpIsChain;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChain);
                _tmpIsChain = _tmp_1 != 0;
                _result.setEnabled(_tmpIsChain);
                final boolean _tmpHasTrainingWizard;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasTrainingWizard);
                _tmpHasTrainingWizard = _tmp_2 != 0;
                _result.setHighlighted(_tmpHasTrainingWizard);
                final boolean _tmpHasAspirationModule;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasAspirationModule);
                _tmpHasAspirationModule = _tmp_3 != 0;
                _result.setPrimary(_tmpHasAspirationModule);
                final boolean _tmpHasChallenges;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasChallenges);
                _tmpHasChallenges = _tmp_4 != 0;
                _result.setLocked(_tmpHasChallenges);
                final boolean _tmpHasCommunicator;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasCommunicator);
                _tmpHasCommunicator = _tmp_5 != 0;
                _result.setVisible(_tmpHasCommunicator);
                final boolean _tmpHasPrescribe;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPrescribe);
                _tmpHasPrescribe = _tmp_6 != 0;
                _result.setPending(_tmpHasPrescribe);
                final boolean _tmpHasCoach;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasCoach);
                _tmpHasCoach = _tmp_7 != 0;
                _result.setChecked(_tmpHasCoach);
                final Long _tmpLastUpdate;
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null;
                } else {
                    _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                }
                // `lastUpdate` is converted back with fromTimestamp and stored through
                // setExpiresAt.
                _result.setExpiresAt(__calendarEventConverters.fromTimestamp(_tmpLastUpdate));
            } else {
                // No row with that id gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every facility whose `chainFacilityId` equals the argument, as a new list that is
    // empty when none match. There is no ORDER BY, so the order is whatever SQLite returns.
    @Override
    public List<DayData> getFacilitiesByChain(final String chainFacilityId) {
        // A null chainFacilityId binds NULL, and `= NULL` matches nothing, so null yields an empty
        // list, not the facilities without a chain.
        final String _sql = "SELECT * FROM CalendarEventFacility WHERE chainFacilityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (chainFacilityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chainFacilityId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfChainFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainFacilityId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
            final int _cursorIndexOfStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateProvince");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfHasSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSelf");
            final int _cursorIndexOfIsChain = CursorUtil.getColumnIndexOrThrow(_cursor, "isChain");
            final int _cursorIndexOfHasTrainingWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTrainingWizard");
            final int _cursorIndexOfHasAspirationModule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAspirationModule");
            final int _cursorIndexOfHasChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChallenges");
            final int _cursorIndexOfHasCommunicator = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCommunicator");
            final int _cursorIndexOfHasPrescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPrescribe");
            final int _cursorIndexOfHasCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCoach");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            // The list is sized to the cursor's row count so adding rows does not grow it.
            final List<DayData> _result = new ArrayList<DayData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and the
            // loop body runs zero times on an empty result.
            while (_cursor.moveToNext()) {
                final DayData _item;
                _item = new DayData();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                // Each row is mapped with the same column-to-setter pairing as getFacility.
                _item.setTopText(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setBottomText(_tmpName);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setIconUrl(_tmpUrl);
                final String _tmpChainFacilityId;
                if (_cursor.isNull(_cursorIndexOfChainFacilityId)) {
                    _tmpChainFacilityId = null;
                } else {
                    _tmpChainFacilityId = _cursor.getString(_cursorIndexOfChainFacilityId);
                }
                _item.setColorHex(_tmpChainFacilityId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setDescription(_tmpAddress);
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                _item.setStatusText(_tmpCity);
                final String _tmpZipCode;
                if (_cursor.isNull(_cursorIndexOfZipCode)) {
                    _tmpZipCode = null;
                } else {
                    _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                }
                _item.setFooterText(_tmpZipCode);
                final String _tmpStateProvince;
                if (_cursor.isNull(_cursorIndexOfStateProvince)) {
                    _tmpStateProvince = null;
                } else {
                    _tmpStateProvince = _cursor.getString(_cursorIndexOfStateProvince);
                }
                _item.setHeaderText(_tmpStateProvince);
                final String _tmpWebsite;
                if (_cursor.isNull(_cursorIndexOfWebsite)) {
                    _tmpWebsite = null;
                } else {
                    _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                }
                _item.setSecondaryText(_tmpWebsite);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setTimeText(_tmpEmail);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _item.setDurationText(_tmpPhoneNumber);
                final String _tmpChainName;
                if (_cursor.isNull(_cursorIndexOfChainName)) {
                    _tmpChainName = null;
                } else {
                    _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
                }
                _item.setTrailingText(_tmpChainName);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _item.setBadgeText(_tmpLogoUrl);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setStartValue(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setEndValue(_tmpLongitude);
                final boolean _tmpHasSelf;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasSelf);
                _tmpHasSelf = _tmp != 0;
                _item.setSelected(_tmpHasSelf);
                final boolean _tmpIsChain;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChain);
                _tmpIsChain = _tmp_1 != 0;
                _item.setEnabled(_tmpIsChain);
                final boolean _tmpHasTrainingWizard;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasTrainingWizard);
                _tmpHasTrainingWizard = _tmp_2 != 0;
                _item.setHighlighted(_tmpHasTrainingWizard);
                final boolean _tmpHasAspirationModule;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasAspirationModule);
                _tmpHasAspirationModule = _tmp_3 != 0;
                _item.setPrimary(_tmpHasAspirationModule);
                final boolean _tmpHasChallenges;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasChallenges);
                _tmpHasChallenges = _tmp_4 != 0;
                _item.setLocked(_tmpHasChallenges);
                final boolean _tmpHasCommunicator;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasCommunicator);
                _tmpHasCommunicator = _tmp_5 != 0;
                _item.setVisible(_tmpHasCommunicator);
                final boolean _tmpHasPrescribe;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasPrescribe);
                _tmpHasPrescribe = _tmp_6 != 0;
                _item.setPending(_tmpHasPrescribe);
                final boolean _tmpHasCoach;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasCoach);
                _tmpHasCoach = _tmp_7 != 0;
                _item.setChecked(_tmpHasCoach);
                final Long _tmpLastUpdate;
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null;
                } else {
                    _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                }
                _item.setExpiresAt(__calendarEventConverters.fromTimestamp(_tmpLastUpdate));
                // Each mapped item is added in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all events whose `staffId` equals the argument, in no defined order. A null staffId
    // matches nothing and gives an empty list.
    @Override
    public List<CalendarEvent> getEventsByStaff(final String staffId) {
        final String _sql = "SELECT * FROM CalendarEvent WHERE staffId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (staffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, staffId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // readEvents maps the rows while the cursor is open; the finally below closes the
            // cursor and releases the query only after the list is built.
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one facility's events that lie wholly inside the date window and have one of the
    // given types, sorted by startDate ascending. An event overlapping a window edge is not
    // returned.
    @Override
    public List<CalendarEvent> getEventsByFacility(final String facilityId, final Date startDate,
                                                   final Date endDate, final EventType[] eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The text is built at run time because the IN list length follows eventTypes; `=?`
        // without a space is valid SQL.
        _stringBuilder.append("SELECT * FROM CalendarEvent WHERE facilityId =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND startDate >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND endDate <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND eventType IN (");
        // An empty eventTypes array yields `IN ()`, which SQLite treats as matching no row, so the
        // result is an empty list.
        final int _inputSize = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The ORDER BY is appended directly after `)`, giving `...IN (?,?)ORDER BY startDate ASC`;
        // the parenthesis separates the tokens, so anything appended between them needs its own
        // leading space.
        _stringBuilder.append("ORDER BY startDate ASC");
        final String _sql = _stringBuilder.toString();
        // The count handed to RoomSQLiteQuery.acquire must equal the number of placeholders: three fixed ones plus one
        // per event type. With two types that is 5, and the types bind at 4 and 5.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (facilityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, facilityId);
        }
        _argIndex = 2;
        // Dates are converted with the same toTimestamp used when saving; a null date binds NULL
        // and the range test then matches no row.
        final Long _tmp = getConverters(CalendarEventDaoImpl.this).toTimestamp(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1 = getConverters(CalendarEventDaoImpl.this).toTimestamp(endDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // Event types bind from index 4, one per element, so the last one lands at 3 +
        // eventTypes.length.
        for (EventType _item : eventTypes) {
            final String _tmp_2 = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item);
            if (_tmp_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp_2);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // readEvents below maps each row into a new CalendarEvent, already in startDate order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one facility's events whose type is in the array, with no date filter and no ORDER
    // BY.
    @Override
    public List<CalendarEvent> getEventsByFacilityAndType(final String facilityId,
                                                          final EventType[] eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL has a single fixed placeholder for the facility and then the variable IN list.
        _stringBuilder.append("SELECT * FROM CalendarEvent WHERE facilityId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND eventType IN (");
        final int _inputSize = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One fixed argument plus one per type: with three types the query takes four arguments,
        // and the types bind at 2, 3 and 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (facilityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, facilityId);
        }
        _argIndex = 2;
        // Types are bound from index 2 in array order; an empty array leaves `IN ()`, which gives
        // an empty list.
        for (EventType _item : eventTypes) {
            final String _tmp = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns events from any of several facilities that fall wholly inside the date window and
    // have one of the given types, sorted by startDate ascending.
    @Override
    public List<CalendarEvent> getEventsByFacilities(final String[] facilityIds,
                                                     final Date startDate, final Date endDate,
                                                     final EventType[] eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Unlike the single-facility query, the facility filter here is an IN list, so its
        // placeholders come first and move every later index.
        _stringBuilder.append("SELECT * FROM CalendarEvent WHERE facilityId IN (");
        // Reading both lengths up front means either array being null throws before the query is
        // built; an empty facility or type array gives `IN ()` and an empty result.
        final int _inputSize = facilityIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND startDate >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND endDate <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND eventType IN (");
        final int _inputSize_1 = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append("ORDER BY startDate ASC");
        final String _sql = _stringBuilder.toString();
        // Two date arguments plus one per facility and one per type. With three facilities and two
        // types that is 2 + 3 + 2 = 7.
        final int _argCount = 2 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Facility ids bind from index 1; with three ids they take 1, 2 and 3, and a null entry
        // binds NULL and matches nothing.
        for (String _item : facilityIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // startDate goes at 1 + number of facilities, the slot right after the ids: with three
        // facilities, index 4. This equals where the loop left _argIndex, but it is set
        // explicitly.
        _argIndex = 1 + _inputSize;
        final Long _tmp = getConverters(CalendarEventDaoImpl.this).toTimestamp(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        // endDate goes at 2 + number of facilities: index 5 with three facilities.
        _argIndex = 2 + _inputSize;
        final Long _tmp_1 = getConverters(CalendarEventDaoImpl.this).toTimestamp(endDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // Event types start at 3 + number of facilities: indexes 6 and 7 for three facilities and
        // two types, which fills all 7 slots counted above.
        _argIndex = 3 + _inputSize;
        for (EventType _item_1 : eventTypes) {
            final String _tmp_2 = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item_1);
            if (_tmp_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp_2);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns events on exactly one partitionDate with the given user status index and one of the
    // given types, sorted by startDate ascending.
    @Override
    public List<CalendarEvent> getEventsByUserStatus(final int partitionDate, final int userStatus,
                                                     final EventType[] eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // There is no facility filter here; the match runs across every facility.
        _stringBuilder.append("SELECT * FROM CalendarEvent WHERE partitionDate =");
        _stringBuilder.append("?");
        // `_userStatus` holds the int index the adapter wrote from getUserStatusIndex, so
        // userStatus must be given as that same index.
        _stringBuilder.append(" AND _userStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND eventType IN (");
        final int _inputSize = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("ORDER BY startDate ASC");
        final String _sql = _stringBuilder.toString();
        // Two fixed arguments plus one per type: with two types, four arguments, and the types
        // bind at 3 and 4.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Both ints are bound as numbers, so neither can be NULL.
        _statement.bindLong(_argIndex, partitionDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userStatus);
        _argIndex = 3;
        // Types bind from index 3 in array order; an empty array gives `IN ()` and an empty list.
        for (EventType _item : eventTypes) {
            final String _tmp = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same as getEventsByUserStatus except that partitionDate is a lower bound: events on that
    // partition and every later one are returned, sorted by startDate.
    @Override
    public List<CalendarEvent> getAllEventsByUserStatus(final int partitionDate,
                                                        final int userStatus,
                                                        final EventType[] eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // `>=` is the only difference from the exact-day query; the argument layout and binding
        // order are identical.
        _stringBuilder.append("SELECT * FROM CalendarEvent WHERE partitionDate >=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND _userStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND eventType IN (");
        final int _inputSize = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("ORDER BY startDate ASC");
        final String _sql = _stringBuilder.toString();
        // Arguments: partitionDate at 1, userStatus at 2, then one per type from 3, so two types
        // give an argument count of 4.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, partitionDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userStatus);
        _argIndex = 3;
        for (EventType _item : eventTypes) {
            final String _tmp = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Maps every row of a CalendarEvent cursor; the caller closes the cursor.
    private List<CalendarEvent> readEvents(final Cursor _cursor) {
        // Column indexes are resolved once per cursor, not per row. The row mapping here must stay
        // in step with the one in getEvent and findEvent, since all three read the same table into
        // CalendarEvent.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
        final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
        final int _cursorIndexOfEventTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTypeId");
        final int _cursorIndexOfPerformedActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "performedActivityId");
        final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "partitionDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor, "moves");
        final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfBookingOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingOpenDate");
        final int _cursorIndexOfBookingCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingCloseDate");
        final int _cursorIndexOfCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDate");
        final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinutes");
        final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinutes");
        final int _cursorIndexOfHasLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLayout");
        final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
        final int _cursorIndexOfStaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffName");
        final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
        final int _cursorIndexOfStaffPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "staffPictureUrl");
        final int _cursorIndexOfStaffUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffUserId");
        final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
        final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
        final int _cursorIndexOfBookingAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingAvailable");
        final int _cursorIndexOfNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationEnabled");
        final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
        final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
        final int _cursorIndexOfWaitingListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListPosition");
        final int _cursorIndexOfWaitingListCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingListCounter");
        final int _cursorIndexOfBookingHasWaitingList = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingHasWaitingList");
        final int _cursorIndexOfSelectedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStation");
        final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_userStatus");
        final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        final int _cursorIndexOfExpertiseLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "_expertiseLevel");
        final int _cursorIndexOfBookingUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_bookingUserStatus");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCheckedInOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInOn");
        final int _cursorIndexOfCheckInOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpenDate");
        final int _cursorIndexOfCheckInCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInCloseDate");
        final int _cursorIndexOfExternalBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalBookingId");
        final int _cursorIndexOfAvailablePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePlaces");
        final int _cursorIndexOfHasPenaltyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPenaltyOn");
        final int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
        final int _cursorIndexOfVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual");
        final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
        final int _cursorIndexOfCannotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotTrack");
        final int _cursorIndexOfIsInDifferentTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isInDifferentTimeZone");
        // Sized to the cursor's row count; an empty cursor returns an empty list, never null.
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>(_cursor.getCount());
        // The loop relies on the cursor being fresh from the query and positioned before the first
        // row; a cursor already moved forward would skip rows.
        while (_cursor.moveToNext()) {
            final CalendarEvent _item;
            _item = new CalendarEvent();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setCalendarId(_tmpId);
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
                _tmpFacilityId = null;
            } else {
                _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            _item.setFacilityId(_tmpFacilityId);
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
                _tmpEventId = null;
            } else {
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            _item.setEventId(_tmpEventId);
            final String _tmpEventTypeId;
            if (_cursor.isNull(_cursorIndexOfEventTypeId)) {
                _tmpEventTypeId = null;
            } else {
                _tmpEventTypeId = _cursor.getString(_cursorIndexOfEventTypeId);
            }
            _item.setEventTypeId(_tmpEventTypeId);
            final String _tmpPerformedActivityId;
            if (_cursor.isNull(_cursorIndexOfPerformedActivityId)) {
                _tmpPerformedActivityId = null;
            } else {
                _tmpPerformedActivityId = _cursor.getString(_cursorIndexOfPerformedActivityId);
            }
            _item.setPerformedActivityId(_tmpPerformedActivityId);
            // Primitive columns are passed straight from getInt to the setter, with no null check,
            // as in the single-row readers.
            _item.setPartitionDate(_cursor.getInt(_cursorIndexOfPartitionDate));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setMoves(_cursor.getInt(_cursorIndexOfMoves));
            _item.setCalories(_cursor.getInt(_cursorIndexOfCalories));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Long _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmpStartDate = null;
            } else {
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            }
            // startDate and endDate are assigned as fields, like the adapter reads them.
            _item.startDate = __calendarEventConverters.fromTimestamp(_tmpStartDate);
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmpEndDate = null;
            } else {
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _item.endDate = __calendarEventConverters.fromTimestamp(_tmpEndDate);
            final Long _tmpBookingOpenDate;
            if (_cursor.isNull(_cursorIndexOfBookingOpenDate)) {
                _tmpBookingOpenDate = null;
            } else {
                _tmpBookingOpenDate = _cursor.getLong(_cursorIndexOfBookingOpenDate);
            }
            _item.setBookingOpenDate(__calendarEventConverters.fromTimestamp(_tmpBookingOpenDate));
            final Long _tmpBookingCloseDate;
            if (_cursor.isNull(_cursorIndexOfBookingCloseDate)) {
                _tmpBookingCloseDate = null;
            } else {
                _tmpBookingCloseDate = _cursor.getLong(_cursorIndexOfBookingCloseDate);
            }
            _item.setBookingCloseDate(__calendarEventConverters.fromTimestamp(_tmpBookingCloseDate));
            final Long _tmpCancellationDate;
            if (_cursor.isNull(_cursorIndexOfCancellationDate)) {
                _tmpCancellationDate = null;
            } else {
                _tmpCancellationDate = _cursor.getLong(_cursorIndexOfCancellationDate);
            }
            _item.setCancellationDate(__calendarEventConverters.fromTimestamp(_tmpCancellationDate));
            _item.setStartMinutes(_cursor.getInt(_cursorIndexOfStartMinutes));
            _item.setEndMinutes(_cursor.getInt(_cursorIndexOfEndMinutes));
            // Boolean columns are compared with 0, so any nonzero stored value reads as true.
            _item.setHasLayout(_cursor.getInt(_cursorIndexOfHasLayout) != 0);
            final String _tmpPictureUrl;
            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                _tmpPictureUrl = null;
            } else {
                _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            }
            _item.setPictureUrl(_tmpPictureUrl);
            final String _tmpStaffName;
            if (_cursor.isNull(_cursorIndexOfStaffName)) {
                _tmpStaffName = null;
            } else {
                _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
            }
            _item.setStaffName(_tmpStaffName);
            final String _tmpStaffId;
            if (_cursor.isNull(_cursorIndexOfStaffId)) {
                _tmpStaffId = null;
            } else {
                _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            }
            _item.setStaffId(_tmpStaffId);
            final String _tmpStaffPictureUrl;
            if (_cursor.isNull(_cursorIndexOfStaffPictureUrl)) {
                _tmpStaffPictureUrl = null;
            } else {
                _tmpStaffPictureUrl = _cursor.getString(_cursorIndexOfStaffPictureUrl);
            }
            _item.setStaffPictureUrl(_tmpStaffPictureUrl);
            final String _tmpStaffUserId;
            if (_cursor.isNull(_cursorIndexOfStaffUserId)) {
                _tmpStaffUserId = null;
            } else {
                _tmpStaffUserId = _cursor.getString(_cursorIndexOfStaffUserId);
            }
            _item.setStaffUserId(_tmpStaffUserId);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
                _tmpRoom = null;
            } else {
                _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final String _tmpStation;
            if (_cursor.isNull(_cursorIndexOfStation)) {
                _tmpStation = null;
            } else {
                _tmpStation = _cursor.getString(_cursorIndexOfStation);
            }
            _item.setStation(_tmpStation);
            final String _tmpInstructions;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
                _tmpInstructions = null;
            } else {
                _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            }
            _item.setInstructions(_tmpInstructions);
            _item.setBookingAvailable(_cursor.getInt(_cursorIndexOfBookingAvailable) != 0);
            _item.setNotificationEnabled(_cursor.getInt(_cursorIndexOfNotificationEnabled) != 0);
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
                _tmpFacility = null;
            } else {
                _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            // The stored facility string is rebuilt with stringToFacility through the shared
            // converter.
            _item.setFacility(getConverters(CalendarEventDaoImpl.this).stringToFacility(_tmpFacility));
            final Integer _tmpMaxParticipants;
            if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
                _tmpMaxParticipants = null;
            } else {
                _tmpMaxParticipants = _cursor.getInt(_cursorIndexOfMaxParticipants);
            }
            _item.setMaxParticipants(_tmpMaxParticipants);
            _item.setParticipants(_cursor.getInt(_cursorIndexOfParticipants));
            final Integer _tmpWaitingListPosition;
            if (_cursor.isNull(_cursorIndexOfWaitingListPosition)) {
                _tmpWaitingListPosition = null;
            } else {
                _tmpWaitingListPosition = _cursor.getInt(_cursorIndexOfWaitingListPosition);
            }
            _item.setWaitingListPosition(_tmpWaitingListPosition);
            final Integer _tmpWaitingListCounter;
            if (_cursor.isNull(_cursorIndexOfWaitingListCounter)) {
                _tmpWaitingListCounter = null;
            } else {
                _tmpWaitingListCounter = _cursor.getInt(_cursorIndexOfWaitingListCounter);
            }
            _item.setWaitingListCounter(_tmpWaitingListCounter);
            _item.setBookingHasWaitingList(_cursor.getInt(_cursorIndexOfBookingHasWaitingList) != 0);
            final String _tmpSelectedStation;
            if (_cursor.isNull(_cursorIndexOfSelectedStation)) {
                _tmpSelectedStation = null;
            } else {
                _tmpSelectedStation = _cursor.getString(_cursorIndexOfSelectedStation);
            }
            _item.setSelectedStation(_tmpSelectedStation);
            // The user status index is restored with setUserStatusIndex, the value the user-status
            // queries and countEvents filter on.
            _item.setUserStatusIndex(_cursor.getInt(_cursorIndexOfUserStatus));
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
            } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            // The eventType string is rebuilt with stringToEventType, the inverse of the
            // eventTypeToString used both when saving and when binding IN lists.
            _item.setEventType(getConverters(CalendarEventDaoImpl.this).stringToEventType(_tmpEventType));
            _item.setExpertiseLevelIndex(_cursor.getInt(_cursorIndexOfExpertiseLevel));
            _item.setBookingUserStatusIndex(_cursor.getInt(_cursorIndexOfBookingUserStatus));
            final Long _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                _tmpLastUpdate = null;
            } else {
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            _item.setLastUpdate(__calendarEventConverters.fromTimestamp(_tmpLastUpdate));
            _item.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
            final Long _tmpCheckedInOn;
            if (_cursor.isNull(_cursorIndexOfCheckedInOn)) {
                _tmpCheckedInOn = null;
            } else {
                _tmpCheckedInOn = _cursor.getLong(_cursorIndexOfCheckedInOn);
            }
            _item.setCheckedInOn(__calendarEventConverters.fromTimestamp(_tmpCheckedInOn));
            final Long _tmpCheckInOpenDate;
            if (_cursor.isNull(_cursorIndexOfCheckInOpenDate)) {
                _tmpCheckInOpenDate = null;
            } else {
                _tmpCheckInOpenDate = _cursor.getLong(_cursorIndexOfCheckInOpenDate);
            }
            _item.setCheckInOpenDate(__calendarEventConverters.fromTimestamp(_tmpCheckInOpenDate));
            final Long _tmpCheckInCloseDate;
            if (_cursor.isNull(_cursorIndexOfCheckInCloseDate)) {
                _tmpCheckInCloseDate = null;
            } else {
                _tmpCheckInCloseDate = _cursor.getLong(_cursorIndexOfCheckInCloseDate);
            }
            _item.setCheckInCloseDate(__calendarEventConverters.fromTimestamp(_tmpCheckInCloseDate));
            final String _tmpExternalBookingId;
            if (_cursor.isNull(_cursorIndexOfExternalBookingId)) {
                _tmpExternalBookingId = null;
            } else {
                _tmpExternalBookingId = _cursor.getString(_cursorIndexOfExternalBookingId);
            }
            _item.setExternalBookingId(_tmpExternalBookingId);
            _item.setAvailablePlaces(_cursor.getInt(_cursorIndexOfAvailablePlaces));
            _item.setHasPenaltyOn(_cursor.getInt(_cursorIndexOfHasPenaltyOn) != 0);
            final String _tmpProductGroup;
            if (_cursor.isNull(_cursorIndexOfProductGroup)) {
                _tmpProductGroup = null;
            } else {
                _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
            }
            _item.setProductGroup(_tmpProductGroup);
            _item.setVirtual(_cursor.getInt(_cursorIndexOfVirtual) != 0);
            _item.setLive(_cursor.getInt(_cursorIndexOfLive) != 0);
            _item.setCannotTrack(_cursor.getInt(_cursorIndexOfCannotTrack) != 0);
            // The `isInDifferentTimeZone` column goes to setPinned, matching the getPinned bind in
            // the adapter.
            _item.setPinned(_cursor.getInt(_cursorIndexOfIsInDifferentTimeZone) != 0);
            _result.add(_item);
        }
        // The list is returned while the cursor is still open; the caller closes the cursor after
        // this returns.
        return _result;
    }

    // Counts events of one facility on one partitionDate whose type is in the array and whose user
    // status index is 1. Only rows with a non-null id are counted.
    @Override
    public long countEvents(final String facilityId, final int partitionDate,
                            final EventType[] eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The arguments come in a different order from the other queries: partitionDate at 1 and
        // then facilityId at 2.
        _stringBuilder.append("SELECT COUNT(id) FROM CalendarEvent WHERE partitionDate =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND facilityId =");
        _stringBuilder.append("?");
        // The status is fixed at 1 in the SQL instead of taken from an argument, so this count
        // covers only events whose stored `_userStatus` index is 1.
        _stringBuilder.append(" AND _userStatus = 1 AND eventType IN (");
        final int _inputSize = eventTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Two fixed arguments plus one per type: one partition, one facility and two types give 4,
        // with the types at 3 and 4.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // partitionDate is an int bound as a number; a null facilityId binds NULL below and the
        // count is then 0.
        _statement.bindLong(_argIndex, partitionDate);
        _argIndex = 2;
        if (facilityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, facilityId);
        }
        _argIndex = 3;
        for (EventType _item : eventTypes) {
            final String _tmp = getConverters(CalendarEventDaoImpl.this).eventTypeToString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // A COUNT query returns one row even when nothing matches, with 0 in its single
            // column; getLong(0) reads that column.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // If no row comes back at all, the count is reported as 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads one CalendarEventStaff row by `id` into a DayTotals, or returns null. The
    // column-to-setter mapping is the reverse of the staff adapter's bind.
    @Override
    public DayTotals getStaff(final String id) {
        // A single placeholder for the id; LIMIT 1 keeps only the first row.
        final String _sql = "SELECT * FROM CalendarEventStaff WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 13 column indexes are resolved by name before reading, so a missing column
            // throws before any object is created.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
            final int _cursorIndexOfThumbPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPictureUrl");
            final int _cursorIndexOfFcMax = CursorUtil.getColumnIndexOrThrow(_cursor, "fcMax");
            final int _cursorIndexOfWattMax = CursorUtil.getColumnIndexOrThrow(_cursor, "wattMax");
            final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
            final int _cursorIndexOfRowingWattMax = CursorUtil.getColumnIndexOrThrow(_cursor, "rowingWattMax");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final DayTotals _result;
            // An empty result skips mapping and returns null.
            if (_cursor.moveToFirst()) {
                _result = new DayTotals();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                // `id` goes to setTitle and `nickName` to setSubtitle, mirroring getTitle and
                // getSubtitle in the adapter; `pictureUrl` and `thumbPictureUrl` follow into
                // iconUrl and caption.
                _result.setTitle(_tmpId);
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                _result.setSubtitle(_tmpNickName);
                final String _tmpPictureUrl;
                if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                    _tmpPictureUrl = null;
                } else {
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                }
                _result.setIconUrl(_tmpPictureUrl);
                final String _tmpThumbPictureUrl;
                if (_cursor.isNull(_cursorIndexOfThumbPictureUrl)) {
                    _tmpThumbPictureUrl = null;
                } else {
                    _tmpThumbPictureUrl = _cursor.getString(_cursorIndexOfThumbPictureUrl);
                }
                _result.setCaption(_tmpThumbPictureUrl);
                final Integer _tmpFcMax;
                if (_cursor.isNull(_cursorIndexOfFcMax)) {
                    _tmpFcMax = null;
                } else {
                    _tmpFcMax = _cursor.getInt(_cursorIndexOfFcMax);
                }
                // fcMax, wattMax, ftp, rowingWattMax and age are read into Integers so NULL stays
                // null, and go to streak, minCount, maxCount, totalCount and completedCount
                // respectively.
                _result.setStreak(_tmpFcMax);
                final Integer _tmpWattMax;
                if (_cursor.isNull(_cursorIndexOfWattMax)) {
                    _tmpWattMax = null;
                } else {
                    _tmpWattMax = _cursor.getInt(_cursorIndexOfWattMax);
                }
                _result.setMinCount(_tmpWattMax);
                final Integer _tmpFtp;
                if (_cursor.isNull(_cursorIndexOfFtp)) {
                    _tmpFtp = null;
                } else {
                    _tmpFtp = _cursor.getInt(_cursorIndexOfFtp);
                }
                _result.setMaxCount(_tmpFtp);
                final Integer _tmpRowingWattMax;
                if (_cursor.isNull(_cursorIndexOfRowingWattMax)) {
                    _tmpRowingWattMax = null;
                } else {
                    _tmpRowingWattMax = _cursor.getInt(_cursorIndexOfRowingWattMax);
                }
                _result.setTotalCount(_tmpRowingWattMax);
                final Double _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = null;
                } else {
                    _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
                }
                // `weight` is read as a nullable Double into setRatio, the inverse of the getRatio
                // bind at index 9.
                _result.setRatio(_tmpWeight);
                final Integer _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                }
                _result.setCompletedCount(_tmpAge);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _result.setFooter(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _result.setNote(_tmpLastName);
                final Long _tmpLastUpdate;
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null;
                } else {
                    _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                }
                // `lastUpdate` goes through fromTimestamp into setDate; firstName and lastName
                // above went to footer and note.
                _result.setDate(__calendarEventConverters.fromTimestamp(_tmpLastUpdate));
            } else {
                // No matching id gives a null DayTotals, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query here runs on every exit, including a
            // throw from getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }
}
