/*
 * Read-only view of a map cluster: its position, how many items it holds, and those items.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    int getSize();

    Collection<T> getItems();
}
