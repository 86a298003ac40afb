/*
 * Bus event carrying a place name from geocoding, which may be null.
 */
package com.mivolia.sbg.morningnews.location;

public class GeocodeEvent {
    public final String location;

    public GeocodeEvent(String location) {
        this.location = location;
    }
}
