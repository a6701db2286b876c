/*
 * Builds the grouped word list through DataLoaderProvider.query. The SQL therefore runs on
 * DataTask's single background thread, a database error is passed to ErrorHandler with nothing
 * delivered, and the groups reach the callback on the main thread with the caller's token. Because
 * rows come in id order, a lesson that reappears after another lesson gets a second heading.
 */
package com.kk.dict.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads the word list of one grade entry from the installed riddle.db, grouped for the list view:
 * a heading group (type 1) per lesson, then its words in rows (type 2) of at most 4.
 */
public class WordListManager {
    private static final int ROW_SIZE = 4;
    private static final WordListManager INSTANCE = new WordListManager();

    public static WordListManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The second parameter is never read; gradeId is bound as a string argument.
     */
    public void loadWordList(int token, long unused, final int gradeId, DataCallback callback) {
        DataLoaderProvider.query(token, callback, new DataLoaderProvider.Query() {
            @Override
            public Object run(SQLiteDatabase db) {
                Cursor cursor = db.rawQuery("SELECT lesson, word FROM grade_word WHERE grade_id = ? ORDER BY id",
                        new String[] {String.valueOf(gradeId)});
                try {
                    List<ResultGroup> groups = new ArrayList<ResultGroup>();
                    String lesson = null;
                    List<ResultItem> row = null;
                    while (cursor.moveToNext()) {
                        // lesson starts as null, so the first row always opens a heading.
                        if (!cursor.getString(0).equals(lesson)) {
                            lesson = cursor.getString(0);
                            groups.add(group(1, lesson));
                            // Resetting row stops a new lesson's first words from filling the
                            // previous lesson's last row.
                            row = null;
                        }
                        // For six words in one lesson this gives a heading, a row of 4, then a row
                        // of 2.
                        if (row == null || row.size() >= ROW_SIZE) {
                            row = new LinkedList<ResultItem>();
                            groups.add(group(2, row));
                        }
                        ResultItem item = new ResultItem();
                        item.character = cursor.getString(1);
                        row.add(item);
                    }
                    return groups;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * items holds the lesson string for a heading and the row's list for a word row.
     */
    private static ResultGroup group(int type, Object items) {
        ResultGroup group = new ResultGroup();
        group.type = type;
        group.items = items;
        return group;
    }
}
