/*
 * Checks PreferenceManager against fresh preferences in each test. It covers the defaults before
 * any write, round trips of the user and coordinates, which keys clearPreferences keeps, and that
 * the saved user's location flag and the hide-location setting are one value.
 */
package com.pelrevel.weapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelrevel.weapp.data_model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills every field except latitude, longitude and location, which are exactly the ones the
     * round trip does not read back.
     */
    private static User user(String name, boolean locationHidden) {
        User user = new User();
        user.setUsername(name);
        user.setGender("female");
        user.setCountry("Norway");
        user.setCell("555");
        user.setImageUrl("http://img/anna.png");
        user.setAccessToken("access");
        user.setLocationHidden(locationHidden);
        user.setAndroidId("android-1");
        return user;
    }

    @Test
    public void userRoundTripsAndNullWritesNothing() {
        // Before any write, the expected user has empty strings rather than nulls, and a false
        // flag.
        User empty = PreferenceManager.getUser(context);
        assertEquals("", empty.getUsername());
        assertEquals("", empty.getAndroidId());
        assertFalse(empty.getLocationHidden());

        PreferenceManager.updateUser(context, user("Anna", true));
        // A null user must leave the saved one untouched rather than wipe it or throw.
        PreferenceManager.updateUser(context, null);

        User saved = PreferenceManager.getUser(context);
        assertEquals("Anna", saved.getUsername());
        assertEquals("female", saved.getGender());
        assertEquals("Norway", saved.getCountry());
        assertEquals("555", saved.getCell());
        assertEquals("http://img/anna.png", saved.getImageUrl());
        assertEquals("access", saved.getAccessToken());
        assertTrue(saved.getLocationHidden());
        assertEquals("android-1", saved.getAndroidId());
    }

    @Test
    public void coordinatesAreKept() {
        // Coordinates are stored as strings, and the empty string is their default.
        assertEquals("", PreferenceManager.getLatitudeOfUser(context));
        assertEquals("", PreferenceManager.getLongitudeOfUser(context));
        PreferenceManager.updateLatLongOfUser(context, "59.91", "10.75");
        assertEquals("59.91", PreferenceManager.getLatitudeOfUser(context));
        assertEquals("10.75", PreferenceManager.getLongitudeOfUser(context));
    }

    @Test
    public void settingsReadFalseUntilSetAndClearKeepsMain2() {
        assertFalse(PreferenceManager.isLicenseAgreementShown(context));
        assertFalse(PreferenceManager.isAnimationShown(context));
        assertFalse(PreferenceManager.isSoundEnabled(context));
        assertFalse(PreferenceManager.isVibrationEnabled(context));
        assertFalse(PreferenceManager.isChatEnabled(context));
        assertFalse(PreferenceManager.isLocationHidden(context));

        // These calls write the values read back below, plus the token and coordinates that the
        // clear step checks.
        PreferenceManager.toShowLicense(context, true);
        PreferenceManager.isFirstTimeAnimationShown(context, true);
        PreferenceManager.toEnableSound(context, true);
        // Vibration is written false, so its read matches the default either way.
        PreferenceManager.toEnableVibration(context, false);
        PreferenceManager.toEnableChat(context, true);
        PreferenceManager.toHideLocation(context, true);
        PreferenceManager.updateInstanceIDToken(context, "iid");
        PreferenceManager.updateLatLongOfUser(context, "1", "2");
        assertTrue(PreferenceManager.isLicenseAgreementShown(context));
        assertTrue(PreferenceManager.isAnimationShown(context));
        assertTrue(PreferenceManager.isSoundEnabled(context));
        assertFalse(PreferenceManager.isVibrationEnabled(context));
        assertTrue(PreferenceManager.isChatEnabled(context));
        assertTrue(PreferenceManager.isLocationHidden(context));

        // After the clear, sound and coordinates are back to their defaults, while the license
        // flag and the "iid" token written above survive.
        PreferenceManager.clearPreferences(context);
        assertFalse(PreferenceManager.isSoundEnabled(context));
        assertEquals("", PreferenceManager.getLatitudeOfUser(context));
        assertTrue(PreferenceManager.isLicenseAgreementShown(context));
        assertEquals("iid", PreferenceManager.getInstanceIdToken(context));
    }

    @Test
    public void savedUserAndHideLocationShareOneFlag() {
        // Hiding, then saving a user whose flag is false, must unhide. Hiding again must show up
        // in the saved user. Both steps hold only if the two share one stored flag.
        PreferenceManager.toHideLocation(context, true);
        PreferenceManager.updateUser(context, user("Anna", false));
        assertFalse(PreferenceManager.isLocationHidden(context));
        PreferenceManager.toHideLocation(context, true);
        assertTrue(PreferenceManager.getUser(context).getLocationHidden());
    }
}
