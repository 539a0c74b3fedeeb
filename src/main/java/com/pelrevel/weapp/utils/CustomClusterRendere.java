/*
 * Cluster renderer for MyClusterItem markers that keeps the library's grouping only while the zoom
 * passed at construction is below a given maximum.
 */
package com.pelrevel.weapp.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class CustomClusterRendere
        extends DefaultClusterRenderer<MyClusterItem> {

    ClusterManager clusterManager;
    GoogleMap googleMap;
    Context context;
    /**
     * Both zoom levels are fixed when the renderer is built; shouldRenderAsCluster never reads the
     * live map camera.
     */
    float currentZoomLevel, maxZoomLevel;

    public CustomClusterRendere(Context context, GoogleMap map,
                                ClusterManager clusterManager, float currentZoomLevel, float maxZoomLevel) {
        super(context, map, clusterManager);
        this.context = context;
        this.googleMap = map;
        this.clusterManager = clusterManager;
        this.currentZoomLevel = currentZoomLevel;
        this.maxZoomLevel = maxZoomLevel;

    }


    @Override
    protected boolean shouldRenderAsCluster(Cluster<MyClusterItem> cluster) {

        // Groups the library would not cluster stay single. A would-be cluster is kept only when
        // current is below max: with current 15 and max 15 it is drawn as individual markers.
        boolean isCluster = super.shouldRenderAsCluster(cluster);

        if (isCluster) {
            if(currentZoomLevel < maxZoomLevel) {
                isCluster = true;
            }
            else{
               isCluster = false;
            }
        }
        return isCluster;
    }

}
