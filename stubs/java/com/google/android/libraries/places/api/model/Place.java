// Stand-in for Place of the Google Places SDK (com.google.android.libraries.places), whose server
// can't be reached here: a place known by the name the user typed, with no coordinates.
// Only the members this app calls.
package com.google.android.libraries.places.api.model;

public class Place {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }

    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final String name;

    public Place(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always null: a typed name has no coordinates.
     */
    public LatLng getLatLng() {
        return null;
    }
}
