/*
 * Runs the home screen: a looping title animation, buttons that open other activities or only log
 * analytics, and a double back press to exit. At startup it reads the remote config value for this
 * channel's event key. When open_umeng_upgrade is on, it starts an update check whose result comes
 * back through onUpdateReturned and onClick(int). Config that arrives later reaches
 * onDataReceived, which passes the matching JSON string to ConfigHandler as a message. The handler
 * stores it in eventConfig and calls handleEventConfig on the thread that created it.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.constants.SystemUtils;
import com.kk.dict.riddle.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen. It sets up Umeng analytics, update and feedback, and it routes to the settings,
 * search and event screens.
 */
public class MainActivity extends Activity implements OnClickListener, UmengOnlineConfigureListener, UmengDialogButtonListener,
        UmengUpdateListener {

    private static final String TAG = "MainActivity";

    /**
     * Message code for a delivered event config string; any other code goes to ErrorHandler.
     */
    private static final int MSG_CONFIG_EVENT = 1;

    private ImageView titleImage;

    private ImageView settingButton;

    private Button searchButton;

    private ImageView favButton;

    /**
     * Time of the last back press that showed the exit hint. It is 0 until the first press, so the
     * first press always shows the hint.
     */
    private long lastBackPressTime;

    private AnimationDrawable titleAnimation;

    /**
     * Config string for the key event_ plus the channel id. It is read at startup and replaced
     * whenever onDataReceived delivers a new one.
     */
    private String eventConfig;

    private ConfigHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Created on the main thread, so it is bound to the main looper. It must exist before
        // setupUmengServices registers the config listener that posts to it.
        handler = new ConfigHandler();
        setupUmengServices();
        titleImage = findViewById(R.id.main_title_btn_id);
        // The title image's drawable must be an AnimationDrawable, otherwise this cast throws a
        // ClassCastException.
        titleAnimation = (AnimationDrawable) titleImage.getDrawable();
        titleAnimation.start();
        settingButton = findViewById(R.id.main_setting_btn_id);
        searchButton = findViewById(R.id.main_search_btn_id);
        favButton = findViewById(R.id.main_fav_btn_id);
        titleImage.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Both the icons and the layouts around them take clicks; onClick matches the layouts by
        // id.
        findViewById(R.id.fav_layout).setOnClickListener(this);
        findViewById(R.id.setting_layout).setOnClickListener(this);
        favButton.setOnClickListener(this);
        prepareViews();
        handleEventConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "main_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(settingButton) || v.getId() == R.id.setting_layout) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
            Analytics.onEvent(this, "main_setting_click");
        } else if (v.equals(searchButton)) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
            Analytics.onEvent(this, "main_search_click");
        } else if (v.equals(titleImage)) {
            Intent intent = new Intent(this, QQGroupActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.main_fav_btn_id || v.getId() == R.id.fav_layout) {
            Analytics.onEvent(this, "main_vocabulary_click");
        }

    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint exits; any later press shows the hint again
        // and resets the time. For example, presses at t and t+1500 exit, while presses at t and
        // t+2500 show the hint again, and the window now counts from t+2500.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.main_back_key_up_hint_text, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                // Only an available update shows a dialog here; the other statuses are only
                // logged.
                UmengUpdateAgent.showUpdateDialog(this, updateInfo);
                Analytics.onEvent(this, "update_dialog_resume");
                Log.i(TAG, "UpdateStatus: has update");
                break;
            case 1: // has no update
                Log.i(TAG, "UpdateStatus: has no update");
                break;
            case 2: // none wifi
                Log.i(TAG, "UpdateStatus: none wifi");
                break;
            case 3: // time out
                Log.i(TAG, "UpdateStatus: time out");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 5:
                Analytics.onEvent(this, "update_dialog_confirm");
                Log.i(TAG, "UpdateChoose: User chooses update");
                break;
            case 6:
                Log.i(TAG, "UpdateChoose: User chooses cancel");
                break;
            case 7:
                Log.i(TAG, "UpdateChoose: User chooses ignore");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataReceived(JSONObject data) {
        if (data != null) {
            String channel = SystemUtils.getChannelId(this);
            try {
                // The key matches the one read at startup, so both paths fill the same eventConfig
                // value.
                String key = "event_" + channel;
                if (data.has(key)) {
                    String json = data.getString(key);
                    // The string goes through the handler instead of being applied here, so
                    // eventConfig is written on the handler's thread.
                    Message message = new Message();
                    message.what = MSG_CONFIG_EVENT;
                    message.obj = json;
                    handler.sendMessage(message);
                }
            } catch (JSONException e) {
                // Reports the parse failure to analytics as the file and line of this frame plus
                // the exception text.
                StackTraceElement currentStackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.onEvent(currentStackTraceElement.getFileName() + ":" + currentStackTraceElement.getLineNumber(), e.toString());
            }
        }
    }

    private void setupUmengServices() {
        MobclickAgent.setOnlineConfigureListener(this);
        eventConfig = MobclickAgent.getConfigParams(this, "event_" + SystemUtils.getChannelId(this));
        // Comparing against the literal treats a missing config value as off.
        if ("on".equals(MobclickAgent.getConfigParams(this, "open_umeng_upgrade"))) {
            UmengUpdateAgent.silentUpdate(this);
            UmengUpdateAgent.setUpdateListener(this);
            UmengUpdateAgent.setDialogListener(this);
            UmengUpdateAgent.update(this);
        }
        FeedbackAgent agent = new FeedbackAgent(this);
        // Feedback sync runs on every onCreate, whatever the update switch says.
        agent.sync();
    }

    private void handleEventConfig() {
        if (!TextUtils.isEmpty(eventConfig)) {
        }
    }

    // Nothing to prepare yet.
    private void prepareViews() {
    }

    /**
     * Applies a config string delivered by onDataReceived; any other message code is passed to
     * ErrorHandler.handleCode.
     */
    private class ConfigHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONFIG_EVENT:
                    eventConfig = (String) msg.obj;
                    handleEventConfig();
                    break;
                default:
                    ErrorHandler.handleCode(msg.what);
                    break;
            }
        }
    }

}
