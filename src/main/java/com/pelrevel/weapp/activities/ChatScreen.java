package com.pelrevel.weapp.activities;

import android.app.Activity;
import android.os.Bundle;

import com.pelrevel.weapp.data_model.User;

/**
 * The chat with one user, opened from a chat notification with that user in the "user" extra.
 * While it is in front, FirebasePushService notifies no message from that user.
 */
public class ChatScreen extends Activity {

    public static boolean isChatScreenRunning;
    public static String userId;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (User) getIntent().getSerializableExtra("user");
        setTitle(user.getUsername());
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = user.getCell();
        isChatScreenRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isChatScreenRunning = false;
    }
}
