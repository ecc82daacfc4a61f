/*
 * Stores each log record as a row of a SQLite table in the app's private database, holding a
 * timestamp, the base and log JSON as text, and an error message that starts as "normal". The
 * constructor opens or creates the database and table, adding the error column when an existing
 * table lacks it. saveToCache inserts rows and raises an in-memory row counter, and when that
 * counter passes the limit maxCountCheck trims the oldest ids. The delete methods lower the
 * counter. initCacheNumber seeds the counter from the table, which starts at -1, so it should run
 * before the first save. Database work is serialized on DB_WRITE_LOCK and counter updates on
 * NUMBER_LOCK, and most failures are swallowed.
 */
package com.pelrofen.logagent;



import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 这是整条日志数据的数据库储存
 */
public class DBCache {
    /**
     * Sets the given error on every row whose error is still "normal", so rows already marked keep
     * their first error; a null or empty error does nothing.
     */
    public void updateLogDataError(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }

        ContentValues v = new ContentValues();
        v.put(COLUMN_ERROR, error);

        synchronized (DB_WRITE_LOCK) {
            try {
                mDB.update(TABLE, v, COLUMN_ERROR + " =? ", new String[]{
                        "normal"
                });
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Same as above but only for one row id; negative ids are ignored, and a row that already
     * carries a non-"normal" error is left unchanged.
     */
    public void updateLogDataError(long rowId, String error) {
        if (TextUtils.isEmpty(error) || rowId < 0) {
            return;
        }

        ContentValues v = new ContentValues();
        v.put(COLUMN_ERROR, error);

        synchronized (DB_WRITE_LOCK) {
            try {
                mDB.update(TABLE, v, COLUMN_ID + " =? AND " + COLUMN_ERROR + " =? ", new String[]{
                        rowId + "", "normal"
                });
            } catch (Throwable t) {
            }
        }
    }

    final String DATABASE = "logagent.db";
    final String TABLE = "logs";

    final String COLUMN_BASE_DATA = "base_data";
    final String COLUMN_LOG_DATA = "log_data";
    final String COLUMN_TIME = "time";
    final String COLUMN_ID = "_id";
    final String COLUMN_ERROR = "error_msg";

    /**
     * Trimming starts only above MAX_LOG_SIZE + 100, that is 100100 rows.
     */
    final int MAX_LOG_SIZE = 100000;

    SQLiteDatabase mDB;
    /**
     * -1 means the table has not been counted yet; initCacheNumber replaces it with the real row
     * count.
     */
    private int cacheNumber = -1;

    /**
     * Zero-length arrays serve only as monitors: one guards database calls, the other the counter.
     */
    private final byte[] DB_WRITE_LOCK = new byte[0];
    private final byte[] NUMBER_LOCK = new byte[0];


    public DBCache(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID +
                " INTEGER PRIMARY KEY, " + COLUMN_TIME + " INTEGER, " + COLUMN_BASE_DATA +
                " TEXT, " + COLUMN_LOG_DATA + " TEXT, " + COLUMN_ERROR + " TEXT " + ");");

        // CREATE TABLE IF NOT EXISTS leaves an older table untouched, so a missing error column
        // has to be added separately.
        final List<String> columnNames = getColumnNames(db, TABLE);
        if (!columnNames.contains(COLUMN_ERROR)) {
            db.execSQL("ALTER TABLE " + TABLE + " ADD " + COLUMN_ERROR + " TEXT");
        }

        mDB = db;
    }


    /**
     * 获取指定表的所有列名
     */
    private static List<String> getColumnNames(SQLiteDatabase inDB, String tableName) {
        List<String> columnNames = new ArrayList<>();
        Cursor cursor = inDB.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (!TextUtils.isEmpty(name)) {
                    columnNames.add(name);
                }
            }
            cursor.close();
        }
        return columnNames;
    }

    private void inCreaseCacheNumber(int value) {
        synchronized (NUMBER_LOCK) {
            cacheNumber += value;
            // Clamping keeps the counter from going negative when more rows are deleted than it
            // recorded.
            if (cacheNumber < 0) {
                cacheNumber = 0;
            }
        }
    }

    private void maxCountCheck() {
        Cursor cursor = null;
        try {
            synchronized (DB_WRITE_LOCK) {
                cursor = mDB.query(TABLE, new String[]{
                        COLUMN_ID
                }, null, null, null, null, " " + COLUMN_ID + " ASC ", null);

                long lastDeletedId = -1;
                if (cursor != null) {
                    // With more than 100100 rows, position 100 in ascending id order is the 101st
                    // smallest id. Deleting all ids up to it drops the 101 oldest rows, e.g.
                    // 100101 rows become 100000.
                    if (cursor.getCount() > MAX_LOG_SIZE + 100) {
                        if (cursor.moveToPosition(100)) {
                            lastDeletedId = cursor.getLong(0);
                        }
                    }

                    cursor.close();
                    cursor = null;

                    // -1 means no cut-off id was found, so nothing is deleted.
                    if (lastDeletedId > 0) {
                        String where = COLUMN_ID + " <= " + lastDeletedId;
                        mDB.delete(TABLE, where, null);
                    }
                }
            }
        } catch (Exception ex) {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public void close() {
        mDB.close();
    }

    /**
     * Returns the number of rows removed, or 0 if the delete threw, and lowers the counter by that
     * amount.
     */
    public int deleteAllCache() {
        int row = 0;
        synchronized (DB_WRITE_LOCK) {
            try {
                row = mDB.delete(TABLE, null, null);
            } catch (Throwable ex) {
            }
        }
        if (row > 0) {
            inCreaseCacheNumber(-row);
        }
        return row;
    }

    public int deleteFromCache(long[] rowIds) {
        int rows = 0;
        if (rowIds != null && rowIds.length > 0) {
            // Arrays.toString gives "[3, 7]", and swapping the brackets gives "(3, 7)" for the SQL
            // IN clause.
            String where = COLUMN_ID + " IN " + Arrays.toString(rowIds).replace('[',
                    '(').replace(']', ')');
            synchronized (DB_WRITE_LOCK) {
                try {
                    rows = mDB.delete(TABLE, where, null);
                } catch (Throwable ex) {
                }
            }
        }
        if (rows > 0) {
            inCreaseCacheNumber(-rows);
        }
        return rows;
    }

    public void initCacheNumber() {
        // Counts the table only once; later calls return at once. This check is not guarded by
        // NUMBER_LOCK.
        if (cacheNumber >= 0) {
            return;
        }

        Cursor cursor = null;
        try {
            cursor = mDB.query(TABLE, new String[]{
                    COLUMN_ID
            }, null, null, null, null, " " + COLUMN_ID + " ASC ", null);
            if (cursor != null) {
                cacheNumber = cursor.getCount();
                cursor.close();
                cursor = null;
            }
        } catch (Exception ex) {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Reads the oldest rows first by time. A limit of zero or less passes a null limit, meaning
     * all rows. The result is null if the query fails or returns no cursor, and an empty list when
     * the table is empty.
     */
    public List<LogData> loadFromCache(int limit) {
        String limitStr = null;
        if (limit > 0) {
            limitStr = String.valueOf(limit);
        }

        try {
            synchronized (DB_WRITE_LOCK) {
                Cursor cursor = mDB.query(
                        TABLE, new String[]{
                                COLUMN_ID, COLUMN_TIME, COLUMN_BASE_DATA, COLUMN_LOG_DATA, COLUMN_ERROR
                        }, null, null, null, null, " " + COLUMN_TIME + " ASC ", limitStr);

                if (cursor != null) {
                    ArrayList<LogData> logList = new ArrayList<LogData>(
                            cursor.getCount());
                    while (cursor.moveToNext()) {
                        LogData log = new LogData(cursor.getLong(0), cursor.getLong(1),
                                cursor.getString(2), cursor.getString(3));
                        // The error message is not a constructor argument, so it is set on the
                        // object afterwards.
                        log.errorMsg = cursor.getString(4);
                        logList.add(log);
                    }
                    cursor.close();
                    return logList;
                }
            }

        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Both JSON objects must be non-null because their toString is called. Returns the new row id,
     * or -1 when insert fails, in which case the counter is left alone.
     */
    public long saveToCache(JSONObject base, JSONObject logs, long now) {
        long rowId = -1;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TIME, now);
        cv.put(COLUMN_BASE_DATA, base.toString());
        cv.put(COLUMN_LOG_DATA, logs.toString());
        cv.put(COLUMN_ERROR, "normal");

        synchronized (DB_WRITE_LOCK) {
            rowId = mDB.insert(TABLE, null, cv);
        }

        if (rowId >= 0) {
            inCreaseCacheNumber(1);
            // For example, once the counter reaches 100101 the check runs and trims the table.
            if (cacheNumber > MAX_LOG_SIZE + 100) {
                maxCountCheck();
            }
        }
        return rowId;
    }

}
