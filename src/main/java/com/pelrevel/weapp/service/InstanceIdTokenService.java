/*
 * Stores each refreshed Firebase instance token in "Main2" through PreferenceManager, so the token
 * survives clearPreferences.
 */
package com.pelrevel.weapp.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pelrevel.weapp.manager.PreferenceManager;

public class InstanceIdTokenService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        PreferenceManager.updateInstanceIDToken(this, FirebaseInstanceId.getInstance().getToken());
    }
}
