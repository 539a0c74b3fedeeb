package com.pelrevel.weapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.pelrevel.weapp.service.FirebasePushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Test
    public void notificationOpensChatWithSender() throws PendingIntent.CanceledException {
        String user = "{\"name\":\"Anna\",\"id\":\"555\",\"message\":\"Hi\",\"imageUrl\":\"\"}";
        Robolectric.setupService(FirebasePushService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("user", user)));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.contentIntent.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ActivityController<ChatScreen> chat = Robolectric.buildActivity(ChatScreen.class, started).setup();
        assertEquals("Anna", chat.get().getTitle().toString());
        assertTrue(ChatScreen.isChatScreenRunning);
        assertEquals("555", ChatScreen.userId);
        chat.pause();
        assertFalse(ChatScreen.isChatScreenRunning);
    }
}
