/*
 * The chosen hour and minute live in two fields that the wheels' change listeners keep current.
 * The minute wheel's range is rebuilt whenever the hour changes, so the pair never passes the
 * limit. Clamping happens in two places: in the constructor against maxHour:maxMinute, and in
 * updateMinutes against the last minute of the current hour.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.library.widget.wheel.NumericWheelAdapter;
import com.app.shanghai.metro.R;

import java.text.DecimalFormat;

/**
 * Bottom-anchored picker of how long before departure a trip reminder comes: hours from 0 to
 * maxHour and minutes from 0 to 59, but no later than maxHour:maxMinute (the time left until
 * departure). It starts at the given default, held to that limit, and shows the title above the
 * wheels. Confirming gives the listener the choice as "HH:mm"; cancelling only closes it.
 */
public class ReminderTimePickerDialog extends Dialog {

    public interface OnTimeChoiceListener {
        void onTimeChoice(String time);
    }

    private final int maxHour;
    private final int maxMinute;
    private int hour;
    private int minute;
    private final String title;
    private final OnTimeChoiceListener listener;
    private MyWheelView wheelHour;
    private MyWheelView wheelMinute;

    public ReminderTimePickerDialog(Context context, int maxHour, int maxMinute, int defaultHour, int defaultMinute,
                                    String title, OnTimeChoiceListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.maxHour = maxHour;
        this.maxMinute = maxMinute;
        this.title = title;
        this.listener = listener;
        // A default past the limit snaps to the limit itself. For example, with a maximum of 1:20,
        // a default of 1:45 or 2:00 starts at 1:20, while 0:45 stays as it is.
        if (defaultHour > maxHour || (defaultHour == maxHour && defaultMinute > maxMinute)) {
            hour = maxHour;
            minute = maxMinute;
        } else {
            hour = defaultHour;
            minute = defaultMinute;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_time_pick);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        wheelHour = findViewById(R.id.wheelHour);
        wheelMinute = findViewById(R.id.wheelMinute);

        // The adapter starts at 0, so an item's index equals its hour and setCurrentItem(hour)
        // selects that hour.
        wheelHour.setViewAdapter(new NumericWheelAdapter(0, maxHour));
        wheelHour.setCyclic(false);
        wheelHour.setCurrentItem(hour);
        // Moving the hour reshapes the minute wheel. For example, with a maximum of 1:20, going
        // from 0:45 to hour 1 cuts the minutes to 0..20 and pulls 45 down to 20.
        wheelHour.addChangingListener((wheel, oldValue, newValue) -> {
            hour = newValue;
            updateMinutes();
        });
        wheelMinute.setCyclic(false);
        // Index equals minute here too, since every minute adapter starts at 0.
        wheelMinute.addChangingListener((wheel, oldValue, newValue) -> minute = newValue);
        // Gives the minute wheel its first adapter. It must run after hour is set, because the
        // range depends on it.
        updateMinutes();

        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        // The listener runs before dismiss and receives the already clamped pair; the cancel
        // button never calls it.
        findViewById(R.id.btnSure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeChoice(getTimeString());
            }
            dismiss();
        });
    }

    /** The minute wheel of the chosen hour: up to maxMinute in the last hour, else up to 59. */
    private void updateMinutes() {
        int last = hour == maxHour ? maxMinute : 59;
        wheelMinute.setViewAdapter(new NumericWheelAdapter(0, last));
        if (minute > last) {
            minute = last;
        }
        wheelMinute.setCurrentItem(minute);
    }

    /** The choice as "HH:mm", e.g. 2 and 5 give "02:05". */
    public String getTimeString() {
        // The "00" pattern pads to at least two digits, so 2 gives "02", while a value of 100
        // keeps all its digits.
        DecimalFormat format = new DecimalFormat("00");
        return format.format(hour) + ":" + format.format(minute);
    }
}
