/*
 * Callbacks for a location fix, the nearest user's distance, and per-user distances.
 */
package com.pelrevel.weapp.interfaces;

import java.util.HashMap;

public interface Location {

    void get(android.location.Location location);

    void nearestUserDistance(float distance);

    void sortedDistanceList(HashMap<String, Float> distances);

}
