/*
 * Drives the app end to end in one test method. A push message goes to whichever service the
 * package manager resolves for MESSAGING_EVENT. Each notification that service posts is printed
 * and opened, and the opened activity is built and its chat state printed. Last, the
 * INSTANCE_ID_EVENT service refreshes the token and the stored value is printed. Services are
 * looked up by action, not by class, so the printout reflects whatever classes the manifest
 * registers.
 */
package com.pelrevel.weapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelrevel.weapp.activities.ChatScreen;
import com.pelrevel.weapp.manager.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Starts the app under Robolectric, its host here, and does the host's part: delivers a push
 * message whose "user" JSON is the push.user property, opens the notification, refreshes the
 * instance-id token. Run by its own command only (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseMessagingService push = (FirebaseMessagingService) serviceFor(context, "com.google.firebase.MESSAGING_EVENT");
        // System.getProperty gives null when push.user is unset, so the message then carries a
        // null user value.
        push.onMessageReceived(new RemoteMessage(Collections.singletonMap("user", System.getProperty("push.user"))));

        // If the push posts no notification, the loop body never runs and only the token line is
        // printed.
        for (Notification notification : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("Notification on channel " + notification.getChannelId() + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            // Sending the content intent only records the activity start under Robolectric. So the
            // next started intent is fetched and the activity is built from it by hand.
            notification.contentIntent.send();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends Activity> screen = Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, and resume is where ChatScreen sets its static
            // fields.
            Activity activity = Robolectric.buildActivity(screen, open).setup().get();
            // The static ChatScreen fields are printed whichever screen was opened, since they
            // belong to the class.
            System.out.println("Opened " + screen.getSimpleName() + ": title " + activity.getTitle()
                    + ", chat running " + ChatScreen.isChatScreenRunning + ", user " + ChatScreen.userId);
        }

        ((FirebaseInstanceIdService) serviceFor(context, "com.google.firebase.INSTANCE_ID_EVENT")).onTokenRefresh();
        System.out.println("Stored instance-id token: " + PreferenceManager.getInstanceIdToken(context));
    }

    /**
     * Takes the first service listed for the action in this package; get(0) throws
     * IndexOutOfBoundsException when none is registered. setupService then creates the service.
     */
    private static Service serviceFor(Context context, String action) throws ClassNotFoundException {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        String name = context.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        return Robolectric.setupService(Class.forName(name).asSubclass(Service.class));
    }
}
