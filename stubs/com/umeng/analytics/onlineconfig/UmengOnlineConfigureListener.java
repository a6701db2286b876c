/*
 * Stand-in for the Umeng online-config callback (outside code that no registry serves); nothing is
 * sent anywhere.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
