package com.kk.dict.database.update;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import com.kk.dict.constants.AppConstants;

import java.io.File;

/**
 * Owns the installed dictionary database on the sdcard: where it lives, whether it opens, its
 * version, and the one open connection that the data classes read through.
 */
public class DatabaseUpdateManager {
    private static final String DATABASE_FILE = "riddle.db";
    private static DatabaseUpdateManager instance;

    private SQLiteDatabase database;

    public static synchronized DatabaseUpdateManager getInstance() {
        if (instance == null) {
            instance = new DatabaseUpdateManager();
        }
        return instance;
    }

    /** The sdcard folder of the database, ending in "/"; it is created when missing. */
    public String getDatabaseDir() {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + AppConstants.ROOT_DIR_PATH
                + AppConstants.DICT_DIR_NAME);
        // Called on every lookup of the folder; an existing folder is left alone.
        folder.mkdirs();
        // getPath drops any trailing "/", so it is added here for joining with the file name.
        return folder.getPath() + "/";
    }

    public String getDatabaseName() {
        return DATABASE_FILE;
    }

    /** Whether an installed database is there and opens. */
    public boolean isDatabaseReady() {
        // Opens the connection as a side effect, and keeps it open.
        return getDatabase() != null;
    }

    /** Closes the open connection, before the file is replaced. */
    public synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** The installed database's version, 0 when it can't be read. */
    public int getInstalledVersion() {
        SQLiteDatabase db = getDatabase();
        return db == null ? 0 : db.getVersion();
    }

    /** The open connection to the installed database, or null when there is none that opens. */
    public synchronized SQLiteDatabase getDatabase() {
        // Synchronized with closeDatabase, so a close can't run while the connection is being
        // opened.
        if (database == null) {
            String path = getDatabaseDir() + getDatabaseName();
            // A missing file gives null without trying to open it; read-only opening never creates
            // one.
            if (new File(path).exists()) {
                try {
                    database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                    // Reads the file so that a file that is not a readable database throws here,
                    // not in a later query.
                    database.getVersion();
                } catch (SQLiteException e) {
                    // Closes the connection and sets it to null, so the next call tries to open
                    // the file again.
                    closeDatabase();
                }
            }
        }
        return database;
    }
}
