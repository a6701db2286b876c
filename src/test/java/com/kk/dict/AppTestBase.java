package com.kk.dict;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.database.update.DatabaseUpdateManager;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** A device with a mounted sdcard with room, and helpers to run the app's screens on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void mountSdcard() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 262144 free blocks of 4 KiB is 1 GiB free, so any room check the app makes passes unless
        // a test lowers it.
        setFreeBlocks(262144);
    }

    @After
    public void closeDatabase() {
        // Releases the shared database after each test so the next test can overwrite the
        // installed file.
        DatabaseUpdateManager.getInstance().closeDatabase();
        // Clears the update switch that the about test turns on, so it does not carry into later
        // tests.
        MobclickAgent.setConfigParams("open_umeng_upgrade", "");
    }

    /** Free space in 4 KiB blocks. */
    protected void setFreeBlocks(int blocks) {
        // 524288 blocks is a 2 GiB card; the free and the available counts are both set to the
        // same value.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 524288, blocks, blocks);
    }

    protected File installedDatabase() {
        DatabaseUpdateManager manager = DatabaseUpdateManager.getInstance();
        return new File(manager.getDatabaseDir() + manager.getDatabaseName());
    }

    /** Puts the bundled database where the splash installs it. */
    protected void installDatabase() throws Exception {
        // FileOutputStream truncates, so an existing database file is replaced in full.
        try (InputStream in = app.getAssets().open("riddle.db");
             OutputStream out = new FileOutputStream(installedDatabase())) {
            in.transferTo(out);
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread until the condition holds, while background work goes on. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 5 seconds of wall time. A condition that already holds returns without
        // idling the looper.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets background threads progress; idle() then runs whatever they posted to
            // the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The groups that the first shown list under the view holds. */
    protected List<ResultGroup> groups(View view) {
        List<ResultGroup> groups = new ArrayList<ResultGroup>();
        ListView list = find(view, ListView.class, null);
        // With no shown list the result is empty rather than an error.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            groups.add((ResultGroup) list.getItemAtPosition(i));
        }
        return groups;
    }

    /** The headings of the shown list; its rows are checked and their characters collected. */
    protected List<String> headings(View root, Set<String> characters) {
        List<String> headings = new ArrayList<String>();
        for (ResultGroup group : groups(root)) {
            // A type 1 group holds its heading as a String; any other type holds a row of
            // ResultItem, at most 4 per row.
            if (group.type == 1) {
                headings.add((String) group.items);
            } else {
                List<ResultItem> row = (List<ResultItem>) group.items;
                assertTrue(row.size() <= 4);
                for (ResultItem item : row) {
                    characters.add(item.character);
                }
            }
        }
        return headings;
    }

    /** Each group as its heading or as the size of its row. */
    protected static List<String> shape(List<ResultGroup> groups) {
        List<String> shape = new ArrayList<String>();
        for (ResultGroup group : groups) {
            // For example, a heading and a row of two give ["3画", "2"].
            shape.add(group.type == 1 ? (String) group.items : String.valueOf(((List<?>) group.items).size()));
        }
        return shape;
    }

    /** The first shown view of the type, with the text when one is given. */
    protected <T extends View> T find(View view, Class<T> type, String text) {
        // A hidden view hides its whole subtree, so views in a hidden picker or an inactive
        // flipper child are never found.
        if (!view.isShown()) {
            return null;
        }
        // When text is given, a matching view must be a TextView or the cast throws. The search is
        // depth-first in child order.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown view with the text. */
    protected void tap(Activity activity, String text) {
        // Throws NullPointerException when no shown TextView has the text.
        find(activity.getWindow().getDecorView(), TextView.class, text).performClick();
    }
}
