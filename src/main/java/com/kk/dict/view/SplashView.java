package com.kk.dict.view;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.dict.activity.MainActivity;
import com.kk.dict.riddle.R;

/**
 * The splash screen, built in code: the app name, a title and a message for errors, and a loading
 * indicator. Ending it without an error opens MainActivity and finishes the splash.
 */
public class SplashView extends LinearLayout {

    private final Activity activity;
    private final TextView titleText;
    private final TextView messageText;
    private final ProgressBar progressBar;

    public SplashView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView nameText = new TextView(activity);
        nameText.setText(R.string.app_name);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView(nameText);
        titleText = new TextView(activity);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(titleText);
        messageText = new TextView(activity);
        addView(messageText);
        progressBar = new ProgressBar(activity);
        // Hidden until showLoading(true).
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    /** Shows a title string. */
    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    /** Shows a message string. */
    public void setMessageText(int resId) {
        messageText.setText(resId);
    }

    /** Shows or hides the loading indicator. */
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** Ends the splash: without an error it opens MainActivity; with one the error stays shown. */
    public void finishSplash(boolean hasError) {
        // With an error nothing changes, and the loading indicator stays as it was.
        if (!hasError) {
            Intent intent = new Intent(activity, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // The splash goes so that back from MainActivity does not return to it.
            activity.finish();
        }
    }
}
