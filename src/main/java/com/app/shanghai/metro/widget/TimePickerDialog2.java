/*
 * Deprecated bottom-anchored picker with five NumberPicker columns for year, month, day, hour and
 * minute, seeded from a "yyyy-MM-dd HH:mm" string. The constructor parses that string into mDate
 * and the int fields, and onCreate binds the pickers and calls initView to set their ranges and
 * current values. Every change in any column goes through onDateTimeChanged, which re-reads all
 * five values. When a listener is set, it also resizes the day column to the chosen month's length
 * and reports the values with the month counted from 1.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class TimePickerDialog2 extends Dialog {

    private Calendar mDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private Context mContext;
    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    @BindView(R.id.np_year)
    NumberPicker mYearSpinner;
    @BindView(R.id.np_month)
    NumberPicker mMonthSpinner;
    @BindView(R.id.np_day)
    NumberPicker mDaySpinner;
    @BindView(R.id.np_hour)
    NumberPicker mHourSpinner;
    @BindView(R.id.np_minute)
    NumberPicker mMinuteSpinner;

    /**
     * One shared listener serves all five pickers, so a change in any column re-reads every
     * column.
     */
    private final NumberPicker.OnValueChangeListener mOnTimeChangedListener = (picker, oldVal, newVal) -> onPickerValueChanged(picker, oldVal, newVal);

    public TimePickerDialog2(Context context, String date, OnDateTimeChangedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        mOnDateTimeChangedListener = listener;
        initDate(date);
    }

    private void onPickerValueChanged(NumberPicker picker, int oldVal, int newVal) {
        onDateTimeChanged();
    }

    private void initDate(String date) {
        // The format reads the month with "MM" in the date part and the minute with "mm" after the
        // hour. On a parse failure the current date is kept.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(d);

        mYear = mDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based here, which is why initView adds one before showing it.
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DATE);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    private void initView() {
        mYearSpinner.setMinValue(1900);
        mYearSpinner.setMaxValue(2100);
        mYearSpinner.setValue(mYear);
        mYearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mYearSpinner.setOnValueChangedListener(mOnTimeChangedListener);

        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setValue(mMonth + 1);
        mMonthSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonthSpinner.setOnValueChangedListener(mOnTimeChangedListener);

        // 取当月最后一天
        mDate.set(Calendar.DATE, 1);
        mDate.roll(Calendar.DATE, -1);
        int maxDate = mDate.get(Calendar.DATE);

        mDaySpinner.setMaxValue(maxDate);
        mDaySpinner.setMinValue(1);
        mDaySpinner.setValue(mDay);
        mDaySpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDaySpinner.setOnValueChangedListener(mOnTimeChangedListener);

        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setOnValueChangedListener(mOnTimeChangedListener);

        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setValue(mMinute);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinuteSpinner.setOnValueChangedListener(mOnTimeChangedListener);
    }

    private void onDateTimeChanged() {
        mYear = mYearSpinner.getValue();
        // From here on mMonth holds the picker's 1-to-12 value rather than the zero-based Calendar
        // month set in initDate.
        mMonth = mMonthSpinner.getValue();
        mDay = mDaySpinner.getValue();
        mHour = mHourSpinner.getValue();
        mMinute = mMinuteSpinner.getValue();

        // The day range is only recomputed when a listener is set.
        if (mOnDateTimeChangedListener != null) {
            // 按所选年月重新计算当月天数
            Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(Calendar.YEAR, mYear);
            // Subtracting one converts back to Calendar's zero-based month, so picking 2 sets
            // February.
            calendar.set(Calendar.MONTH, mMonth - 1);
            calendar.set(Calendar.DATE, mDay);
            calendar.set(Calendar.DATE, 1);
            calendar.roll(Calendar.DATE, -1);
            int maxDate = calendar.get(Calendar.DATE);
            // The day column's range follows the chosen month: 31 days for March, 28 for February
            // 2023.
            mDaySpinner.setMaxValue(maxDate);
            mDaySpinner.invalidate();

            mDate.set(Calendar.DATE, 1);
            mDate.roll(Calendar.DATE, -1);
            int max = mDate.get(Calendar.DATE);
            // The reported day is capped to the month's length, so day 31 with February 2023
            // selected is reported as 28.
            if (mDay > maxDate) {
                mDay = maxDate;
            }
            mOnDateTimeChangedListener.onDateTimeChanged(mYear, mMonth, mDay, mHour, mMinute);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // initView must run after ButterKnife.bind, since it writes to the bound pickers.
        initView();
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(int year, int month, int day, int hour, int minute);
    }
}
