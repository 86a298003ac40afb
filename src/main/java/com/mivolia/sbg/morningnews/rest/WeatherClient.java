/*
 * Turns a place name or a latitude,longitude pair into a request against the conditions or
 * forecast path, and hands the parsed result to the weather producer. Requests run on the caller's
 * thread.
 */
package com.mivolia.sbg.morningnews.rest;

import android.util.Log;

import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.*;

import org.json.JSONObject;

import java.net.URLEncoder;

public class WeatherClient {
    Prefs_ mPrefs;
    String mServiceUrl;
    WeatherProducer mProducer;

    public void getWeather(float lat, float lon) {
        request("forecast", lat + "," + lon, true);
    }

    public void getWeather(String location) {
        request("forecast", location, true);
    }

    public void getCurrentConditions(String location) {
        request("conditions", location, false);
    }

    public void getCurrentConditions(float lat, float lon) {
        request("conditions", lat + "," + lon, false);
    }

    private void request(String path, String query, boolean forecast) {
        try {
            // The query is URL-encoded, so "59.91,10.75" goes out with the comma as %2C; the reply
            // must be a JSON object with description and temperature.
            JSONObject weather = new JSONObject(HelloClient.get(mServiceUrl + path + "?q=" + URLEncoder.encode(query, "UTF-8")));
            mProducer.onWeather(new WeatherEvent(weather.getString("description"), (float) weather.getDouble("temperature"), forecast));
        } catch (Exception e) {
            // Any failure, from network to missing keys, is logged with the query and posts
            // nothing.
            Log.w("WeatherClient", query, e);
        }
    }
}
