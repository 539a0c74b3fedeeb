/*
 * Checks the map helpers. MyClusterItem gives its user's name and place, CustomClusterRendere
 * groups a cluster depending on its size and the zoom passed in, and CustomMarkerInfo fills its
 * layout from each marker.
 */
package com.pelrevel.weapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.pelrevel.weapp.R;
import com.pelrevel.weapp.data_model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a cluster of size items, all at one position with empty users, since only the count
     * matters to the grouping rule.
     */
    private static StaticCluster<MyClusterItem> cluster(int size) {
        LatLng position = new LatLng(59.91, 10.75);
        StaticCluster<MyClusterItem> cluster = new StaticCluster<>(position);
        for (int i = 0; i < size; i++) {
            cluster.add(new MyClusterItem(position, new User()));
        }
        return cluster;
    }

    @Test
    public void clusterItemGivesPositionNameAndLocation() {
        User anna = new User();
        anna.setUsername("Anna");
        anna.setLocation("Oslo");
        LatLng position = new LatLng(59.91, 10.75);
        MyClusterItem item = new MyClusterItem(position, anna);
        // The position must come back as the same object, the username as the title and the
        // location as the snippet.
        assertSame(position, item.getPosition());
        assertEquals("Anna", item.getTitle());
        assertEquals("Oslo", item.getSnippet());
    }

    @Test
    public void bigClusterStaysOneOnlyBelowMaxZoom() {
        GoogleMap map = new GoogleMap();
        ClusterManager<MyClusterItem> manager = new ClusterManager<>(context, map);
        // The two renderers differ only in the fourth argument, 10 versus 15, with 15 as the fifth
        // in both.
        CustomClusterRendere zoomedOut = new CustomClusterRendere(context, map, manager, 10f, 15f);
        CustomClusterRendere zoomedIn = new CustomClusterRendere(context, map, manager, 15f, 15f);

        // Five items group at 10 but not at 15, and four items do not group even at 10. So both
        // size and zoom gate grouping.
        assertTrue(zoomedOut.shouldRenderAsCluster(cluster(5)));
        assertFalse(zoomedIn.shouldRenderAsCluster(cluster(5)));
        assertFalse(zoomedOut.shouldRenderAsCluster(cluster(4)));
    }

    @Test
    public void infoWindowShowsEachMarkersTitleAndSnippet() {
        CustomMarkerInfo info = new CustomMarkerInfo(context);
        // A first marker is shown before, so the checked view must carry the second marker's text
        // and nothing left over from the first.
        info.getInfoContents(new Marker("Anna", "Oslo"));
        View view = info.getInfoContents(new Marker("Bob", "Bergen"));
        assertEquals("Bob", ((TextView) view.findViewById(R.id.username)).getText().toString());
        assertEquals("Bergen", ((TextView) view.findViewById(R.id.location)).getText().toString());
    }
}
