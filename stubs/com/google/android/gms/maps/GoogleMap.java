// Stand-in for Google Maps' map, which needs Google Play services and can't run here. It only
// carries the types that the app and android-maps-utils name; the listeners are implemented by
// android-maps-utils and never called on the app's paths.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
    }

    public interface OnMarkerClickListener {
    }

    public interface OnInfoWindowClickListener {
    }

    public interface OnMarkerDragListener {
    }
}
