// Stand-in for Firebase Messaging's service: no push server reaches this machine; messages and tokens are handed to it directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import yc.p_2;

/** Receives push messages and new push tokens. */
public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(p_2 message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
