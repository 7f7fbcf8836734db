/*
 * Each constructor inflates the item layout through init, then sets the line name and both
 * direction rows. The StationRunTime path fills them through bindDirection and minutesText, the
 * StationModel path through bindTimetable. The view has no setter, so new data needs a new item.
 * stationName is stored only for getStationName.
 */
package com.app.shanghai.metro.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.utils.ResourceUtils;

import java.util.List;

/**
 * One line at a station, both directions: with live run times, where the next train of each
 * direction goes and in how many minutes it arrives (counted from the server's current time);
 * with only the timetable (a StationModel), where each direction goes and its first and last
 * train. A direction without data shows "--".
 */
public class ArriveTimeItemView extends LinearLayout {

    /**
     * Also returned by minutesText, so callers receive the same placeholder for a missing time.
     */
    static final String NONE = "--";

    private final String stationName;
    private TextView tvLine;
    private TextView tvUpEnd;
    private TextView tvUpTime;
    private TextView tvDownEnd;
    private TextView tvDownTime;

    /**
     * Both directions use the same currentTime, so their minutes are measured from one instant.
     */
    public ArriveTimeItemView(Context context, StationRunTime runTime, String stationName) {
        super(context);
        this.stationName = stationName;
        // init has to run before the setText calls, because it is what assigns the TextView
        // fields.
        init(context);
        tvLine.setText(ResourceUtils.getLineName(runTime.lineNo));
        bindDirection(runTime.upStationDetail, runTime.currentTime, tvUpEnd, tvUpTime);
        bindDirection(runTime.downStationDetail, runTime.currentTime, tvDownEnd, tvDownTime);
    }

    public ArriveTimeItemView(Context context, StationModel model, String stationName) {
        super(context);
        this.stationName = stationName;
        init(context);
        tvLine.setText(ResourceUtils.getLineName(model.lineNo));
        List<StationFirstLastModel> directions = model.stationFirstLastDetailModelList;
        // Index 0 fills the up row and index 1 the down row. With one entry the down row shows
        // "--"; entries beyond the second are ignored.
        bindTimetable(directions != null && directions.size() > 0 ? directions.get(0) : null, tvUpEnd, tvUpTime);
        bindTimetable(directions != null && directions.size() > 1 ? directions.get(1) : null, tvDownEnd, tvDownTime);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout under this LinearLayout, so the
        // findViewById calls below search it.
        inflate(context, R.layout.view_arrive_time_item, this);
        tvLine = findViewById(R.id.tvLine);
        tvUpEnd = findViewById(R.id.tvUpEnd);
        tvUpTime = findViewById(R.id.tvUpTime);
        tvDownEnd = findViewById(R.id.tvDownEnd);
        tvDownTime = findViewById(R.id.tvDownTime);
    }

    public String getStationName() {
        return stationName;
    }

    private void bindDirection(DetailModelList details, String currentTime, TextView endView, TextView timeView) {
        if (details == null || details.detailModelList == null || details.detailModelList.isEmpty()) {
            endView.setText(NONE);
            timeView.setText(NONE);
            return;
        }
        // Only the first entry is shown; later trains in the list are not used.
        DetailModel next = details.detailModelList.get(0);
        endView.setText(getContext().getString(R.string.arrive_toward, next.endStation));
        timeView.setText(minutesText(getContext(), currentTime, next.arriveTime));
    }

    /** "n min" until the arrival, "arrived" once it is due, "--" without a time. */
    public static String minutesText(Context context, String currentTime, String arriveTime) {
        if (TextUtils.isEmpty(arriveTime) || TextUtils.isEmpty(currentTime)) {
            return NONE;
        }
        long millis = DateUtils.timeDiffMillis(currentTime, arriveTime);
        if (millis <= 0) {
            return context.getString(R.string.arrive_now);
        }
        // Rounds up to whole minutes: 60,000 ms gives 1, 60,001 ms gives 2 and 30,000 ms gives 1,
        // so a train seconds away reads 1 rather than 0.
        return context.getString(R.string.arrive_minutes, String.valueOf((millis + 59999) / 60000));
    }

    private void bindTimetable(StationFirstLastModel direction, TextView endView, TextView timeView) {
        if (direction == null) {
            endView.setText(NONE);
            timeView.setText(NONE);
            return;
        }
        // The destination comes from lastStName, in the same arrive_toward text that the live path
        // fills from endStation.
        endView.setText(getContext().getString(R.string.arrive_toward, direction.lastStName));
        List<FirstLastTimeModel> times = direction.firstLastTimeModelList;
        if (times != null && !times.isEmpty()) {
            // Only the first time range is shown, as its start and end times.
            timeView.setText(getContext().getString(R.string.arrive_first_last, times.get(0).startTime, times.get(0).endTime));
        } else {
            timeView.setText(NONE);
        }
    }
}
