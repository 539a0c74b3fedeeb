/*
 * Checks FirebasePushService. It covers which service answers MESSAGING_EVENT, that a well-formed
 * user JSON becomes one chat notification that opens ChatScreen for the sender, and the inputs
 * that post nothing, including pushes from the open chat's user. The push and posted helpers are
 * also used by ChatScreenTest.
 */
package com.pelrevel.weapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.pelrevel.weapp.activities.ChatScreen;
import com.pelrevel.weapp.data_model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebasePushServiceTest {

    /**
     * Sender JSON: the tests expect name as the notification title, message as its text, and id as
     * the cell of the User in the opening intent.
     */
    public static final String ANNA = "{\"name\":\"Anna\",\"id\":\"555\",\"message\":\"Hi there\",\"imageUrl\":\"\"}";

    /**
     * Pairs alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key, and a repeated key keeps its last value.
     */
    public static RemoteMessage push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(data);
    }

    /**
     * All notifications posted so far in the running test, as recorded by Robolectric's shadow of
     * the manager.
     */
    public static List<Notification> posted() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushBecomesChatNotification() throws InterruptedException {
        assertRegisteredFor("com.google.firebase.MESSAGING_EVENT", FirebasePushService.class);
        Robolectric.setupService(FirebasePushService.class).onMessageReceived(push("user", ANNA));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Anna", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hi there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("pelrevel", notification.getChannelId());
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getNotificationChannel("pelrevel"));
        // getSavedIntent returns the intent the PendingIntent was made from, without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatScreen.class.getName(), open.getComponent().getClassName());
        assertEquals("555", ((User) open.getSerializableExtra("user")).getCell());

        // The second push comes from id 777. A count of 2 means it got its own notification. The
        // first notification's intent must still carry 555, so the second PendingIntent did not
        // overwrite its extras.
        Thread.sleep(2);
        Robolectric.setupService(FirebasePushService.class).onMessageReceived(push("user", ANNA.replace("555", "777")));
        assertEquals(2, posted().size());
        open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("555", ((User) open.getSerializableExtra("user")).getCell());
    }

    @Test
    public void postsNothingForOtherMessagesBadJsonOrTheOpenChat() {
        FirebasePushService service = Robolectric.setupService(FirebasePushService.class);
        // None of these may post: a message key next to user, no data at all, a user value that is
        // not JSON, and user JSON without message and imageUrl.
        service.onMessageReceived(push("message", "plain", "user", ANNA));
        service.onMessageReceived(push());
        service.onMessageReceived(push("user", "not json"));
        service.onMessageReceived(push("user", "{\"name\":\"Anna\",\"id\":\"555\"}"));
        assertEquals(0, posted().size());

        User anna = new User();
        anna.setUsername("Anna");
        anna.setCell("555");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatScreen.class).putExtra("user", anna);
        // With ChatScreen resumed for cell 555, a push from 555 must be muted, while one from 777
        // still posts.
        ActivityController<ChatScreen> chat = Robolectric.buildActivity(ChatScreen.class, intent).setup();
        service.onMessageReceived(push("user", ANNA));
        assertEquals(0, posted().size());
        service.onMessageReceived(push("user", ANNA.replace("555", "777")));
        assertEquals(1, posted().size());
        // Pausing sets the static running flag back to false, since static fields outlast this
        // test.
        chat.pause();
    }

    /**
     * Asserts that the first service resolved for the action in this package is the given class.
     * It errors with IndexOutOfBoundsException when none is resolved.
     */
    static void assertRegisteredFor(String action, Class<?> service) {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent(action).setPackage(context.getPackageName());
        assertEquals(service.getName(), context.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
    }
}
