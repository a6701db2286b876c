/*
 * Runs the start-up screen: it checks that external storage is mounted, then copies the bundled
 * riddle database from assets on a background thread when none is ready or the bundled version
 * number is newer than the installed one. The background thread touches no views; it posts message
 * codes to SplashHandler, which runs on the main thread, records whether an error happened and
 * updates the splash view. Each path posts its error message before the finish message, so the
 * error flag is already set when finishing. A clean finish sets a static flag, so later launches
 * in the same process go straight to the main screen.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.AppConstants;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.constants.SystemUtils;
import com.kk.dict.database.riddledb.RiddleDbLocation;
import com.kk.dict.database.riddleinfo.RiddleInfoLocation;
import com.kk.dict.database.update.DatabaseUpdateManager;
import com.kk.dict.riddle.R;
import com.kk.dict.service.ServiceUtils;
import com.kk.dict.view.SplashGuildView;
import com.kk.dict.view.SplashView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SplashActivity extends Activity {
    /**
     * Message codes for SplashHandler, chained so they run 1 to 5.
     */
    private static final int MSG_SDCARD_NOT_FOUND = 1;
    private static final int MSG_SDCARD_FULL = MSG_SDCARD_NOT_FOUND + 1;
    private static final int MSG_UPDATE_FAILED = MSG_SDCARD_FULL + 1;
    private static final int MSG_SHOW_LOADING = MSG_UPDATE_FAILED + 1;
    private static final int MSG_FINISH_SPLASH = MSG_SHOW_LOADING + 1;

    /**
     * Preference file and key for the first-launch flag, which reads as true while the key is
     * absent.
     */
    private static final String PREFS_NAME = "share";
    private static final String KEY_IS_FIRST = "isFirst";

    /**
     * Asset names: the database copied to storage, and the text file holding the bundled database
     * version number.
     */
    private static final String DATABASE_FILE = "riddle.db";
    private static final String INFO_FILE = "riddle.info";
    /**
     * Static, so it outlives this activity: once a splash finishes without error, later onCreate
     * calls in the same process skip the checks and open MainActivity directly.
     */
    private static boolean skipSplash = false;

    private SplashHandler handler;
    private SplashView splashView;
    private SplashGuildView guildView;
    /**
     * Written only by SplashHandler on the main thread; it gates back presses and decides whether
     * skipSplash is set.
     */
    private boolean errorOccurred;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests umeng online configuration on every start, including the skipped path.
        MobclickAgent.updateOnlineConfig(SplashActivity.this);

        if (skipSplash) {
            launchMainActivity();
            // Finishing after starting MainActivity keeps the splash off the back stack.
            finish();
        } else {
            // Created on the main thread, so messages sent from the update thread are handled
            // there and may touch views.
            handler = new SplashHandler();

            splashView = new SplashView(this);
            setContentView(splashView);

            if (!SystemUtils.isSdcardMounted()) {
                handler.sendEmptyMessage(MSG_SDCARD_NOT_FOUND);
                // Queued after the not-found message, so errorOccurred is already true when this
                // runs and skipSplash stays false.
                handler.sendEmptyMessage(MSG_FINISH_SPLASH);
                Analytics.onEventValue(this, "splash_update_database", "splash_key_result", "splash_value_without_sdcard");
            } else {
                new DatabaseUpdateThread().start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(SplashActivity.this, "splash_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while loading or after a clean finish; only after an error does back
        // leave the activity.
        if (errorOccurred) {
            super.onBackPressed();
        }
    }

    private void launchMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private boolean isFirstLaunch() {
        // Mode 0 is a private preference file; a missing key counts as a first launch.
        return this.getSharedPreferences(PREFS_NAME, 0).getBoolean(KEY_IS_FIRST, true);
    }

    private void setFirstLaunch(boolean isFirst) {
        SharedPreferences.Editor editor = this.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean(KEY_IS_FIRST, isFirst);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }

    @Override
    protected void onStop() {
        // Below API level 14 the notification is refreshed each time this screen stops.
        if (Build.VERSION.SDK_INT < 14) {
            ServiceUtils.updateNotification(this);
        }
        super.onStop();
    }

    /**
     * The three error cases set errorOccurred and show a title and message on whichever splash
     * view is present, the guide view when splashView is null.
     */
    private class SplashHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SDCARD_NOT_FOUND:
                    errorOccurred = true;
                    if (splashView == null) {
                        guildView.setTitleText(R.string.splash_open_failed);
                        guildView.setMessageText(R.string.splash_sdcard_notfound);
                    } else {
                        splashView.setTitleText(R.string.splash_open_failed);
                        splashView.setMessageText(R.string.splash_sdcard_notfound);
                    }
                    break;
                case MSG_SDCARD_FULL:
                    errorOccurred = true;
                    if (splashView == null) {
                        guildView.setTitleText(R.string.splash_update_failed);
                        guildView.setMessageText(R.string.splash_sdcard_full);
                    } else {
                        splashView.setTitleText(R.string.splash_update_failed);
                        splashView.setMessageText(R.string.splash_sdcard_full);
                    }
                    break;
                case MSG_UPDATE_FAILED:
                    errorOccurred = true;
                    if (splashView == null) {
                        guildView.setTitleText(R.string.splash_update_failed);
                        guildView.setMessageText(R.string.splash_sdcard_reboot);
                    } else {
                        splashView.setTitleText(R.string.splash_update_failed);
                        splashView.setMessageText(R.string.splash_sdcard_reboot);
                    }
                    break;
                case MSG_SHOW_LOADING:
                    if (splashView != null) {
                        splashView.showLoading(true);
                    }
                    break;
                case MSG_FINISH_SPLASH:
                    if (!errorOccurred) {
                        // Only a run without errors lets later launches skip the splash.
                        skipSplash = true;
                    }

                    if (splashView == null) {
                        guildView.finishSplash(errorOccurred);
                    } else {
                        splashView.showLoading(false);
                        splashView.finishSplash(errorOccurred);
                    }

                    break;
                default:
                    ErrorHandler.handleCode(msg.what);
            }
        }

    }

    /**
     * 升级线程，启动程序时执行.
     */
    private class DatabaseUpdateThread extends Thread {
        @Override
        public void run() {
            super.run();

            // Waits one second before any file work.
            SystemUtils.sleep(1000);

            // 按条件删除原来的数据库和信息文件
            clearOldFiles();

            // 检测是否需要更新文件
            Map<String, String> updateMap = new HashMap<String, String>();
            DatabaseUpdateManager manager = DatabaseUpdateManager.getInstance();
            if (manager.isDatabaseReady()) {
                // Installed version 3 and asset number 4 schedule a copy; equal numbers, or an
                // unreadable asset read as 0, leave the ready database in place.
                if (manager.getInstalledVersion() < readAssetNumber(INFO_FILE)) {
                    // The open database is closed before its file is overwritten.
                    manager.closeDatabase();
                    updateMap.put(DATABASE_FILE, manager.getDatabaseDir() + manager.getDatabaseName());
                }
            } else {

                // With no ready database the bundled copy is installed whatever the version
                // numbers.
                updateMap.put(DATABASE_FILE, manager.getDatabaseDir() + manager.getDatabaseName());

            }

            // 更新文件
            if (updateMap.size() > 0) {
                // The loading indicator appears only when something will be copied.
                handler.sendEmptyMessage(MSG_SHOW_LOADING);
                updateDatabase(updateMap);
            }
            // Sent whether the update ran, succeeded or failed; any failure message was queued
            // first, so the handler records the error before finishing.
            handler.sendEmptyMessage(MSG_FINISH_SPLASH);

        }

        private void clearOldFiles() {
            // Old database and info files are deleted only after a database error was recorded.
            // That happens before the update check, so the check then sees the files as gone.
            if (ErrorHandler.consumeDatabaseError()) {
                RiddleDbLocation riddleLocation = RiddleDbLocation.getInstance();
                String databasePath = riddleLocation.getDir() + riddleLocation.getFileName();
                File databaseFile = new File(databasePath);
                if (databaseFile.exists()) {
                    databaseFile.delete();
                }

                RiddleInfoLocation riddleInfoLocation = RiddleInfoLocation.getInstance();
                String infoPath = riddleInfoLocation.getDir() + riddleInfoLocation.getFileName();
                File infoFile = new File(infoPath);
                if (infoFile.exists()) {
                    infoFile.delete();
                }
            }
        }

        /**
         * Reads the whole asset into a buffer sized by available() and parses it as a decimal int;
         * any read or parse failure is logged and gives 0. Text "4" gives 4, while "4" followed by
         * a newline fails to parse and gives 0.
         */
        private int readAssetNumber(String infoFile) {
            int number = 0;

            try {
                InputStream in = getAssets().open(infoFile);
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                in.close();

                try {
                    number = Integer.valueOf(new String(buffer));
                } catch (NumberFormatException e) {
                    // The new Throwable's top frame is this method, so the event is keyed by this
                    // file name and line.
                    StackTraceElement ste = new Throwable().getStackTrace()[0];
                    Analytics.onEvent(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
                }
            } catch (IOException e) {
                StackTraceElement ste = new Throwable().getStackTrace()[0];
                Analytics.onEvent(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
            }

            return number;
        }

        private boolean updateDatabase(Map<String, String> fileMap) {
            // Requires at least 64 MiB free before copying. Otherwise it
            // reports the sdcard as full and copies nothing.
            if (SystemUtils.getSdcardFreeBytes(SplashActivity.this) < AppConstants.SIZE_64_MB) {
                handler.sendEmptyMessage(MSG_SDCARD_FULL);

                Analytics.onEventValue(SplashActivity.this, "splash_update_database", "splash_key_result",
                        "splash_value_sdcard_full");
                return false;
            } else {
                // Copies entries one at a time and stops at the first failure, reporting it and
                // skipping the rest.
                Iterator<String> keys = fileMap.keySet().iterator();
                while (keys.hasNext()) {
                    String assetName = keys.next();
                    String targetPath = fileMap.get(assetName);
                    if (!copyAssetToFile(assetName, targetPath)) {
                        handler.sendEmptyMessage(MSG_UPDATE_FAILED);
                        Analytics.onEventValue(SplashActivity.this, "splash_update_database", "splash_key_result",
                                "splash_value_update_failed");
                        return false;
                    }
                }
                // Success is reported only after every entry was copied.
                Analytics.onEventValue(SplashActivity.this, "splash_update_database", "splash_key_result", "splash_value_succ");
                return true;
            }
        }

        private boolean copyAssetToFile(String assetName, String targetPath) {
            boolean result = false;

            File targetFile = new File(targetPath);
            // An existing target is deleted first; if the delete fails, nothing is copied and
            // false is returned.
            if (!targetFile.exists() || targetFile.delete()) {
                InputStream assets = null;
                OutputStream os = null;
                try {
                    assets = getAssets().open(assetName);
                    os = new FileOutputStream(targetFile);

                    byte[] buffer = new byte[4096];
                    int length = 0;

                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 4096 bytes is written as it is read.
                    while ((length = assets.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }

                    // An IOException is reported to analytics as file:line. Both streams are
                    // closed either way.
                    assets.close();
                    os.close();

                    // Set only after both streams closed without error.
                    result = true;
                } catch (IOException e) {
                    StackTraceElement ste = new Throwable().getStackTrace()[0];
                    Analytics.onEvent(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
                } finally {
                    try {
                        if (assets != null) {
                            assets.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        // A stream that fails to close has nothing left to write.
                    }
                }
            }

            return result;
        }
    }

}
