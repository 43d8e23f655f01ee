/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no package registry here
 * serves. It is a plain Service with the two callbacks the app overrides; the messaging library
 * (here: the tests) calls them with a new token or a received data message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
