/*
 * Binds each lineCollect to an item_trip_remind row. It fills in the name and formats the
 * departure and reminder times into string resources. The list passed to the constructor is the
 * one the adapter shows.
 */
package com.app.shanghai.metro.ui.goout.notify;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.lineCollect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One reminded route per row: its name, the departure time and, when a reminder is set, the
 * reminder time. Shared by the reminder list and the past trips.
 */
public class TripRemindAdapter extends BaseQuickAdapter<lineCollect, BaseViewHolder> {

    public TripRemindAdapter(List<lineCollect> data) {
        super(R.layout.item_trip_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, lineCollect item) {
        // A null time is passed as an empty string, so its label still shows without a value. The
        // reminder line is filled even when hidden. It becomes visible only when isReminder equals
        // "1", and "1".equals treats a null flag as not set.
        helper.setText(R.id.tvCollectName, item.collectName)
                .setText(R.id.tvDepartureTime, mContext.getString(R.string.trip_departure_time,
                        item.departureTime == null ? "" : item.departureTime))
                .setText(R.id.tvReminderTime, mContext.getString(R.string.trip_reminder_time,
                        item.reminderTime == null ? "" : item.reminderTime))
                .setVisible(R.id.tvReminderTime, "1".equals(item.isReminder));
    }
}
