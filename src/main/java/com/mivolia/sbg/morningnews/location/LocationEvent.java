/*
 * Bus event carrying a device location as given to the location producer.
 */
package com.mivolia.sbg.morningnews.location;

import android.location.Location;

public class LocationEvent {
    public final Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
