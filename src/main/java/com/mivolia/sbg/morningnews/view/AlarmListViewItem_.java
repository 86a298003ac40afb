/*
 * A list row that shows and edits one alarm. The constructor runs init_, which fetches the alarm
 * DAO and the time-picker bean and registers this row with its own notifier. When onFinishInflate
 * runs, it inflates view_alarm_listview_item into the row and fires that notifier. This leads to
 * onViewChanged, which looks up the child views into the parent's fields and connects clicks and
 * check changes to the parent's handler methods. The view fields stay unset until onFinishInflate
 * has run. build() is the way to get a row that is ready to use in code.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmListViewItem_
    extends AlarmListViewItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again and adding a duplicate
     * set of children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * One notifier for each row, so the listener registered in init_ is told only when this row is
     * inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlarmListViewItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone leaves the views empty, so build() calls onFinishInflate at once to
     * inflate and bind them before it returns the row.
     */
    public static AlarmListViewItem build(Context context) {
        AlarmListViewItem_ instance = new AlarmListViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children under the row itself, which
            // lets onViewChanged find them with findViewById on this object.
            inflate(getContext(), R.layout.view_alarm_listview_item, this);
            // Calls onViewChanged on this row, because init_ registered it with this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called every time, including repeat calls where nothing was inflated.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this row's notifier the current one, so that the registration on the next line
        // attaches to it; the previous notifier is put back afterwards so an outer build in
        // progress is not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getContext() here is the context given to the constructor.
        mAlarmDao = AlarmDao_.getInstance_(getContext());
        mAlarmTimePickerBean = AlarmTimePickerBean_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, while an id that maps to a view of another type
        // throws ClassCastException at the cast.
        mTimeTextView = ((TextView) hasViews.findViewById(R.id.alarm_time_textview));
        mRepeatSummaryTextView = ((TextView) hasViews.findViewById(R.id.alarm_repeat_summary_textview));
        // The detail toggle and detail container are kept as plain View because only View methods
        // are needed on them.
        mDetailToggle = hasViews.findViewById(R.id.alarm_detail_toggle);
        mRepeatContainer = ((ViewGroup) hasViews.findViewById(R.id.alarm_repeat_container));
        mLabelTextView = ((TextView) hasViews.findViewById(R.id.alarm_label_textview));
        mAlarmToggle = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        mMeridianTextView = ((TextView) hasViews.findViewById(R.id.alarm_meridian_textview));
        mRingtoneButton = ((Button) hasViews.findViewById(R.id.alarm_ringtone_button));
        mExpandContractView = ((ImageView) hasViews.findViewById(R.id.alarm_expand_contract_button));
        mDetailContainer = hasViews.findViewById(R.id.alarm_detail_container);
        mRepeatCheckBox = ((CheckBox) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        mVibrateCheckbox = ((CheckBox) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        {
            // Each listener block looks its view up again and skips wiring when the id is missing
            // from the layout, so a layout without a control loses only that handler.
            View view = hasViews.findViewById(R.id.alarm_label_textview);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onLabelClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_time_textview);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onTimeClicked();
                    }
                });
            }
        }
        {
            // The delete button gets no field; it is found only to connect its click to
            // onDeleteClicked.
            View view = hasViews.findViewById(R.id.alarm_delete_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onDeleteClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_ringtone_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlarmListViewItem_.this.onRingtoneClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_vibrate_checkbox);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        AlarmListViewItem_.this.onVibrateChanged(compoundButton, isChecked);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_toggle);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        AlarmListViewItem_.this.onEnabledChanged(compoundButton, isChecked);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.alarm_repeat_checkbox);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        AlarmListViewItem_.this.onRepeatChanged(compoundButton, isChecked);
                    }
                });
            }
        }
    }

}
