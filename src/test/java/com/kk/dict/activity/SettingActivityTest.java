/*
 * Covers the settings screen, the app notification and the about screen. Settings store font size,
 * history and notification choices through DisplayModeProvider, and the screen shows them again on
 * resume and on a fresh launch. Its buttons open feedback and about, and the guli button opens the
 * feedback screen unless a launchable guli activity is registered with the package manager.
 * ServiceUtils.updateNotification posts or removes the notification according to the stored flag.
 * The about screen shows version and channel and checks for updates only while a network is
 * active.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;
import com.kk.dict.riddle.provider.DisplayModeProvider;
import com.kk.dict.service.ServiceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTestBase {

    private void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsStoreTheirChoicesAndOpenTheirScreens() {
        // Kept as a controller so the test can pause and resume this same activity.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        RadioButton medium = settings.findViewById(R.id.fontsize_radiobutton_medium_id);
        // Medium starts checked; clicking big stores 3 and clicking small stores 1, each with its
        // own toast.
        assertTrue(medium.isChecked());
        settings.findViewById(R.id.fontsize_radiobutton_big_id).performClick();
        assertEquals(app.getString(R.string.fontsize_change_big), ShadowToast.getTextOfLatestToast());
        assertEquals(3, DisplayModeProvider.getFontSize(app));
        settings.findViewById(R.id.fontsize_radiobutton_small_id).performClick();
        assertEquals(app.getString(R.string.fontsize_change_small), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DisplayModeProvider.getFontSize(app));

        ToggleButton history = settings.findViewById(R.id.setting_record_history_togglebutton_id);
        ToggleButton notification = settings.findViewById(R.id.setting_notification_togglebutton_id);
        // History starts off; one click turns it on and stores the choice, and the notification
        // toggle works the same way.
        assertFalse(history.isChecked());
        history.performClick();
        assertTrue(DisplayModeProvider.isSaveHistory(app));
        notification.performClick();
        assertTrue(DisplayModeProvider.isShowNotification(app));

        // The stored flag is changed while the screen is paused. After resume the toggles follow
        // the stored values: notification drops to off and history stays on.
        controller.pause();
        DisplayModeProvider.setShowNotification(app, false);
        controller.resume();
        assertFalse(notification.isChecked());
        assertTrue(history.isChecked());
        // A second, new screen also opens with small checked, from the stored size of 1.
        assertTrue(((RadioButton) Robolectric.setupActivity(SettingActivity.class)
                .findViewById(R.id.fontsize_radiobutton_small_id)).isChecked());

        settings.findViewById(R.id.setting_feedback_button_id).performClick();
        assertOpens(ConversationActivity.class);
        settings.findViewById(R.id.setting_about_button_id).performClick();
        assertOpens(AboutActivity.class);
        // With no guli app registered, the guli button opens the feedback screen.
        settings.findViewById(R.id.setting_guli_button_id).performClick();
        assertOpens(ConversationActivity.class);
        settings.findViewById(R.id.setting_close_button_id).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theGuliButtonOpensGuliWhenItCanBeLaunched() {
        // Registers an activity with a MAIN and LAUNCHER filter, so the package manager can
        // resolve a launch intent for that package; the button then starts that component.
        ComponentName guli = new ComponentName("com.kk.dict.guli", "com.kk.dict.guli.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(guli);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(guli, launcher);
        launch(SettingActivity.class, new Intent()).findViewById(R.id.setting_guli_button_id).performClick();
        assertEquals(guli, nextStarted().getComponent());
    }

    @Test
    public void theNotificationSettingShowsOrCancelsTheAppNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DisplayModeProvider.setShowNotification(app, true);
        // With the flag on, one notification is posted whose text is the notification_content
        // string; with it off, the same call removes it and none remain.
        ServiceUtils.updateNotification(app);
        assertEquals(app.getString(R.string.notification_content), shadowOf(shadowOf(manager).getAllNotifications()
                .get(0)).getContentText());
        DisplayModeProvider.setShowNotification(app, false);
        ServiceUtils.updateNotification(app);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aboutShowsTheVersionAndChannelAndChecksForUpdates() throws Exception {
        // Turns the update check on through the config param; the base class clears it again after
        // each test.
        MobclickAgent.setConfigParams("open_umeng_upgrade", "on");
        AboutActivity about = launch(AboutActivity.class, new Intent());
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.version_tv_id)).getText().toString());

        // A long press, not a click, on the channel view shows the channel_id text followed by
        // dw_index.
        about.findViewById(R.id.view_channel).performLongClick();
        assertEquals(app.getString(R.string.channel_id) + "dw_index", ShadowToast.getTextOfLatestToast());

        // The click shows a started toast at once; the result toast arrives only after the
        // background check, so the test waits for it.
        about.findViewById(R.id.button_check_update).performClick();
        assertEquals(app.getString(R.string.about_nowupdate_toast_text), ShadowToast.getTextOfLatestToast());
        String noUpdate = app.getString(R.string.app_without_update);
        waitFor(() -> noUpdate.equals(ShadowToast.getTextOfLatestToast()));

        // With no active network, the next click stops at a no-network toast and does not check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        about.findViewById(R.id.button_check_update).performClick();
        assertEquals(app.getString(R.string.about_without_network), ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.button_back).performClick();
        assertTrue(about.isFinishing());
    }
}
