/*
 * Exercises the splash screen against a real database file at the installed path, covering these
 * cases: a first launch copying the bundled database, later launches skipping the splash, the
 * missing-card, full-card and failed-copy errors, and when an existing database is kept or
 * replaced. Each test starts from a reset skip flag, launches the splash, and waits either for it
 * to finish into the main screen or for an error text to appear.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.kk.dict.AppTestBase;
import com.kk.dict.data.DataLoaderProvider;
import com.kk.dict.database.update.DatabaseUpdateManager;
import com.kk.dict.riddle.R;
import com.kk.dict.riddle.provider.CollectionProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

public class SplashActivityTest extends AppTestBase {

    /**
     * The skip flag is static, so it survives between launches in the same JVM; clearing it before
     * each test makes the next launch behave like the first in a fresh process.
     */
    @Before
    public void newProcess() throws Exception {
        Field skip = SplashActivity.class.getDeclaredField("skipSplash");
        skip.setAccessible(true);
        // The null target works because the field is static.
        skip.setBoolean(null, false);
    }

    private SplashActivity splash() {
        return launch(SplashActivity.class, new Intent());
    }

    /** Runs the splash until it opens the main screen, and returns that intent. */
    private Intent splashToMain() throws Exception {
        SplashActivity splash = splash();
        // The install finishes asynchronously, so the test polls until the splash finishes before
        // reading the started intent.
        waitFor(() -> splash.isFinishing());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Runs the splash until its error shows, and returns the splash. */
    private SplashActivity splashToError(int message) throws Exception {
        SplashActivity splash = splash();
        String text = app.getString(message);
        // On error the splash stays open and starts nothing, so the test polls for the message
        // text instead of for finishing.
        waitFor(() -> find(splash.getWindow().getDecorView(), android.widget.TextView.class, text) != null);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        return splash;
    }

    private void createDatabase(int version) {
        // Creates an empty database whose user version alone claims to be installed, with no
        // tables.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(installedDatabase(), null);
        db.setVersion(version);
        db.close();
    }

    /**
     * Returns 0 on a database made by createDatabase and 1 once the bundled file has been copied
     * over it.
     */
    private long hanziTables() {
        return DatabaseUtils.longForQuery(DatabaseUpdateManager.getInstance().getDatabase(),
                "SELECT count(*) FROM sqlite_master WHERE name = 'hanzi'", null);
    }

    @Test
    public void firstLaunchInstallsTheDatabaseAndOpensTheMainScreen() throws Exception {
        assertFalse(installedDatabase().exists());
        splashToMain();
        assertEquals(1, DatabaseUpdateManager.getInstance().getInstalledVersion());

        // The skip flag stays set from the first launch, so this second launch finishes at once
        // and goes straight to the main screen.
        SplashActivity again = splash();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAnSdcardTheErrorStaysAndBackLeaves() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SplashActivity splash = splashToError(R.string.splash_sdcard_notfound);
        assertNotNull(find(splash.getWindow().getDecorView(), android.widget.TextView.class,
                app.getString(R.string.splash_open_failed)));
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // An error never sets the skip flag, so a new launch shows the splash again.
        assertFalse(splash().isFinishing());
    }

    @Test
    public void aFullSdcardGetsNoCopy() throws Exception {
        // With this few free blocks the splash reports a full card and copies nothing.
        setFreeBlocks(16383);
        splashToError(R.string.splash_sdcard_full);
        assertFalse(installedDatabase().exists());
    }

    @Test
    public void aFailedCopySaysSo() throws Exception {
        // A non-empty directory at the database path makes the copy fail.
        installedDatabase().mkdir();
        new File(installedDatabase(), "in-the-way").createNewFile();
        splashToError(R.string.splash_sdcard_reboot);
    }

    @Test
    public void theBundledVersionIsNotCopiedAgain() throws Exception {
        createDatabase(1);
        splashToMain();
        assertTrue(DatabaseUpdateManager.getInstance().isDatabaseReady());
        // No hanzi table proves the empty version-1 file was kept rather than overwritten.
        assertEquals(0, hanziTables());
    }

    @Test
    public void anOlderDatabaseIsReplaced() throws Exception {
        // Version 0 is older than the bundled 1, so the copy replaces it.
        createDatabase(0);
        splashToMain();
        assertEquals(1, DatabaseUpdateManager.getInstance().getInstalledVersion());
    }

    @Test
    public void aDatabaseThatFailedToReadIsReplacedAtTheNextLaunch() throws Exception {
        createDatabase(1);
        splashToMain();
        boolean[] queued = new boolean[1];
        // The kept empty database has no table, so this read fails and must deliver nothing.
        DataLoaderProvider.getInstance(app).request(1, "ma", (token, result) -> fail("a result from no table"));
        CollectionProvider.getInstance(app).checkCollection(2, app, 1, 1, (token, result) -> queued[0] = true);
        // Waiting for the later collection callback marks that the earlier failed read has been
        // handled before the restart.
        waitFor(() -> queued[0]);

        DatabaseUpdateManager.getInstance().closeDatabase();
        // Closing the database and clearing the skip flag simulate a new process; that launch
        // replaces the database, so the hanzi table exists.
        newProcess();
        splashToMain();
        assertEquals(1, hanziTables());
    }
}
