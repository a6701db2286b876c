/*
 * Stand-in for the Umeng update callback (outside code that no registry serves); nothing is sent
 * anywhere. Status 0 has update, 1 no update, 2 no wifi, 3 time out.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
