/*
 * Bottom-anchored dialog that lets the user pick an hour and a minute on two cyclic wheels,
 * starting from an "HH:mm" string, and reports the choice as a zero-padded "HH:mm" string. The
 * constructor parses the starting time into mHour and mMinute. onCreate binds the wheels and calls
 * initView, which sets their ranges, positions them at those values and registers change
 * listeners. The buttons send either the chosen text or an empty string to the listener and then
 * dismiss the dialog.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.library.widget.wheel.NumericWheelAdapter;
import com.app.shanghai.metro.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 对话框:选择时间
 */
public class TimePickerDialog extends Dialog {

    @BindView(R.id.wheelHour)
    MyWheelView mWheelHour;
    @BindView(R.id.wheelMinute)
    MyWheelView mWheelMinute;
    private Calendar mDate;
    /**
     * The change listeners keep this field in step with the wheels, though getTimeString reads the
     * wheels directly.
     */
    private int mHour;
    private int mMinute;
    private OnDateChoiceListener mOnDateChoiceListener;

    public TimePickerDialog(Context context, String date, OnDateChoiceListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnDateChoiceListener = listener;
        initDate(date);
    }

    private void onHourChanged(MyWheelView wheel, int oldValue, int newValue) {
        mHour = newValue;
    }

    private void onMinuteChanged(MyWheelView wheel, int oldValue, int newValue) {
        mMinute = newValue;
    }

    /**
     * Parsing "08:05" gives mHour 8 and mMinute 5; if the text throws ParseException, the current
     * time of day is used instead.
     */
    private void initDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(d);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    private void initView() {
        NumericWheelAdapter mHourAdapter = new NumericWheelAdapter(0, 23);
        mWheelHour.setViewAdapter(mHourAdapter);
        mWheelHour.setCyclic(true);
        // The item index equals the hour because the adapter starts at 0, so index mHour shows
        // that hour.
        mWheelHour.setCurrentItem(mHour);
        mWheelHour.addChangingListener((wheel, oldValue, newValue) -> onHourChanged(wheel, oldValue, newValue));

        NumericWheelAdapter mMinuteAdapter = new NumericWheelAdapter(0, 59);
        mWheelMinute.setViewAdapter(mMinuteAdapter);
        mWheelMinute.setCyclic(true);
        mWheelMinute.setCurrentItem(mMinute);
        mWheelMinute.addChangingListener((wheel, oldValue, newValue) -> onMinuteChanged(wheel, oldValue, newValue));
    }

    public String getTimeString() {
        String hour = mWheelHour.getViewAdapter().getItem(mWheelHour.getCurrentItem());
        String minute = mWheelMinute.getViewAdapter().getItem(mWheelMinute.getCurrentItem());
        DecimalFormat decimalFormat = new DecimalFormat("00");
        StringBuilder str = new StringBuilder();
        // Each wheel's item text is parsed as an integer and re-formatted with "00", so items "7"
        // and "5" become "07:05".
        str.append(decimalFormat.format(Integer.valueOf(hour))).append(":").append(decimalFormat.format(Integer.valueOf(minute)));
        return str.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_pick_layout);
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initView();
    }

    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // An empty string marks a cancel, distinct from any chosen time. The listener is
                // called without a check, so it must not be null.
                mOnDateChoiceListener.onDateTimeChoice("");
                dismiss();
                break;
            case R.id.btnSure:
                mOnDateChoiceListener.onDateTimeChoice(getTimeString());
                dismiss();
                break;
        }
    }

    public interface OnDateChoiceListener {
        void onDateTimeChoice(String dateTime);
    }
}
