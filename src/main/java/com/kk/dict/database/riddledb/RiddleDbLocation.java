package com.kk.dict.database.riddledb;

import com.kk.dict.database.update.DatabaseUpdateManager;

/**
 * Where the installed riddle.db lives: the database manager's folder and file.
 */
public class RiddleDbLocation {
    private static final RiddleDbLocation INSTANCE = new RiddleDbLocation();

    public static RiddleDbLocation a() {
        return INSTANCE;
    }

    public String b() {
        return DatabaseUpdateManager.a().b();
    }

    public String c() {
        return DatabaseUpdateManager.a().c();
    }
}
