/*
 * Stand-in for the Umeng update dialog callback (outside code that no registry serves); nothing is
 * sent anywhere. Status 5 update, 6 cancel, 7 ignore.
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
