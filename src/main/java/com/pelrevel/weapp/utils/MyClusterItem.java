/*
 * Map cluster item pairing a position with the User it represents; the title and snippet come from
 * that user.
 */
package com.pelrevel.weapp.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.pelrevel.weapp.data_model.User;

public class MyClusterItem implements ClusterItem {
    private LatLng latLng;
    private User user;

    public MyClusterItem(LatLng latLng, User user) {
        this.latLng = latLng;
        this.user = user;

    }

    @Override
    public LatLng getPosition() {
        // The position is fixed at construction, so later changes to the user's coordinates do not
        // move the item.
        return latLng;
    }

    @Override
    public String getTitle() {
        return user.getUsername();
    }

    @Override
    public String getSnippet() {
        return user.getLocation();
    }

    public User getUser () {
        return user;
    }
}
