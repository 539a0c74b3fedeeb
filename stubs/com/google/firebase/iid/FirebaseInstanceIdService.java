// Stand-in for Firebase's instance-id service, which needs Google Play services and can't run
// here. The host finds the subclass through its INSTANCE_ID_EVENT filter and calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
