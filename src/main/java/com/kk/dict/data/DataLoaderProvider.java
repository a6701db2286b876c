package com.kk.dict.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.data.db.PinyinQueryResult.Counts;
import com.kk.dict.data.model.HanziEntry.HanziDetail;
import com.kk.dict.database.update.DatabaseUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the character table of the installed riddle.db off the main thread and delivers each
 * result on the main thread. A database that can't be opened or read is recorded with
 * ErrorHandler, and then nothing is delivered.
 */
public class DataLoaderProvider {
    /**
     * Both py and the key get "#" on each side so only whole readings match: "#zhang#chang#" holds
     * "#chang#", but not "#han#".
     */
    private static final String HAS_READING = " FROM hanzi WHERE instr('#' || py || '#', ?) > 0";
    private static final String COMMON_ONLY = " AND zipin = 1";
    private static final DataLoaderProvider INSTANCE = new DataLoaderProvider();

    /** One query on the open database; it returns what is delivered, never null. */
    interface Query {
        Object run(SQLiteDatabase db);
    }

    public static DataLoaderProvider getInstance(Context context) {
        return INSTANCE;
    }

    /** Counts of the characters that have a reading of a toneless key. */
    public void request(int token, final String key, DataCallback callback) {
        query(token, callback, new Query() {
            @Override
            public Object run(SQLiteDatabase db) {
                // COUNT(*) always gives one row, so moveToFirst finds it even when no character
                // matches.
                Cursor cursor = db.rawQuery("SELECT COUNT(*), SUM(zipin = 1)" + HAS_READING, new String[] {"#" + key + "#"});
                try {
                    cursor.moveToFirst();
                    Counts counts = new Counts();
                    counts.totalCount = cursor.getInt(0);
                    // SUM over no rows is NULL, which getInt reads as 0; loadedCount is never
                    // above totalCount.
                    counts.loadedCount = cursor.getInt(1);
                    return counts;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /** The characters that have a reading of a toneless key; loadMode 0 all, 1 common only. */
    public void requestList(int token, final String key, final int loadMode, long unused, DataCallback callback) {
        query(token, callback, new Query() {
            @Override
            public Object run(SQLiteDatabase db) {
                String where = HAS_READING + (loadMode == 1 ? COMMON_ONLY : "");
                // Lower zipin first, then fewer strokes; id breaks ties so the order stays the
                // same between loads.
                return readHanzi(db, "SELECT *" + where + " ORDER BY zipin, zongbihua, id", "#" + key + "#");
            }
        });
    }

    /** The characters whose stroke sequence holds the given strokes, by ascending stroke count. */
    public void load(int token, final String text, long unused, DataCallback callback) {
        query(token, callback, new Query() {
            @Override
            public Object run(SQLiteDatabase db) {
                // The "#" separators are removed first, so a run of strokes may span them: "ab#cd"
                // is found by "bc".
                return readHanzi(db, "SELECT * FROM hanzi WHERE instr(replace(chaizibishun, '#', ''), ?) > 0"
                        + " ORDER BY zongbihua, id", text);
            }
        });
    }

    /** The rows of one character, an empty list when the table lacks it. */
    public void findHanzi(int token, final String zi, DataCallback callback) {
        query(token, callback, new Query() {
            @Override
            public Object run(SQLiteDatabase db) {
                return readHanzi(db, "SELECT * FROM hanzi WHERE zi = ?", zi);
            }
        });
    }

    /** Runs a query on the installed database and delivers its result to the callback. */
    static void query(final int token, final DataCallback callback, final Query query) {
        new DataTask() {
            @Override
            protected Object load() {
                try {
                    SQLiteDatabase db = DatabaseUpdateManager.getInstance().getDatabase();
                    // A missing or unreadable file takes the same path as a query error.
                    if (db == null) {
                        throw new SQLiteException("The installed database does not open");
                    }
                    return query.run(db);
                } catch (SQLiteException e) {
                    // Records the error so the next launch installs a fresh copy; returning null
                    // means the callback is never called.
                    ErrorHandler.onDatabaseError(e);
                    return null;
                }
            }

            @Override
            protected void deliver(Object result) {
                // Callers get nothing on failure and must not wait for a result.
                if (result != null) {
                    callback.onDataResult(token, result);
                }
            }
        }.start();
    }

    private static List<HanziDetail> readHanzi(SQLiteDatabase db, String sql, String arg) {
        List<HanziDetail> list = new ArrayList<HanziDetail>();
        Cursor cursor = db.rawQuery(sql, new String[] {arg});
        try {
            while (cursor.moveToNext()) {
                HanziDetail detail = new HanziDetail();
                // Every column read here must exist in the table, or getColumnIndexOrThrow throws.
                detail.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                detail.zi = cursor.getString(cursor.getColumnIndexOrThrow("zi"));
                detail.py = cursor.getString(cursor.getColumnIndexOrThrow("py"));
                detail.pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
                detail.bushou = cursor.getString(cursor.getColumnIndexOrThrow("bushou"));
                detail.strokeCount = cursor.getInt(cursor.getColumnIndexOrThrow("zongbihua"));
                detail.zipin = cursor.getInt(cursor.getColumnIndexOrThrow("zipin"));
                detail.chaizi = cursor.getString(cursor.getColumnIndexOrThrow("chaizi"));
                detail.chaizibishun = cursor.getString(cursor.getColumnIndexOrThrow("chaizibishun"));
                list.add(detail);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
