/*
 * Shows each metro line's first and last times for one station, using a StationSimpleRsp passed in
 * through the navigator. initView reads that data, sets up the header and builds an adapter whose
 * rows expand a StationModel's nested time lists into inflated sub-rows. initData relies on
 * initView having created the adapter: it either loads the station's models or shows the empty
 * layout. Three area buttons in an inflated header view call the injected presenter with area
 * codes 01 to 03. The presenter answers through onTimesLoaded, which leaves the screen as it is.
 */
package com.app.shanghai.metro.ui.bustime;

import app.util.DateUtils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BusTimeActivity extends BaseActivity implements BusTimeView, View.OnClickListener {
    /**
     * Assigned by BusTimeActivity_MembersInjector during initInjector, so it must be injected
     * before setPresenter attaches it.
     */
    BusTimePresenter presenter;

    @BindView(R.id.tvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.imageLogo)
    ImageView mImageLogo;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.tvName)
    TextView tvName;


    private BaseQuickAdapter<StationModel, BaseViewHolder> adapter;
    /**
     * May be null when the extra is absent; initView and initData both check for this before using
     * it.
     */
    private StationSimpleRsp stationInfo;

    @Override
    public void initView() {

        this.stationInfo= (StationSimpleRsp) MetroNavigator.getSerializableExtra2(this);

        mLlTop.setVisibility(View.VISIBLE);
        mImageLogo.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);

        mLlTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_station_time));
        // Without station data the title and the station name label keep their layout state.
        if (stationInfo != null) {
            mTvHeadName.setText(getString(R.string.runningtimeoftheday));
            mTvHeadName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tvName.setText(stationInfo.stationName);
            tvName.setVisibility(View.VISIBLE);
        }

        // Pulling is turned off in both directions, because the list only shows data passed in,
        // with no reload.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);
        mPullToRefresh.setCanRefresh(false);

        // Each row shows one line's icon and name, then adds that line's time sub-rows to
        // llBusTime.
        adapter = new BaseQuickAdapter<StationModel, BaseViewHolder>(R.layout.item_bus_time_view) {
            @Override
            protected void convert(BaseViewHolder holder, StationModel item) {
                ResourceUtils.getLineColor(item.lineNo);
                holder.setImageResource(R.id.imgLineIcon, ResourceUtils.getLineImage(item.lineNo));
                TextView tvLineName = (TextView) holder.getView(R.id.tvLineName);
                tvLineName.setText(ResourceUtils.getLineName(item.lineNo));
                LinearLayout llBusTime = (LinearLayout) holder.getView(R.id.llBusTime);
                fillTimeLayout(llBusTime, item);
            }
        };
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params are
        // resolved but the view is not added there.
        View headView = getLayoutInflater().inflate(R.layout.include_bus_time_head, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvStationName = headView.findViewById(R.id.tvStationName);
        headView.findViewById(R.id.rbAreaOne).setOnClickListener(this);
        headView.findViewById(R.id.rbAreaTwo).setOnClickListener(this);
        headView.findViewById(R.id.rbAreaThree).setOnClickListener(this);

        View bottomView = getLayoutInflater().inflate(R.layout.include_bus_time_bottom, (ViewGroup) mRecyclerView.getParent(), false);
        // The footer stays below the rows whatever data the adapter receives.
        adapter.addFooterView(bottomView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void fillTimeLayout(LinearLayout llBusTime, StationModel item) {
        // Rows are recycled, so old time views must be cleared before adding new ones; a null item
        // or detail list leaves the row empty.
        llBusTime.removeAllViews();
        if (item == null || item.stationFirstLastDetailModelList == null) {
            return;
        }

        // Flattens every direction's time list into one sequence. For example, detail models
        // holding 2 and 1 entries produce 3 sub-rows in that order.
        List<FirstLastTimeModel> items = new ArrayList<>();
        for (StationFirstLastModel station : item.stationFirstLastDetailModelList) {
            items.addAll(station.firstLastTimeModelList);
        }
        for (FirstLastTimeModel timeModel : items) {
            // Inflating with a null parent drops the root's layout params, so the LinearLayout
            // applies its default params when the view is added.
            View itemView = getLayoutInflater().inflate(R.layout.item_bus_time_subview, null);
            TextView tvDirection = itemView.findViewById(R.id.tvDirection);
            TextView tvLastName = itemView.findViewById(R.id.tvLastName);
            TextView tvFirstTime = itemView.findViewById(R.id.tvFirstTime);
            TextView tvLastTime = itemView.findViewById(R.id.tvLastTime);
            tvLastName.setText(timeModel.direction);
            // Start and end times are formatted by DateUtils.formatTime before display.
            tvFirstTime.setText(DateUtils.formatTime(timeModel.startTime));
            tvLastTime.setText(DateUtils.formatTime(timeModel.endTime));
            llBusTime.addView(itemView);
        }
    }

    @Override
    public void initData() {
        // When the data is null, missing or empty, the empty layout is shown and the adapter is
        // left with no data.
        if (stationInfo==null || stationInfo.stationModelList==null || stationInfo.stationModelList.size()<=0){
            layEmpty.setVisibility(View.VISIBLE);
        }else {
            adapter.setNewData(stationInfo.stationModelList);
        }

    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.running_time));
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching gives the presenter this activity as its view, which fetchPlanning needs for
        // view.context() and onTimesLoaded.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onTimesLoaded() {

    }


    @Override
    public void onClick(View v) {
        // Each area button maps to a fixed two-digit area code sent to the presenter.
        switch (v.getId()) {
            case R.id.rbAreaTwo:
                presenter.fetchPlanning("02");
                break;
            case R.id.rbAreaThree:
                presenter.fetchPlanning("03");
                break;
            case R.id.rbAreaOne:
                presenter.fetchPlanning("01");
                break;
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }


    @OnClick(R.id.tvBack)
    void onClickk(View view){
        finish();
    }
}
