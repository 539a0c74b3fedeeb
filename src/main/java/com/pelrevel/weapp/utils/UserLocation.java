/*
 * Distance helpers built on android.location.Location. getLocation describes how far a user is
 * from a fix, in kilometres, followed by the user's city from the Geocoder. getNearestUser
 * measures every other user from a point, reports the shortest distance and the full distance map
 * through the Location callback, and returns the closest User. getUsers then rebuilds a user list
 * in the order of a distance-keyed TreeMap.
 */
package com.pelrevel.weapp.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.pelrevel.weapp.data_model.User;
import com.pelrevel.weapp.manager.PreferenceManager;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class UserLocation {
    public static String getLocation(Context context, Location location, User user) {
        // The provider names are empty; these Location objects only serve to call distanceTo.
        Location sourceLoc = new Location("");
        Location destLoc = new Location("");

        if (user.getLongitude() != null && user.getLatitude() != null) {
            sourceLoc.setLatitude(location.getLatitude());
            sourceLoc.setLongitude(location.getLongitude());

            destLoc.setLatitude(user.getLatitude());
            destLoc.setLongitude(user.getLongitude());

            // distanceTo gives metres, so 1234.5 m becomes 1.2345 km, which is formatted with
            // exactly two decimals in the default locale as "1.23".
            float km = (sourceLoc.distanceTo(destLoc)) / 1000;
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            String distance = nf.format(km);
            // Yields text such as "1.23 km so far. " followed by the city; the Geocoder lookup
            // inside is a blocking call.
            return distance + " km so far. " + getCityName(context, user.getLatitude(), user.getLongitude());
        } else {
            // Null when the user has no stored coordinates; the fix argument is then never read.
            return null;
        }
    }


    /**
     * An IOException or no match returns "". A found city gives "city state"; otherwise only the
     * admin area is returned.
     */
    private static String getCityName(Context context, Double lat, Double lng) {
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(context, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(lat, lng, 1); // 1 is the max number of results to return
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();

            if (city != null)
                return city + " " + state;

            return state;
        }
        return "";
    }

    public static User getNearestUser(Context context, Double lat, Double lng, HashMap<String, User> users, com.pelrevel.weapp.interfaces.Location callback) {

        // Stays null when lat or lng is null, or when no other user has coordinates; the callbacks
        // are then not called.
        User nearestUser = null;

        if (lat != null && lng != null) {

            Location sourceLoc = new Location("");
            sourceLoc.setLatitude(lat);
            sourceLoc.setLongitude(lng);
            Location destLoc = new Location("");
            HashMap<String, Float> distancesByKey = new HashMap<String, Float>();
            ArrayList<Float> distances = new ArrayList<Float>();
            // the users' keys, at the same indices as their distances
            ArrayList<String> distanceKeys = new ArrayList<String>();

            Iterator iterator = users.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String key = pair.getKey().toString();
                User user = users.get(key);
                // Skips the signed-in user by comparing cells with the stored profile, which is
                // re-read from preferences for every entry.
                if (user.getCell().equals(PreferenceManager.getUser(context).getCell())) {
                    continue;
                }
                if (user.getLatitude() != null && user.getLongitude() != null) {
                    // One destLoc is reused; it is overwritten before each distanceTo, so no value
                    // carries over between users.
                    destLoc.setLatitude(user.getLatitude());
                    destLoc.setLongitude(user.getLongitude());

                    // The same distance goes into the parallel lists, used to find the minimum by
                    // index, and into the map handed to the callback.
                    float distance = sourceLoc.distanceTo(destLoc);
                    distances.add(distance);
                    distanceKeys.add(key);
                    distancesByKey.put(key, distance);
                }
            }

            if (distances.size() > 0) {
                // indexOf returns the first match, so ties go to whichever user the HashMap
                // iterated first; for distances 500, 200 and 800 the index is 1.
                int nearestIndex = distances.indexOf(Collections.min(distances));
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMinimumFractionDigits(2);
                nf.setMaximumFractionDigits(2);
                nf.format(distances.get(nearestIndex));

                callback.nearestUserDistance(distances.get(nearestIndex));
                nearestUser = users.get(distanceKeys.get(nearestIndex));
                Collections.sort(distances);
                // A HashMap, so it carries no order despite the callback's name. Values are
                // distances in metres, keyed by the users map keys.
                callback.sortedDistanceList(distancesByKey);
            }
        }


        return nearestUser;
    }

    /**
     * Maps each TreeMap key to the first user whose cell equals it, in the TreeMap's iteration
     * order, which comes from its comparator. Keys with no matching user are dropped, and a null
     * or empty map gives an empty list.
     */
    public static ArrayList<User> getUsers(TreeMap<String, Float> sortedDistances, ArrayList<User> users) {

        ArrayList<User> sortedUsers = new ArrayList<>();

        if (sortedDistances != null && sortedDistances.size() > 0) {
            Iterator iterator = sortedDistances.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String key = pair.getKey().toString();


                for (int i = 0; i < users.size(); i++) {

                    if (key.equals(users.get(i).getCell())) {
                        sortedUsers.add(users.get(i));
                        break;
                    }

                }
            }
        }

        return sortedUsers;
    }
}
