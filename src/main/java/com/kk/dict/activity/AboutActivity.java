/*
 * Shows the app version on an about screen, closes on the back button and lets the user start an
 * update check by hand. The update listeners are registered in onCreate only when the remote
 * config value open_umeng_upgrade equals on. With auto popup off, onUpdateReturned decides between
 * showing the dialog and showing a toast, and onClick(int) records which button the user picked in
 * that dialog. A long press on the channel view shows the build channel in a toast.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.AppInfo;
import com.kk.dict.constants.NetworkUtils;
import com.kk.dict.constants.SystemUtils;
import com.kk.dict.riddle.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AboutActivity extends Activity implements OnClickListener, OnLongClickListener, UmengDialogButtonListener, UmengUpdateListener {
    private static final String TAG = "AboutActivity";
    private Button backButton;
    private Button updateButton;
    private View channelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        // The literal comes first, so a missing config value (null) skips the update setup instead
        // of throwing.
        if ("on".equals(MobclickAgent.getConfigParams(this, "open_umeng_upgrade"))) {
            // Auto popup is off because onUpdateReturned shows the dialog itself for status 0,
            // which lets it also log an analytics event.
            UmengUpdateAgent.setUpdateAutoPopup(false);
            UmengUpdateAgent.setUpdateListener(this);
            UmengUpdateAgent.setDialogListener(this);
        }
        backButton = findViewById(R.id.button_back);
        TextView textView = findViewById(R.id.version_tv_id);
        updateButton = findViewById(R.id.button_check_update);
        channelView = findViewById(R.id.view_channel);
        textView.setText("v" + AppInfo.versionName);
        backButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        channelView.setOnLongClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "about_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(updateButton)) {
            // Connectivity is checked first; without a network no update request is made and only
            // the offline toast is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                UmengUpdateAgent.forceUpdate(this);
                Toast.makeText(this, R.string.about_nowupdate_toast_text, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.about_without_network, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.equals(channelView)) {
            // The toast text is the channel_id string resource followed directly by the channel id
            // from SystemUtils.
            String channel = getResources().getString(R.string.channel_id) + SystemUtils.getChannelId(this);
            Toast.makeText(this, channel, Toast.LENGTH_SHORT).show();
        }
        // Returns false, so the long press is reported as not consumed.
        return false;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(this, updateInfo);
                Analytics.onEvent(this, "update_dialog_resume");
                Log.i(TAG, "UpdateStatus: has update");
                break;
            case 1: // has no update
                // This manual check tells the user when nothing newer exists and when the check
                // times out; status 2 is only logged.
                Toast.makeText(this, R.string.app_without_update, Toast.LENGTH_SHORT).show();
                Log.i(TAG, "UpdateStatus: has no update");
                break;
            case 2: // none wifi
                Log.i(TAG, "UpdateStatus: none wifi");
                break;
            case 3: // time out
                Toast.makeText(this, R.string.app_check_update_timeout, Toast.LENGTH_SHORT).show();
                Log.i(TAG, "UpdateStatus: time out");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int status) {
        // Only a confirmed update (5) is sent to analytics; cancel and ignore are just logged.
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

}
