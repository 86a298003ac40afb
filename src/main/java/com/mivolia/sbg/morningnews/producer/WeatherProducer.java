/*
 * Single app-wide holder of the latest weather event. Each new one is stored and posted on the UI
 * thread, so conditions and forecast overwrite each other and the last to arrive wins.
 */
package com.mivolia.sbg.morningnews.producer;

import com.mivolia.sbg.morningnews.bean.MyBus;
import com.squareup.otto.Produce;

import org.androidannotations.annotations.*;

@EBean(scope = EBean.Scope.Singleton)
public class WeatherProducer {
    @Bean
    MyBus mBus;
    private WeatherEvent mWeatherEvent;

    @AfterInject
    void register() {
        mBus.register(this);
    }

    @Produce
    public WeatherEvent produceWeatherEvent() {
        return mWeatherEvent;
    }

    @UiThread
    public void onWeather(WeatherEvent event) {
        mWeatherEvent = event;
        mBus.post(event);
    }
}
