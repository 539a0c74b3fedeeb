/*
 * Checks the path from a chat push to an open ChatScreen, reusing FirebasePushServiceTest's push
 * builder and notification list. ANNA's JSON carries name Anna and id 555, which gives the
 * expected title and user id.
 */
package com.pelrevel.weapp.activities;

import static com.pelrevel.weapp.service.FirebasePushServiceTest.ANNA;
import static com.pelrevel.weapp.service.FirebasePushServiceTest.posted;
import static com.pelrevel.weapp.service.FirebasePushServiceTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;

import com.pelrevel.weapp.service.FirebasePushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Test
    public void notificationOpensChatWithSender() throws PendingIntent.CanceledException {
        Robolectric.setupService(FirebasePushService.class).onMessageReceived(push("user", ANNA));
        posted().get(0).contentIntent.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // setup resumes the activity, so the static fields are set by here. Pausing must clear the
        // running flag, while userId keeps its value.
        ActivityController<ChatScreen> chat = Robolectric.buildActivity(ChatScreen.class, started).setup();
        assertEquals("Anna", chat.get().getTitle().toString());
        assertTrue(ChatScreen.isChatScreenRunning);
        assertEquals("555", ChatScreen.userId);
        chat.pause();
        assertFalse(ChatScreen.isChatScreenRunning);
    }
}
