/*
 * Stand-in for the Umeng feedback SDK (outside code that no registry serves). It sends nothing
 * anywhere: sync does nothing and the feedback screen is the plain ConversationActivity.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /**
     * Does nothing; the SDK syncs feedback with its server.
     */
    public void sync() {
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }
}
