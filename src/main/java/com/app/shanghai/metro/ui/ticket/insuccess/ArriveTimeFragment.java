/*
 * Shows one page of arrival-time rows for a station, at most two rows per page. Either factory
 * puts a list, the page index and the station name into the fragment's arguments. The no-argument
 * initData reads them back, clears the container and adds ArriveTimeItemView rows starting at
 * index position * 2. Run-time entries are laid out first, and station models are added only while
 * fewer than two rows are shown.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.ui.view.ArriveTimeItemView;

import java.io.Serializable;
import java.util.List;

public class ArriveTimeFragment extends BaseFragment {

    @BindView(R.id.layArriveTime)
    LinearLayout layArriveTime;

    /**
     * Zero-based page index; the first row on this page is taken from index position * 2.
     */
    private int position;

    private String stationName;
    private List<StationRunTime> stationRunTimes;

    private List<StationModel> stationModels;

    public static ArriveTimeFragment newInstanceWithRunTimes(List<StationRunTime> stationRunTimes, int position, String stationName) {
        Bundle bundle = new Bundle();
        // The list goes in through putSerializable, so the cast needs a list that really is
        // Serializable at runtime, such as ArrayList; any other List type fails here with
        // ClassCastException.
        bundle.putSerializable("stationRunTimes", (Serializable) stationRunTimes);
        bundle.putInt("position", position);
        bundle.putString("stName", stationName);
        ArriveTimeFragment arriveTimeFragment = new ArriveTimeFragment();
        arriveTimeFragment.setArguments(bundle);

        return arriveTimeFragment;
    }

    public static ArriveTimeFragment newInstanceWithStationModels(List<StationModel> stationModels, int position, String stationName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("stationModelList", (Serializable) stationModels);
        bundle.putInt("position", position);
        bundle.putString("stName", stationName);
        ArriveTimeFragment arriveTimeFragment = new ArriveTimeFragment();
        arriveTimeFragment.setArguments(bundle);

        return arriveTimeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arrive_time;
    }

    /**
     * Left empty; the arguments are read in the no-argument initData below.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * No presenter: the fragment only renders the rows passed in its arguments.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void injectDependencies() {

    }

    @Override
    public void initData() {
        // Each factory sets only one of the two lists, and getSerializable returns null for the
        // missing key, so only one loop below normally adds rows.
        Bundle arguments = getArguments();
        if (arguments != null) {
            stationRunTimes = (List<StationRunTime>) arguments.getSerializable("stationRunTimes");
            position = arguments.getInt("position");
            stationModels = (List<StationModel>) arguments.getSerializable("stationModelList");
            stationName = arguments.getString("stName");
        }
        layArriveTime.removeAllViews();
        // each page shows at most two items
        if (stationRunTimes != null) {
            // Page p starts at index 2p. With seven entries there are pages 0 to 3, and page 3
            // starts at index 6 and shows one row.
            for (int i = position * 2; i < stationRunTimes.size(); i++) {
                ArriveTimeItemView arriveTimeItemView = new ArriveTimeItemView(getContext(), stationRunTimes.get(i),stationName);
                // The count is checked before each add, so the loop returns on the third
                // candidate; returning also skips the station-model loop.
                if (layArriveTime.getChildCount() == 2) {
                    return;
                } else {
                    layArriveTime.addView(arriveTimeItemView);
                }
            }
        }

        // Reached when no run-time list was given or it gave fewer than two rows; the same
        // position * 2 start index applies.
        if (stationModels != null) {
            for (int i = position * 2; i < stationModels.size(); i++) {
                ArriveTimeItemView arriveTimeItemView = new ArriveTimeItemView(getContext(), stationModels.get(i),stationName);
                if (layArriveTime.getChildCount() == 2) {
                    return;
                } else {
                    layArriveTime.addView(arriveTimeItemView);
                }
            }
        }
    }
}
