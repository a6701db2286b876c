package com.kk.dict.view;

import android.app.Activity;

/**
 * The splash's guide variant: the same title, message and ending as SplashView.
 */
public class SplashGuildView extends SplashView {

    /**
     * Adds nothing; all behaviour comes from SplashView.
     */
    public SplashGuildView(Activity activity) {
        super(activity);
    }
}
