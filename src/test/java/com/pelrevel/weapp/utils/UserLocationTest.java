/*
 * Checks UserLocation's distance-and-place text and its nearest-user search, then orders users by
 * distance with ValueComparatorUtility. A Robolectric shadow replaces Geocoder so the address is
 * fixed. Distances records what the search passes to the app's Location callback interface.
 */
package com.pelrevel.weapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.pelrevel.weapp.data_model.User;
import com.pelrevel.weapp.manager.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class UserLocationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what getNearestUser hands to its callback. */
    static class Distances implements com.pelrevel.weapp.interfaces.Location {
        /**
         * These fields stay null until their callback runs, which lets a test see that it never
         * ran.
         */
        Float nearest;
        HashMap<String, Float> all;

        public void get(Location location) {
        }

        public void nearestUserDistance(float distance) {
            nearest = distance;
        }

        public void sortedDistanceList(HashMap<String, Float> distances) {
            all = distances;
        }
    }

    /**
     * Places the user at the given latitude and longitude 0. A null latitude leaves both
     * coordinates null.
     */
    private static User user(String cell, Double latitude) {
        User user = new User();
        user.setUsername("user " + cell);
        user.setCell(cell);
        user.setLatitude(latitude);
        user.setLongitude(latitude == null ? null : 0.0);
        return user;
    }

    /**
     * Keys each user by cell; a later user with the same cell replaces an earlier one.
     */
    private static HashMap<String, User> byCell(User... users) {
        HashMap<String, User> map = new HashMap<>();
        for (User user : users) {
            map.put(user.getCell(), user);
        }
        return map;
    }

    /** The geocoding service: gives the test's address for the place it is asked about. */
    @Implements(Geocoder.class)
    public static class TestGeocoder {
        /**
         * One static address shared by every call, so each test sets its fields before asking.
         */
        static final Address address = new Address(Locale.getDefault());
        static double askedLatitude;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedLatitude = latitude;
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = TestGeocoder.class)
    public void distanceAndPlaceText() {
        TestGeocoder.address.setLocality("Oslo");
        TestGeocoder.address.setAdminArea("Oslo County");
        // A new Location has latitude and longitude 0, so distances below are measured from (0,
        // 0).
        Location here = new Location("");

        // (0.01, 0) is about 1105.7 m away, shown as 1.11 km and followed by locality and admin
        // area. At (0.02, 0) with locality null, it is 2.21 km with only the admin area.
        assertEquals("1.11 km so far. Oslo Oslo County", UserLocation.getLocation(context, here, user("1", 0.01)));
        // The geocoder must be asked about the user's position, not the device's.
        assertEquals(0.01, TestGeocoder.askedLatitude, 0);
        TestGeocoder.address.setLocality(null);
        assertEquals("2.21 km so far. Oslo County", UserLocation.getLocation(context, here, user("2", 0.02)));
        // A user without a latitude must give null rather than text.
        assertNull(UserLocation.getLocation(context, here, user("3", null)));
    }

    @Test
    public void nearestUserSkipsSignedInUserAndUnplacedOnes() {
        PreferenceManager.updateUser(context, user("me", null));
        User far = user("far", 0.02);
        User near = user("near", 0.01);
        Distances distances = new Distances();

        // "me" is the signed-in user's cell and is skipped although it is closest at 0.001.
        // "nowhere" has no position, so near at 0.01 wins over far at 0.02.
        User nearest = UserLocation.getNearestUser(context, 0.0, 0.0,
                byCell(user("me", 0.001), user("nowhere", null), far, near), distances);

        assertSame(near, nearest);
        // 1105.7 m is the length of 0.01 degree of latitude at the equator, checked within 1 m.
        assertEquals(1105.7f, distances.nearest, 1f);
        // Only the placed users other than the signed-in one go into the distance map, keyed by
        // cell.
        assertEquals(new HashSet<>(Arrays.asList("far", "near")), distances.all.keySet());
    }

    @Test
    public void nobodyLeftGivesNullAndNoCallback() {
        PreferenceManager.updateUser(context, user("me", null));
        Distances distances = new Distances();
        // When every user is skipped, the result is null and neither callback fires.
        assertNull(UserLocation.getNearestUser(context, 0.0, 0.0, byCell(user("me", 0.01), user("x", null)), distances));
        assertNull(distances.nearest);
        assertNull(distances.all);
    }

    @Test
    public void usersSortedByDistanceKeepTiesAndSkipUnknownKeys() {
        // gone gets a distance but is left out of the list given to getUsers.
        User near = user("near", 0.01), tieA = user("tieA", 0.02), tieB = user("tieB", 0.02), gone = user("gone", 0.03);
        Distances distances = new Distances();
        UserLocation.getNearestUser(context, 0.0, 0.0, byCell(tieA, gone, near, tieB), distances);

        // The TreeMap orders cells by their distance through the comparator. tieA and tieB are
        // both 0.02 away, and both must stay in the map for three users to come back.
        TreeMap<String, Float> sorted = new TreeMap<>(new ValueComparatorUtility(distances.all));
        sorted.putAll(distances.all);
        // The result follows distance order and keeps only users present in both inputs, so gone
        // drops out. The tie order is not fixed, hence the set check on the last two.
        ArrayList<User> users = UserLocation.getUsers(sorted, new ArrayList<>(Arrays.asList(tieB, near, tieA)));

        assertEquals(3, users.size());
        assertSame(near, users.get(0));
        assertEquals(new HashSet<>(Arrays.asList(tieA, tieB)), new HashSet<>(users.subList(1, 3)));
    }
}
