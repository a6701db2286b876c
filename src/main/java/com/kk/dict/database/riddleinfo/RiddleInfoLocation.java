/*
 * Gives the location of riddle.info: the database folder from DatabaseUpdateManager and a fixed
 * file name.
 */
package com.kk.dict.database.riddleinfo;

import com.kk.dict.database.update.DatabaseUpdateManager;

/**
 * Where the installed riddle.info lives: beside riddle.db.
 */
public class RiddleInfoLocation {
    private static final String INFO_FILE = "riddle.info";
    private static final RiddleInfoLocation INSTANCE = new RiddleInfoLocation();

    public static RiddleInfoLocation getInstance() {
        return INSTANCE;
    }

    /**
     * Like getDatabaseDir, this creates the folder when it is missing.
     */
    public String getDir() {
        return DatabaseUpdateManager.getInstance().getDatabaseDir();
    }

    public String getFileName() {
        return INFO_FILE;
    }
}
