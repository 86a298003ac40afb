/*
 * Builds a new WeatherClient on every getInstance_ call and gives it its preferences, the weather
 * service base URL from string resources and a WeatherProducer. Each of the four request methods
 * puts one BackgroundExecutor task in the queue, and that task calls the parent implementation
 * with the same arguments. The call therefore returns at once and does its work off the caller's
 * thread. Because the methods return void, nothing comes back to the caller directly. A Throwable
 * thrown by the parent call is passed to the thread's default uncaught exception handler and is
 * not swallowed.
 */
package com.mivolia.sbg.morningnews.rest;

import android.content.Context;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer_;

import org.androidannotations.api.BackgroundExecutor;

public final class WeatherClient_
    extends WeatherClient
{

    private Context context_;

    private WeatherClient_(Context context) {
        context_ = context;
        init_();
    }

    public static WeatherClient_ getInstance_(Context context) {
        return new WeatherClient_(context);
    }

    /**
     * Reads resources, so the context must be non-null and able to resolve
     * R.string.service_weather_base; rebind runs this again against the new context.
     */
    private void init_() {
        mPrefs = new Prefs_(context_);
        mServiceUrl = context_.getResources().getString(R.string.service_weather_base);
        mProducer = WeatherProducer_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void getWeather(final float lat, final float lon) {
        // Zero delay, so the parent's request starts as soon as the executor takes the task; lat
        // and lon are captured as they were at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getWeather(lat, lon);
                } catch (Throwable e) {
                	// Failures reach the same handler an uncaught crash on this thread would,
                	// instead of being lost inside the executor.
                	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same hand-off as the coordinate version, but the parent request is keyed by a location
     * string.
     */
    @Override
    public void getWeather(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getWeather(location);
                } catch (Throwable e) {
                	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Current conditions by location string, run off the caller's thread in the same way.
     */
    @Override
    public void getCurrentConditions(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(location);
                } catch (Throwable e) {
                	 Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Current conditions by coordinates; returns before the request has even started.
     */
    @Override
    public void getCurrentConditions(final float lat, final float lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(lat, lon);
                } catch (Throwable e) {
                	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    
}
