/*
 * Remembers the latest location and geocode events, posts each new one on the shared bus, and
 * hands back the remembered one on request. Both are null until the first update.
 */
package com.mivolia.sbg.morningnews.location;

import android.location.Location;

import com.mivolia.sbg.morningnews.bean.MyBus;

public class LocationProducer {
    MyBus mBus;
    private LocationEvent mLocationEvent;
    private GeocodeEvent mGeocodeEvent;

    public void register() {
        // mBus must already be set here and in the update methods.
        mBus.register(this);
    }

    public LocationEvent produceLocationEvent() {
        return mLocationEvent;
    }

    public GeocodeEvent produceGeocodeEvent() {
        return mGeocodeEvent;
    }

    public void onLocationUpdated(Location location) {
        mLocationEvent = new LocationEvent(location);
        mBus.post(mLocationEvent);
    }

    public void onGeocodeComplete(String location) {
        mGeocodeEvent = new GeocodeEvent(location);
        mBus.post(mGeocodeEvent);
    }
}
