/*
 * Info-window adapter that fills one inflated marker_layout view with each marker's title and
 * snippet.
 */
package com.pelrevel.weapp.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelrevel.weapp.R;

public class CustomMarkerInfo implements GoogleMap.InfoWindowAdapter {

    private final View myContentsView;
    Context context;

    public CustomMarkerInfo(Context context) {
        this.context = context;
        // Inflated once and reused, so every marker's window shows this same view with its text
        // overwritten.
        myContentsView = LayoutInflater.from(context).inflate(R.layout.marker_layout, null);
    }

    @Override
    public View getInfoContents(Marker marker) {

        TextView username = myContentsView.findViewById(R.id.username);
        TextView location = myContentsView.findViewById(R.id.location);

        username.setText(marker.getTitle());
        location.setText(marker.getSnippet());


        return myContentsView;
    }

    /**
     * Returning null keeps the map's default window frame and makes it call getInfoContents for
     * the inside.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
