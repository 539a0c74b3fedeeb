/*
 * Receives Firebase data messages and turns chat pushes into system notifications that open
 * ChatScreen. onMessageReceived reads the sender and text from a JSON "user" field and checks
 * ChatScreen's static running flag and userId to skip pushes for the conversation already on
 * screen. makeNotification makes sure the channel exists on Android O and later, builds the
 * notification and attaches a PendingIntent that carries the sender as a User extra.
 */
package com.pelrevel.weapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelrevel.weapp.R;
import com.pelrevel.weapp.activities.ChatScreen;
import com.pelrevel.weapp.data_model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebasePushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        if (remoteMessage.getData().size() > 0) {

            // Only data pushes without a top-level "message" entry count as chat; the text is read
            // from inside the "user" JSON instead.
            if (remoteMessage.getData().get("message") == null) {

                User user = new User();
                String message = "";
                String userJson = remoteMessage.getData().get("user");
                // getString throws if name, id, message or imageUrl is missing; the catch then
                // drops the push, so no notification appears.
                try {
                    JSONObject userObject = new JSONObject(userJson);
                    user.setUsername(userObject.getString("name"));
                    // The sender id is stored as the cell, which is what gets compared with
                    // ChatScreen.userId below.
                    user.setCell(userObject.getString("id"));
                    message = userObject.getString("message");
                    user.setImageUrl(userObject.getString("imageUrl"));
                    // Only the chat that is open is silenced; pushes from other senders still
                    // notify.
                    if (ChatScreen.isChatScreenRunning) {
                        if (!user.getCell().equals(ChatScreen.userId)) {
                            makeNotification(this, user, message);
                        }
                    } else {
                        makeNotification(this, user, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    private void makeNotification(Context mContext, User user, String message) {
        // The millisecond clock cast to int keeps its low 32 bits and may be negative; it only has
        // to differ between notifications so each one gets its own entry.
        int notificationId = (int) System.currentTimeMillis();
        String CHANNEL_ID = "pelrevel";// The id of the channel.
        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from API 26; creating one whose id already exists does not reset the
        // user's settings, so repeating this on each push is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel
                    (CHANNEL_ID, "pelrevel app", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.setDescription("pelrevel app notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);


            notificationManager.createNotificationChannel(notificationChannel);
        }

        Bitmap picture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);

        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(picture)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(user.getUsername())
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);


        mBuilder.setChannelId(CHANNEL_ID);

        Intent resultIntent = new Intent(mContext, ChatScreen.class);
        resultIntent.putExtra("user",user);


        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is the request code, so each notification keeps its own sender.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notificationId, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }

}
