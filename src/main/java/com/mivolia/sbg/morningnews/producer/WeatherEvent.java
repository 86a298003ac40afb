/*
 * Weather reading for the bus: a description, a temperature, and whether it came from the forecast
 * request rather than the current conditions request.
 */
package com.mivolia.sbg.morningnews.producer;

public class WeatherEvent {
    public final String description;
    public final float temperature;
    public final boolean forecast;

    public WeatherEvent(String description, float temperature, boolean forecast) {
        this.description = description;
        this.temperature = temperature;
        this.forecast = forecast;
    }
}
