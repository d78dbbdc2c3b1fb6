package com.lormeno.pushservers;

import android.app.IntentService;
import android.content.Intent;

import com.lormeno.MainActivity;

/**
 * Receives GeTui push messages (PushManager.registerPushIntentService): the message payload (extra "payload") is the
 * location the push opens, handed to MainActivity as its NOTIFICATION_JUMP extra, the way a tapped notification does.
 */
public class GeTuiIntentService extends IntentService {

    public GeTuiIntentService() {
        super("GeTuiIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent jump = new Intent(this, MainActivity.class);
        jump.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jump.putExtra("NOTIFICATION_JUMP", intent.getStringExtra("payload"));
        startActivity(jump);
    }
}
