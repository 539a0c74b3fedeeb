// Stand-in for Firebase Cloud Messaging's service, which needs Google Play services and can't run
// here. The host finds the subclass through its MESSAGING_EVENT filter and calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
