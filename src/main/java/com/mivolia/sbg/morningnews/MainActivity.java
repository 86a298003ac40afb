/*
 * Shows the stored alarms as a list of rows and adds a new default alarm on each button press. On
 * every resume it passes the last known network location to the location producer, requests
 * current conditions and then the forecast for it, geocodes it in the background, and refreshes
 * articles in the background. Ringtone picker results come back through onActivityResult, are
 * matched to an alarm by request code and stored, and then the list is rebuilt.
 */
package com.mivolia.sbg.morningnews;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.mivolia.sbg.morningnews.dao.AlarmDao;
import com.mivolia.sbg.morningnews.location.*;
import com.mivolia.sbg.morningnews.model.Alarm;
import com.mivolia.sbg.morningnews.rest.*;
import com.mivolia.sbg.morningnews.view.*;

import org.androidannotations.annotations.*;

import java.io.IOException;
import java.util.List;

@EActivity(R.layout.activity_main)
public class MainActivity extends Activity {
    Geocoder mGeocoder;
    @SystemService
    LocationManager mLocationManager;
    @Bean
    AlarmDao mAlarmDao;
    @ViewById(R.id.alarm_list)
    ViewGroup mAlarmList;
    LocationProducer mLocationProducer;
    WeatherClient mWeatherClient;
    ArticleClient mArticleClient;

    @AfterInject
    void start() {
        // Created only after injection, because the Geocoder needs this activity as its context.
        mGeocoder = new Geocoder(this);
        mLocationProducer = LocationProducer_.getInstance_(this);
        mWeatherClient = WeatherClient_.getInstance_(this);
        mArticleClient = ArticleClient_.getInstance_(this);
    }

    @AfterViews
    void listAlarms() {
        // Old rows are cleared first so each call rebuilds the list from storage instead of
        // appending duplicates.
        mAlarmList.removeAllViews();
        for (Alarm alarm : mAlarmDao.getAll()) {
            AlarmListViewItem item = AlarmListViewItem_.build(this);
            item.bind(alarm);
            mAlarmList.addView(item);
        }
    }

    @Click(R.id.add_alarm_button)
    void addAlarm() {
        mAlarmDao.insert(new Alarm());
        // Rebuilds every row so the new alarm appears with the id AlarmDao just gave it.
        listAlarms();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // With no cached network fix, location, weather and geocoding are skipped, but articles
        // still refresh below.
        if (location != null) {
            float lat = (float) location.getLatitude(), lon = (float) location.getLongitude();
            mLocationProducer.onLocationUpdated(location);
            // Conditions are requested before the forecast, so the forecast is the last weather
            // event posted.
            mWeatherClient.getCurrentConditions(lat, lon);
            mWeatherClient.getWeather(lat, lon);
            geocode(location);
        }
        updateArticles();
    }

    @Background
    void geocode(Location location) {
        try {
            List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // Only the first of at most one result is used, and its locality may be null.
                mLocationProducer.onGeocodeComplete(addresses.get(0).getLocality());
            }
        } catch (IOException e) {
            Log.w("MainActivity", e);
        }
    }

    @Background
    void updateArticles() {
        mArticleClient.updateArticles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            for (Alarm alarm : mAlarmDao.getAll()) {
                // Request codes come from AlarmListViewItem.onRingtoneClicked, which passes the
                // alarm id cast to int.
                if (alarm.id == requestCode) {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // A null picked URI stores null, which the row then shows as the text
                    // Ringtone.
                    alarm.ringtone = uri == null ? null : uri.toString();
                    mAlarmDao.update(alarm);
                }
            }
            listAlarms();
        }
    }
}
