package com.kk.dict.constants;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.lang.reflect.Field;

/**
 * Device and package helpers: external storage, sleeping, the channel and the Guli dictionary.
 */
public class SystemUtils {
    private static final String GULI_PACKAGE = "com.kk.dict.guli";
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /** Whether external storage is mounted. */
    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes on external storage. */
    public static long getSdcardFreeBytes(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are longs, so large cards don't overflow: 1,000 free blocks of 4,096 bytes
        // are 4,096,000 bytes.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** Sleeps on the calling thread. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller can still see it; the sleep ends
            // early.
            Thread.currentThread().interrupt();
        }
    }

    /** Opens the Guli dictionary when it can be launched; returns whether it was opened. */
    public static boolean openGuliDictionary(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(GULI_PACKAGE);
        // Null when the package is not installed or has no launcher screen.
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** The channel from the manifest's application meta-data, "" when there is none. */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // A meta-data value written as a number is not a String, and also gives "".
                return info.metaData.getString(CHANNEL_KEY, "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always there.
        }
        return "";
    }

    /** A static field's value read through reflection, 0 when it can't be read. */
    public static long getStaticLong(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // Passing null works only for a static field; int, short, char and byte fields are
            // widened to long.
            return field.getLong(null);
        } catch (Exception e) {
            // Any failure, such as no such class or field, gives 0, which looks the same as a
            // field holding 0.
            return 0;
        }
    }

    public static boolean arrayContains(String[] array, String value) {
        for (String item : array) {
            // Elements must not be null; a null value just returns false.
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
