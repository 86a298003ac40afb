/*
 * One expandable row for a single alarm. bind copies the alarm into the views, and each edit
 * handler changes the bound alarm, saves it through AlarmDao, then binds again so the views match
 * storage. Listeners ignore changes while mAlarm is null, which lets bind set views without
 * triggering saves. Repeat days are seven toggle buttons built once after inflation, and their
 * state is kept as a bit mask in Alarm.days.
 */
package com.mivolia.sbg.morningnews.view;

import android.app.*;
import android.content.*;
import android.media.*;
import android.view.*;
import android.widget.*;

import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean;
import com.mivolia.sbg.morningnews.dao.AlarmDao;
import com.mivolia.sbg.morningnews.model.Alarm;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class AlarmListViewItem extends LinearLayout {
    /**
     * Indexed by Calendar day constants, which the day loops below use directly.
     */
    private static final String[] DAYS = new DateFormatSymbols().getShortWeekdays();
    TextView mTimeTextView, mRepeatSummaryTextView, mLabelTextView, mMeridianTextView;
    View mDetailToggle, mDetailContainer;
    ViewGroup mRepeatContainer;
    CompoundButton mAlarmToggle;
    Button mRingtoneButton;
    ImageView mExpandContractView;
    CheckBox mRepeatCheckBox, mVibrateCheckbox;
    AlarmDao mAlarmDao;
    AlarmTimePickerBean mAlarmTimePickerBean;
    private Alarm mAlarm;

    public AlarmListViewItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDetailToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details if they are hidden and closes them otherwise, flipping the
                // arrow to match.
                boolean open = mDetailContainer.getVisibility() != VISIBLE;
                mDetailContainer.setVisibility(open ? VISIBLE : GONE);
                mExpandContractView.setImageResource(open ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
            }
        });
        // Calendar.SUNDAY to SATURDAY is 1 to 7, so each day's toggle sits at child index day - 1
        // and owns mask bit 1 << day; Monday is child 1 with value 4.
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            final int bit = 1 << day;
            ToggleButton toggle = new ToggleButton(getContext());
            toggle.setTextOn(DAYS[day]);
            toggle.setTextOff(DAYS[day]);
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (mAlarm != null) {
                        // Flipping the bit keeps it in step with the toggle, since bind sets
                        // checked states only while mAlarm is null.
                        mAlarm.days ^= bit;
                        save();
                    }
                }
            });
            // Zero width with weight 1 gives the seven toggles equal shares of the row.
            mRepeatContainer.addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void bind(Alarm alarm) {
        // Cleared first so the setChecked calls below fire listeners that do nothing.
        mAlarm = null;
        // Converts 24-hour time to 12-hour: 0 gives 12, 7 gives 7, and 18 gives 29 % 12 + 1 = 6.
        mTimeTextView.setText(String.format("%d:%02d", (alarm.hour + 11) % 12 + 1, alarm.minute));
        mMeridianTextView.setText(alarm.hour < 12 ? "AM" : "PM");
        mLabelTextView.setText(alarm.label);
        mAlarmToggle.setChecked(alarm.enabled);
        mVibrateCheckbox.setChecked(alarm.vibrate);
        mRepeatCheckBox.setChecked(alarm.days != 0);
        mRepeatContainer.setVisibility(alarm.days != 0 ? VISIBLE : GONE);
        StringBuilder summary = new StringBuilder();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            // Joins the selected days in week order, so mask 20 (4 + 16) gives Mon, Wed with
            // English short names.
            boolean on = (alarm.days & 1 << day) != 0;
            ((CompoundButton) mRepeatContainer.getChildAt(day - 1)).setChecked(on);
            if (on) {
                summary.append(summary.length() > 0 ? ", " : "").append(DAYS[day]);
            }
        }
        mRepeatSummaryTextView.setText(summary);
        mRingtoneButton.setText(alarm.ringtone != null ? alarm.ringtone : "Ringtone");
        // Set last, so from here on the listeners act only on user changes.
        mAlarm = alarm;
    }

    private void save() {
        mAlarmDao.update(mAlarm);
        // Rebinding refreshes the time, summary and toggles after every stored edit.
        bind(mAlarm);
    }

    void onTimeClicked() {
        mAlarmTimePickerBean.show(mAlarm, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mAlarm.hour = hourOfDay;
                mAlarm.minute = minute;
                save();
            }
        });
    }

    void onLabelClicked() {
        final EditText input = new EditText(getContext());
        input.setText(mAlarm.label);
        // Cancel has no listener, so it only closes the dialog and leaves the label unchanged.
        new AlertDialog.Builder(getContext()).setView(input).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAlarm.label = input.getText().toString();
                        save();
                    }
                }).show();
    }

    void onDeleteClicked() {
        // The row removes itself directly instead of the whole list being rebuilt.
        mAlarmDao.delete(mAlarm);
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * The alarm id doubles as the request code so MainActivity.onActivityResult can find the alarm
     * again.
     */
    void onRingtoneClicked() {
        ((Activity) getContext()).startActivityForResult(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER), (int) mAlarm.id);
    }

    void onVibrateChanged(CompoundButton button, boolean isChecked) {
        if (mAlarm != null) {
            mAlarm.vibrate = isChecked;
            save();
        }
    }

    void onEnabledChanged(CompoundButton button, boolean isChecked) {
        if (mAlarm != null) {
            mAlarm.enabled = isChecked;
            save();
        }
    }

    void onRepeatChanged(CompoundButton button, boolean isChecked) {
        if (mAlarm != null) {
            mRepeatContainer.setVisibility(isChecked ? VISIBLE : GONE);
            // Turning repeat off clears all days and saves; turning it on only shows the day
            // toggles, and nothing is stored until a day is picked.
            if (!isChecked) {
                mAlarm.days = 0;
                save();
            }
        }
    }
}
