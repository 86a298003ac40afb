/*
 * Keeps one process-wide LocationProducer connected to the bus from MyBus_, and runs its location
 * and geocode callbacks on the main thread. The first getInstance_ call builds it against the
 * application context, assigns mBus and calls register(). After that, later callers get the same
 * object back. Both produce methods repeat the parent's result but carry Otto's @Produce
 * annotation on this class, and each incoming callback is queued onto the main looper before the
 * parent handles it.
 */
package com.mivolia.sbg.morningnews.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.mivolia.sbg.morningnews.bean.MyBus_;
import com.squareup.otto.Produce;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationProducer_
    extends LocationProducer
{

    /**
     * Shared instance, null until the first getInstance_ call creates it.
     */
    private static LocationProducer_ instance_;
    private Context context_;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private LocationProducer_(Context context) {
        context_ = context;
    }

    public static LocationProducer_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current notifier while the singleton is built, so no view-change
            // registration made during init_ attaches to a notifier that belongs to a caller; the
            // previous one is restored right after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the caller's, so this long-lived
            // instance does not keep an Activity alive.
            instance_ = new LocationProducer_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mBus = MyBus_.getInstance_(context_);
        register();
    }

    @Override
    @Produce
    public LocationEvent produceLocationEvent() {
        return super.produceLocationEvent();
    }

    @Override
    @Produce
    public GeocodeEvent produceGeocodeEvent() {
        return super.produceGeocodeEvent();
    }

    @Override
    public void onGeocodeComplete(final String location) {
        // The parent's handling runs later on the main thread, and this method returns before it
        // has happened.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LocationProducer_.super.onGeocodeComplete(location);
            }
        });
    }

    @Override
    public void onLocationUpdated(final Location location) {
        // Same hand-off as for geocoding: the Location is passed on unchanged and handled on the
        // main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LocationProducer_.super.onLocationUpdated(location);
            }
        });
    }

}
