/*
 * Shows a bottom-sheet dialog of year, month, day, hour and minute wheels and returns the choice
 * as a "yyyy-MM-dd HH:mm:ss" string. The year wheel is limited to the initial year and the two
 * years before it. The constructor parses the caller's string into the int fields, and onCreate
 * binds the views and lets initView seed each wheel and attach listeners. Year and month changes
 * run checkDay to resize the day wheel; day, hour and minute changes only record indices. Confirm
 * reads the labels back from the wheels and hands the joined string to the listener.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.library.widget.wheel.NumericWheelAdapter;
import com.app.shanghai.metro.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickYMDDialog extends Dialog {

    /**
     * Package-private so that DatePickYMDDialog_ViewBinding can assign these fields directly.
     */
    @BindView(R.id.wheelYear)
    MyWheelView mWheelYear;
    @BindView(R.id.wheelMonth)
    MyWheelView mWheelMonth;
    @BindView(R.id.wheelDay)
    MyWheelView mWheelDay;
    @BindView(R.id.wheelHour)
    MyWheelView mWheelHour;
    @BindView(R.id.wheelMinute)
    MyWheelView mWheelMinute;
    @BindView(R.id.rbStartTime)
    RadioButton mRbStartTime;
    @BindView(R.id.rbArriveTime)
    RadioButton mRbArriveTime;
    /**
     * mYear is a year value, while mMonth (0-based Calendar month) and mDay (day of month minus
     * one) double as wheel indices.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * Calendar of the initial date; initView reads it only to size the first day wheel.
     */
    private Calendar mDate;
    private OnDateChoiceListener mOnDateChoiceListener;

    public interface OnDateChoiceListener {
        void onDateTimeChoice(String date);
    }

    /**
     * A null or empty date string makes initDate use the current time.
     */
    public DatePickYMDDialog(Context context, String date, OnDateChoiceListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnDateChoiceListener = listener;
        initDate(date);
    }

    /**
     * The selected index is turned back into its label; for a 2024 start, index 0 gives 2022.
     */
    private void onYearChanged(MyWheelView wheel, int oldValue, int newValue) {
        mYear = Integer.valueOf(mWheelYear.getViewAdapter().getItem(newValue));
        checkDay();
    }

    private void onMonthChanged(MyWheelView wheel, int oldValue, int newValue) {
        mMonth = newValue;
        checkDay();
    }

    /**
     * Resizes the day wheel to the length of the chosen month. Clearing first keeps a leftover day
     * such as the 31st from rolling into the following month and skewing the maximum. Example:
     * 2023 with mMonth 1 gives max 28, so an mDay of 29 (the 30th) is clamped to index 27, which
     * shows 28.
     */
    private void checkDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonth);
        int max = calendar.getActualMaximum(Calendar.DATE);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(1, max);
        mWheelDay.setViewAdapter(dayAdapter);
        // Any index at or beyond max would point past the last entry.
        if (mDay >= max) {
            mWheelDay.setCurrentItem(max - 1);
            return;
        }
        mWheelDay.setCurrentItem(mDay);
    }

    private void onDayChanged(MyWheelView wheel, int oldValue, int newValue) {
        mDay = newValue;
    }

    private void onHourChanged(MyWheelView wheel, int oldValue, int newValue) {
        mHour = newValue;
    }

    private void onMinuteChanged(MyWheelView wheel, int oldValue, int newValue) {
        mMinute = newValue;
    }

    /**
     * A parse failure is only printed, and d stays at the current time because parse throws before
     * the assignment.
     */
    private void initDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d = new Date();
        try {
            if (!TextUtils.isEmpty(date)) {
                d = sdf.parse(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(d);
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        // zero-based index for the day wheel
        mDay = mDate.get(Calendar.DAY_OF_MONTH) - 1;
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    private void initView() {
        mWheelYear.setVisibleItems(5);
        // Covers three years ending at the initial year, so for 2024 the items are 2022, 2023 and
        // 2024, and index 2 selects 2024. The wheel is non-cyclic, so scrolling stops at both
        // ends.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(mYear - 2, mYear);
        mWheelYear.setViewAdapter(yearAdapter);
        mWheelYear.setCyclic(false);
        mWheelYear.setCurrentItem(2);
        mWheelYear.addChangingListener((wheel, oldValue, newValue) -> onYearChanged(wheel, oldValue, newValue));

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12);
        mWheelMonth.setViewAdapter(monthAdapter);
        mWheelMonth.setCyclic(true);
        // The 0-based Calendar month is also the index of the right label on the 1–12 wheel.
        mWheelMonth.setCurrentItem(mMonth);
        mWheelMonth.addChangingListener((wheel, oldValue, newValue) -> onMonthChanged(wheel, oldValue, newValue));

        // The initial day wheel length comes from the initial date's own month.
        int max = mDate.getActualMaximum(Calendar.DATE);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(1, max);
        mWheelDay.setViewAdapter(dayAdapter);
        mWheelDay.setCyclic(true);
        mWheelDay.setCurrentItem(mDay);
        mWheelDay.addChangingListener((wheel, oldValue, newValue) -> onDayChanged(wheel, oldValue, newValue));

        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23);
        mWheelHour.setViewAdapter(hourAdapter);
        mWheelHour.setCyclic(true);
        // Hour and minute wheels start at 0, so the stored values are their indices.
        mWheelHour.setCurrentItem(mHour);
        mWheelHour.addChangingListener((wheel, oldValue, newValue) -> onHourChanged(wheel, oldValue, newValue));

        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59);
        mWheelMinute.setViewAdapter(minuteAdapter);
        mWheelMinute.setCyclic(true);
        mWheelMinute.setCurrentItem(mMinute);
        mWheelMinute.addChangingListener((wheel, oldValue, newValue) -> onMinuteChanged(wheel, oldValue, newValue));
    }

    /**
     * Zero-pads month and day taken from the wheel labels, so "2023", "11" and "7" give
     * "2023-11-07".
     */
    public String getDateString() {
        String year = mWheelYear.getViewAdapter().getItem(mWheelYear.getCurrentItem());
        String month = mWheelMonth.getViewAdapter().getItem(mWheelMonth.getCurrentItem());
        String day = mWheelDay.getViewAdapter().getItem(mWheelDay.getCurrentItem());
        DecimalFormat decimalFormat = new DecimalFormat("00");
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-").append(decimalFormat.format(Integer.valueOf(month))).append("-").append(decimalFormat.format(Integer.valueOf(day)));
        return sb.toString();
    }

    /**
     * Minute precision only; the seconds part is fixed at "00", so 14 and 5 give "14:05:00".
     */
    public String getTimeString() {
        String hour = mWheelHour.getViewAdapter().getItem(mWheelHour.getCurrentItem());
        String minute = mWheelMinute.getViewAdapter().getItem(mWheelMinute.getCurrentItem());
        DecimalFormat decimalFormat = new DecimalFormat("00");
        StringBuilder sb = new StringBuilder();
        sb.append(decimalFormat.format(Integer.valueOf(hour))).append(":").append(decimalFormat.format(Integer.valueOf(minute))).append(":").append("00");
        return sb.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_pick_ymd_layout);
        // The views must be bound before initView touches the wheels.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * No null check on the listener, so one must be passed to the constructor. An empty string
     * signals cancel; confirm sends the date and time joined by a space.
     */
    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                mOnDateChoiceListener.onDateTimeChoice("");
                dismiss();
                break;
            case R.id.btnSure:
                mOnDateChoiceListener.onDateTimeChoice(getDateString() + " " + getTimeString());
                dismiss();
                break;
        }
    }
}
