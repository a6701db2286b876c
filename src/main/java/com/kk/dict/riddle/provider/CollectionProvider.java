package com.kk.dict.riddle.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.dict.data.DataTask;
import com.kk.dict.riddle.provider.ProviderCallbacks.Callback;

/**
 * The user's collection, kept in the app's private preferences (entry id to entry type), apart
 * from the dictionary database that the splash replaces. Each call answers on the main thread.
 */
public class CollectionProvider {
    /**
     * Preference file name; MODE_PRIVATE (0) below keeps it to this app.
     */
    private static final String PREFS_NAME = "collection";
    private static final CollectionProvider INSTANCE = new CollectionProvider();

    /**
     * The context is unused; every caller shares one instance.
     */
    public static CollectionProvider getInstance(Context context) {
        return INSTANCE;
    }

    /** Delivers the stored entry with that id and type, or null. */
    public void checkCollection(int token, final Context context, final int id, final int type, Callback callback) {
        run(token, callback, new Work() {
            @Override
            public Object run() {
                // Keys are the id in decimal and hold one type per id. A missing id reads as 0, so
                // it matches only a requested type of 0.
                int stored = prefs(context).getInt(String.valueOf(id), 0);
                return stored == type ? new CollectionRecord.Entry(id, type) : null;
            }
        });
    }

    /** Delivers whether the entry was stored. */
    public void addCollection(int token, final Context context, final CollectionRecord.Entry entry, Callback callback) {
        run(token, callback, new Work() {
            @Override
            public Object run() {
                // Storing an id again overwrites its type. The result is commit()'s Boolean,
                // whether the write reached the file.
                return prefs(context).edit().putInt(String.valueOf(entry.id), entry.type).commit();
            }
        });
    }

    /** Delivers whether the entry was removed. */
    public void cancelCollection(int token, final Context context, final int id, Callback callback) {
        run(token, callback, new Work() {
            @Override
            public Object run() {
                // Delivers commit()'s Boolean. Any type stored for the id goes.
                return prefs(context).edit().remove(String.valueOf(id)).commit();
            }
        });
    }

    private interface Work {
        Object run();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * The token is handed back unchanged so callers can tell concurrent requests apart.
     */
    private static void run(final int token, final Callback callback, final Work work) {
        new DataTask() {
            @Override
            protected Object load() {
                return work.run();
            }

            @Override
            protected void deliver(Object result) {
                callback.onResult(token, result);
            }
        }.start();
    }
}
