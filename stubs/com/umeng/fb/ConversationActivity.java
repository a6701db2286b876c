/*
 * Stand-in for the Umeng feedback screen (outside code that no registry serves), declared in the
 * manifest where the SDK's screen would be. It only says that feedback is not sent anywhere.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a label, unlike the SDK's feedback conversation screen.
        TextView text = new TextView(this);
        text.setText("意见反馈（替身界面：不发送任何内容）");
        setContentView(text);
    }
}
