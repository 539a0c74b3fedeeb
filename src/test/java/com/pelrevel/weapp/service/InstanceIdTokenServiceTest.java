/*
 * Checks that InstanceIdTokenService answers INSTANCE_ID_EVENT and that onTokenRefresh stores
 * FirebaseInstanceId's current token in PreferenceManager.
 */
package com.pelrevel.weapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelrevel.weapp.manager.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstanceIdTokenServiceTest {

    @Test
    public void refreshedTokenIsKeptThroughClear() {
        Context context = RuntimeEnvironment.getApplication();
        FirebasePushServiceTest.assertRegisteredFor("com.google.firebase.INSTANCE_ID_EVENT", InstanceIdTokenService.class);
        Robolectric.setupService(InstanceIdTokenService.class).onTokenRefresh();

        String token = PreferenceManager.getInstanceIdToken(context);
        // The stored token must be non-empty and equal to the one FirebaseInstanceId reports.
        assertFalse(token.isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
        // clearPreferences must leave the token in place.
        PreferenceManager.clearPreferences(context);
        assertEquals(token, PreferenceManager.getInstanceIdToken(context));
    }
}
