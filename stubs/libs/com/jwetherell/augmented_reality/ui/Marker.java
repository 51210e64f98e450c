// Stand-in for the augmented-reality framework's Marker (com.jwetherell.augmented_reality.ui),
// written from the app's calls: a named point; altitude and colour are not kept, as nothing is
// drawn (no camera here).
package com.jwetherell.augmented_reality.ui;

public class Marker {

    private final String name;
    private final double latitude;
    private final double longitude;

    public Marker(String name, double latitude, double longitude, double altitude, int color) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
