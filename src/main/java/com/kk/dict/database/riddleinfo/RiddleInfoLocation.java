package com.kk.dict.database.riddleinfo;

import com.kk.dict.database.update.DatabaseUpdateManager;

/**
 * Where the installed riddle.info lives: beside riddle.db.
 */
public class RiddleInfoLocation {
    private static final String INFO_FILE = "riddle.info";
    private static final RiddleInfoLocation INSTANCE = new RiddleInfoLocation();

    public static RiddleInfoLocation a() {
        return INSTANCE;
    }

    public String b() {
        return DatabaseUpdateManager.a().b();
    }

    public String c() {
        return INFO_FILE;
    }
}
