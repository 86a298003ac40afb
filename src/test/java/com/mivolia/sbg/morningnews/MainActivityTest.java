/*
 * Runs MainActivity under Robolectric against the local services script, with background methods
 * run inline. The tests check that a resume publishes location, place, weather and articles, and
 * that articles are kept when the service goes away. They also check that a place name reaches the
 * weather producer and that edits on an alarm row are stored and reloaded.
 */
package com.mivolia.sbg.morningnews;

import static com.mivolia.sbg.morningnews.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.location.*;
import android.view.*;
import android.widget.*;

import com.mivolia.sbg.morningnews.location.*;
import com.mivolia.sbg.morningnews.producer.*;
import com.mivolia.sbg.morningnews.rest.*;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application mContext = RuntimeEnvironment.getApplication();
    private Process mServices;

    @Before
    public void setUp() throws Exception {
        // Makes @Background methods run on the calling thread, so their results are ready once the
        // main looper is idled.
        BackgroundExecutor.setExecutor(Runnable::run);
        mServices = new ProcessBuilder("python3", "stubs/services.py").start();
        // Blocks until the script writes its first byte of output before any test runs.
        mServices.getInputStream().read();
    }

    @After
    public void tearDown() throws Exception {
        mServices.destroy();
        mServices.waitFor();
    }

    private String weather() {
        WeatherEvent event = WeatherProducer_.getInstance_(mContext).produceWeatherEvent();
        // Formats the latest event as forecast flag, description and temperature, for example
        // "true Cloudy -1.0".
        return event.forecast + " " + event.description + " " + event.temperature;
    }

    private static ViewGroup alarmList() {
        // Each call sets up a new activity, so its rows are read from storage and not from earlier
        // views.
        return (ViewGroup) Robolectric.setupActivity(MainActivity_.class).findViewById(alarm_list);
    }

    @Test
    public void startPublishesLocationPlaceWeatherAndNews() throws Exception {
        var controller = Robolectric.buildActivity(MainActivity_.class).create();
        Location location = new Location("network");
        location.setLatitude(59.91);
        location.setLongitude(10.75);
        Address address = new Address(Locale.ROOT);
        address.setLocality("Oslo");
        // Shadows are set before resume so onResume finds the location and a geocoder answer.
        shadowOf(controller.get().mGeocoder).setFromLocation(List.of(address));
        shadowOf(controller.get().mLocationManager).setLastKnownLocation("network", location);
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        LocationProducer producer = LocationProducer_.getInstance_(mContext);
        assertSame(location, producer.produceLocationEvent().location);
        assertEquals("Oslo", producer.produceGeocodeEvent().location);
        // Conditions are posted first and the forecast last, so the kept event has forecast true.
        assertEquals("true Cloudy -1.0", weather());
        ArticleEvent news = ArticleEventProducer_.getInstance_(mContext).produceArticleEvent();
        assertEquals(List.of("Markets open higher", "New park approved", "Local team wins"), news.titles);
        // Stopping the services makes the next article fetch fail, so the second resume must fall
        // back to the stored articles.
        tearDown();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        ArticleEvent kept = ArticleEventProducer_.getInstance_(mContext).produceArticleEvent();
        // A new event object with the same titles shows that the stored copy was published again.
        assertNotSame(news, kept);
        assertEquals(news.titles, kept.titles);
    }

    @Test
    public void weatherByPlaceNameReachesProducer() {
        WeatherClient_.getInstance_(mContext).getCurrentConditions("paris");
        ShadowLooper.idleMainLooper();
        assertEquals("false Light rain 9.0", weather());
    }

    @Test
    public void alarmRowEditsAreStored() {
        ViewGroup list = alarmList();
        list.getRootView().findViewById(add_alarm_button).performClick();
        View row = list.getChildAt(0);
        row.findViewById(alarm_time_textview).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18:45 should show as 6:45 PM after the 12-hour conversion.
        picker.updateTime(18, 45);
        picker.onClick(picker, Dialog.BUTTON_POSITIVE);
        row.findViewById(alarm_label_textview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Work");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling lets the label dialog finish; then Monday's toggle at child Calendar.MONDAY - 1
        // is clicked, which sets mask bit 4.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) row.findViewById(alarm_repeat_container)).getChildAt(Calendar.MONDAY - 1).performClick();
        row.findViewById(alarm_vibrate_checkbox).performClick();
        // Read again through a fresh activity so the assertion checks saved values.
        row = alarmList().getChildAt(0);
        String shown = "";
        for (int id : new int[] {alarm_time_textview, alarm_meridian_textview, alarm_label_textview, alarm_repeat_summary_textview}) {
            shown += ((TextView) row.findViewById(id)).getText() + " ";
        }
        assertEquals("6:45 PM Work Mon true", shown + ((Checkable) row.findViewById(alarm_vibrate_checkbox)).isChecked());
        row.findViewById(alarm_delete_button).performClick();
        // A fresh list after the delete shows the alarm left storage too.
        assertEquals(0, alarmList().getChildCount());
    }
}
