/*
 * Static helpers that read and write app settings and the signed-in user's profile in two private
 * SharedPreferences files, "Main" and "Main2". Each call fetches the file by name, so the class
 * itself holds no state. Writes use apply, which updates memory at once and saves to disk in the
 * background. Profile, coordinates and toggles live in "Main", which clearPreferences wipes; the
 * license flag and the messaging token live in "Main2", so they outlast a clear.
 */
package com.pelrevel.weapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrevel.weapp.data_model.User;

public class PreferenceManager {
    /**
     * Builds a fresh User from the stored fields. A missing string reads as "" and the
     * hidden-location flag as false, so a never-saved profile yields a User with empty fields
     * rather than null.
     */
    public static User getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        User user = new User();
        user.setUsername(preferences.getString("name", ""));
        user.setGender(preferences.getString("gender", ""));
        user.setCountry(preferences.getString("country", ""));
        user.setCell(preferences.getString("phone", ""));
        user.setImageUrl(preferences.getString("imageurl", ""));
        user.setAccessToken(preferences.getString("token", ""));
        user.setLocationHidden(preferences.getBoolean("location",false));
        user.setAndroidId(preferences.getString("androidid",""));
        return user;
    }

    /**
     * Writes every profile field in one batch. With a null user nothing is put, and apply still
     * commits an empty edit.
     */
    public static void updateUser(Context context, User user) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (user != null) {
            editor.putString("name", user.getUsername());
            editor.putString("gender", user.getGender());
            editor.putString("country", user.getCountry());
            editor.putString("phone", user.getCell());
            editor.putString("imageurl", user.getImageUrl());
            editor.putString("token", user.getAccessToken());
            // Shares the "location" key with isLocationHidden and toHideLocation, so either path
            // changes the same flag.
            editor.putBoolean("location",user.getLocationHidden());
            editor.putString("androidid",user.getAndroidId());
        }
        editor.apply();
    }


    /**
     * Coordinates are kept as strings; the two getters below return "" until this has been called.
     */
    public static void updateLatLongOfUser(Context context, String latitude, String longitude) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.apply();
    }

    public static String getLatitudeOfUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getString("latitude", "");
    }

    public static String getLongitudeOfUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getString("longitude", "");
    }


    /**
     * Clears only "Main": the profile, the coordinates and the sound, vibration, chat and
     * animation toggles. Anything in "Main2" is untouched.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * Returns false until toShowLicense has stored true.
     */
    public static Boolean isLicenseAgreementShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main2", Context.MODE_PRIVATE);
        return preferences.getBoolean("license", false);
    }

    public static void toShowLicense(Context context, Boolean state) {
        SharedPreferences preferences = context.getSharedPreferences("Main2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("license", state);
        editor.apply();
    }

    /**
     * This "token" key is in "Main2" and is separate from the access token that getUser reads
     * under the same key name in "Main".
     */
    public static String getInstanceIdToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main2", Context.MODE_PRIVATE);
        return preferences.getString("token", "");
    }

    public static void updateInstanceIDToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences("Main2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Despite its name this writes the flag; isAnimationShown reads it back.
     */
    public static void isFirstTimeAnimationShown(Context context, Boolean state) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("animation", state);
        editor.apply();
    }

    public static Boolean isAnimationShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getBoolean("animation", false);
    }

    /**
     * The sound, vibration and chat toggles all read as false until they are first set.
     */
    public static Boolean isSoundEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getBoolean("sound", false);
    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so passing null throws a
     * NullPointerException; the same holds for the other Boolean setters.
     */
    public static void toEnableSound(Context context, Boolean state) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound", state);
        editor.apply();
    }

    public static Boolean isVibrationEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getBoolean("vibration", false);
    }

    public static void toEnableVibration(Context context, Boolean state) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("vibration", state);
        editor.apply();
    }


    public static Boolean isChatEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getBoolean("chat", false);
    }

    public static void toEnableChat(Context context, Boolean state) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("chat", state);
        editor.apply();
    }


    public static Boolean isLocationHidden(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        return preferences.getBoolean("location", false);
    }

    public static void toHideLocation(Context context, Boolean state) {
        SharedPreferences preferences = context.getSharedPreferences("Main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("location", state);
        editor.apply();
    }


}
