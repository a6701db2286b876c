package com.kk.dict.view;

import android.app.Activity;

/**
 * The splash's guide variant: the same title and message, and a(boolean) ends the splash.
 */
public class SplashGuildView extends SplashView {

    public SplashGuildView(Activity activity) {
        super(activity);
    }

    /** Ends the splash, as SplashView.b(boolean) does. */
    @Override
    public void a(boolean hasError) {
        b(hasError);
    }
}
