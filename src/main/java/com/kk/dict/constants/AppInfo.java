package com.kk.dict.constants;

/**
 * The app's version, the same as android:versionName in the manifest.
 */
public class AppInfo {
    /**
     * Not read from the manifest, so both must change together.
     */
    public static final String versionName = "1.0";
}
