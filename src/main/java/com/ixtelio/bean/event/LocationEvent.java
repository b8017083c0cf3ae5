/*
 * Wraps one location fix as an immutable event: the outer class holds a single Location, whose
 * address and coordinates are final and set once by its constructor.
 */
package com.ixtelio.bean.event;

/**
 * A location fix of the punch screen's location client: the address and the coordinates.
 */
public class LocationEvent {
    private final Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private final String addrStr;
        /**
         * Primitive doubles have no absent value, so 0.0 is kept as given like any other.
         */
        private final double latitude;
        private final double longitude;

        public Location(String addrStr, double latitude, double longitude) {
            this.addrStr = addrStr;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getAddrStr() {
            return addrStr;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
