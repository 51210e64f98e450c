// Stand-in for the augmented-reality framework's data holder
// (com.jwetherell.augmented_reality.data), written from the app's calls: static state holding the
// radius and the markers, one per name.
package com.jwetherell.augmented_reality.data;

import com.jwetherell.augmented_reality.ui.Marker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ARData {

    private static final Map<String, Marker> markers = new LinkedHashMap<>();
    private static float radius;

    /** Radius in metres around the user within which markers are shown. */
    public static synchronized void setRadius(float radius) {
        ARData.radius = radius;
    }

    /** A marker replaces a kept one with the same name. */
    public static synchronized void addMarkers(Collection<Marker> markers) {
        for (Marker marker : markers) {
            ARData.markers.put(marker.getName(), marker);
        }
    }

    public static synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers.values());
    }
}
