package com.kk.dict.database.riddledb;

import com.kk.dict.database.update.DatabaseUpdateManager;

/**
 * Where the installed riddle.db lives: the database manager's folder and file.
 */
public class RiddleDbLocation {
    private static final RiddleDbLocation INSTANCE = new RiddleDbLocation();

    public static RiddleDbLocation getInstance() {
        return INSTANCE;
    }

    public String getDir() {
        // The manager's folder, ending in "/"; asking for it creates the folder when missing.
        return DatabaseUpdateManager.getInstance().getDatabaseDir();
    }

    public String getFileName() {
        // The manager's file name, so both classes always point at the same file.
        return DatabaseUpdateManager.getInstance().getDatabaseName();
    }
}
