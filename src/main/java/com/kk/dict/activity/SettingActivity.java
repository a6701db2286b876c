/*
 * Shows the settings screen and routes every tap on its rows, buttons and toggles through one
 * onClick that compares the tapped view with the stored fields. Stored settings come from
 * DisplayModeProvider: the font-size radio group is set once when the views are built, and the two
 * toggles are set again on every resume. Each tap on a toggle writes its new checked state back to
 * DisplayModeProvider, and font-size changes go through the inner listener, which stores the size
 * as 1, 2 or 3. Analytics is told about resume, pause and most setting changes.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.constants.NetworkUtils;
import com.kk.dict.constants.SystemUtils;
import com.kk.dict.riddle.R;
import com.kk.dict.riddle.provider.DisplayModeProvider;
import com.umeng.fb.FeedbackAgent;

/**
 * 设置中心.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

    /**
     * Looked up in initViews; onClick tells controls apart by comparing the tapped view with these
     * references.
     */
    private RelativeLayout packageDownloadLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;
    private Button networkButton;
    private Button guliButton;
    private Button closeButton;
    private ToggleButton notificationToggle;
    private ToggleButton recordHistoryToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_mainpage);
        // initViews must run after setContentView, because it looks the views up in that layout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both toggles from stored settings each time the screen comes to the front, so
        // they match stored values after returning from another screen.
        refreshToggles();
        Analytics.onResume(this);
        Analytics.onEvent(this, "setting_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        /* 功能包下载 */
        packageDownloadLayout = findViewById(R.id.setting_functionpackagedownload_button_id);
        packageDownloadLayout.setOnClickListener(this);
        /* 骨力词典 */
        guliButton = findViewById(R.id.setting_guli_button_id);
        guliButton.setOnClickListener(this);
        /* 意见建议 */
        feedbackLayout = findViewById(R.id.setting_feedback_button_id);
        feedbackLayout.setOnClickListener(this);
        /* 关于 */
        aboutLayout = findViewById(R.id.setting_about_button_id);
        aboutLayout.setOnClickListener(this);
        /* 保存历史记录 */
        recordHistoryToggle = findViewById(R.id.setting_record_history_togglebutton_id);
        recordHistoryToggle.setOnClickListener(this);
        /* 开启关闭通知栏 */
        notificationToggle = findViewById(R.id.setting_notification_togglebutton_id);
        notificationToggle.setOnClickListener(this);
        /* 关闭ActivitySetting */
        closeButton = findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);

        /* 设置字号 */
        RadioGroup radioGroup = findViewById(R.id.fontsize_radiogroup_id);
        // The stored size 1, 2 or 3 picks the radio button by position: for size 2 the child at
        // index 1 is checked, so the group's children must stay in small, medium, big order.
        int fontSize = DisplayModeProvider.getFontSize(this);
        ((RadioButton) radioGroup.getChildAt(fontSize - 1)).setChecked(true);
        // The listener is attached after the initial check, so restoring the saved size neither
        // stores it again nor sends an analytics event or shows a toast.
        radioGroup.setOnCheckedChangeListener(new FontSizeChangeListener());
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the branches is ignored.
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(recordHistoryToggle)) {
            // A ToggleButton flips its state before the click listener runs, so isChecked here is
            // the value the user just chose.
            DisplayModeProvider.setSaveHistory(this, recordHistoryToggle.isChecked());
            Analytics.onEvent(this, "setting_save_history");
        } else if (v.equals(packageDownloadLayout)) {
            /* 功能包下载不做处理 */
        } else if (v.equals(feedbackLayout)) {
            // Opens the feedback screen of the umeng feedback library.
            FeedbackAgent agent = new FeedbackAgent(this);
            agent.startFeedbackActivity();
        }

        else if (v.equals(aboutLayout)) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }

        else if (v.equals(networkButton)) {
            // Only the unavailable case gives feedback; with a network present the tap does
            // nothing.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            }
        }

        else if (v.equals(guliButton)) {
            // The feedback screen opens only when the Guli dictionary could not be opened.
            if (!SystemUtils.openGuliDictionary(this)) {
                FeedbackAgent agent = new FeedbackAgent(this);
                agent.startFeedbackActivity();
            }
        }

        else if (v.equals(notificationToggle)) {
            // Same toggle timing as the history toggle; the new state is also sent to analytics as
            // a string such as "true".
            DisplayModeProvider.setShowNotification(this, notificationToggle.isChecked());
            Analytics.onEventValue(this, "setting_show_notification_click", "setting_show_notification_result",
                    String.valueOf(notificationToggle.isChecked()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back just closes this screen, like the close button.
        finish();
    }

    /**
     * Copies the two stored flags onto the toggles; setChecked does not fire onClick, so nothing
     * is written back here.
     */
    private void refreshToggles() {
        if (DisplayModeProvider.isSaveHistory(this)) {
            recordHistoryToggle.setChecked(true);
        } else {
            recordHistoryToggle.setChecked(false);
        }
        if (DisplayModeProvider.isShowNotification(this)) {
            notificationToggle.setChecked(true);
        } else {
            notificationToggle.setChecked(false);
        }
    }

    /**
     * Maps each radio button id to a size value, 1 small, 2 medium, 3 big; the toast appears only
     * when setFontSize returns true, while the analytics event is sent in every case.
     */
    private class FontSizeChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.fontsize_radiobutton_small_id:
                    if (DisplayModeProvider.setFontSize(SettingActivity.this, 1)) {
                        Toast.makeText(SettingActivity.this, R.string.fontsize_change_small, Toast.LENGTH_SHORT).show();
                    }
                    Analytics.onEvent(SettingActivity.this, "setting_fontsize_small");
                    break;
                case R.id.fontsize_radiobutton_medium_id:
                    if (DisplayModeProvider.setFontSize(SettingActivity.this, 2)) {
                        Toast.makeText(SettingActivity.this, R.string.fontsize_change_medium, Toast.LENGTH_SHORT).show();
                    }
                    Analytics.onEvent(SettingActivity.this, "setting_fontsize_middle");
                    break;
                case R.id.fontsize_radiobutton_big_id:
                    if (DisplayModeProvider.setFontSize(SettingActivity.this, 3)) {
                        Toast.makeText(SettingActivity.this, R.string.fontsize_change_big, Toast.LENGTH_SHORT).show();
                    }
                    Analytics.onEvent(SettingActivity.this, "setting_fontsize_large");
                    break;
                default:
                    // Any other id is passed to ErrorHandler.
                    ErrorHandler.handleCode(checkedId);
                    break;
            }
        }
    }
}
