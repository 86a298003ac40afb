/*
 * Opens a time picker in the bean's root context, prefilled with the alarm's hour and minute in
 * 12-hour mode, and hands the chosen time to the given listener.
 */
package com.mivolia.sbg.morningnews.bean;

import android.app.TimePickerDialog;
import android.content.Context;

import com.mivolia.sbg.morningnews.model.Alarm;

import org.androidannotations.annotations.*;

@EBean
public class AlarmTimePickerBean {
    @RootContext
    Context mContext;

    public void show(Alarm alarm, TimePickerDialog.OnTimeSetListener listener) {
        new TimePickerDialog(mContext, listener, alarm.hour, alarm.minute, false).show();
    }
}
