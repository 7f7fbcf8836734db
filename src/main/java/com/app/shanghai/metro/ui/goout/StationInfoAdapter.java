/*
 * Binds each Station to an item_trip_station_view row, showing its name and its distance.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StationInfoAdapter extends BaseQuickAdapter<Station, BaseViewHolder> {
    public StationInfoAdapter(List<Station> data) {
        super(R.layout.item_trip_station_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        helper.setText(R.id.tvStationName, item.stName);
        // The distance field goes through StringUtils.meterToKilometer, so the row shows that
        // formatted text rather than the raw number.
        helper.setText(R.id.tvStationDistance, StringUtils.meterToKilometer(item.distance));
    }
}
