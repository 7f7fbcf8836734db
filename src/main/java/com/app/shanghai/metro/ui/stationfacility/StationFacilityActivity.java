/*
 * Shows one station's elevator and escalator entries as grouped cards. initData reads the Station
 * handed over by the navigator and asks the injected presenter to load that station's base info.
 * The presenter calls showFacilities with the result. It takes the entries for the clicked line,
 * or every entry when no line is set, and splits each entry's elevator text with parseFacilities
 * into named groups. The groups go to the adapter, and each card fills its rows in
 * fillFacilityItems. showFacilities needs initView to have created the adapter, and it reads the
 * station field that initData set.
 */
package com.app.shanghai.metro.ui.stationfacility;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.app.shanghai.metro.output.BaseInfo;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StationFacilityActivity extends BaseActivity implements StationFacilityView {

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

    @Inject
    StationFacilityPresenter presenter;

    /**
     * Created in initView over facilities, which is still null at that point, so the list shows
     * nothing until showFacilities calls setNewData.
     */
    private BaseQuickAdapter<FacilityGroup, BaseViewHolder> adapter;

    /**
     * Holds the groups from the most recently parsed entry and is replaced on every matching
     * entry.
     */
    private List<FacilityGroup> facilities;
    /**
     * Set in initData; showFacilities reads its clickLine to choose which entries to show.
     */
    private Station station;

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.station_facilities));
    }

    @Override
    public void initData() {
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_station_facilities));
        mTvHeadName.setVisibility(View.VISIBLE);
        mTvHeadName.setText(getString(R.string.station_facilities));

        // With no station extra this is null, so the empty layout is shown and no request is made.
        station = (Station) MetroNavigator.getSerializableExtra2(this);
        if (station != null) {

            setActivityTitle(station.stName);
        } else {
            layEmpty.setVisibility(View.VISIBLE);
        }

        // The request is keyed on the station name, so it only runs when a station was passed.
        if (station != null) {
            presenter.loadFacilityList(station.stName);
        }

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Both pull gestures are turned off because the list is filled once from a single
        // response.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        mLlTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mImageLogo.setVisibility(View.VISIBLE);


        (adapter = new BaseQuickAdapter<FacilityGroup, BaseViewHolder>(R.layout.item_station_facility_view, facilities) {

            // The icon is chosen by comparing the group name with the WheelchairAccessible string,
            // which is the same string parseFacilities uses as the wheelchair group's name. Every
            // other group, in practice the escalator group, gets the escalator icon.
            @Override
            protected void convert(BaseViewHolder helper, FacilityGroup item) {
                if(item.name.equals(getString(R.string.WheelchairAccessible)))
                    helper.setImageResource(R.id.img_logo, R.drawable.ic_wheelchair_accessibleic);
                else
                    helper.setImageResource(R.id.img_logo, R.drawable.ic_escalator);

                helper.setText(R.id.tvFacilityName, item.name);

                // The count is the number of item strings in the group, so a group with three
                // entries puts "3" into the station_facility_count text.
                helper.setText(R.id.tvFacilityCount, getString(R.string.station_facility_count, "" + item.items.size()));

                // Holders are recycled, so the row container is rebuilt on every bind instead of
                // being filled only once.
                LinearLayout view = helper.getView(R.id.facilityLayout);
                fillFacilityItems(view, item);
            }
        }).openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Clears the container before adding rows, so a recycled holder never keeps the rows of a
     * group it showed before. A null or empty item list leaves the container empty. Otherwise one
     * item_station_facility row is inflated per string, in list order.
     */
    private void fillFacilityItems(LinearLayout view, FacilityGroup item) {

        if (item.items == null || item.items.size() == 0) {
            view.removeAllViews();
            return;
        }

        view.removeAllViews();

        for (String str : item.items) {
            View layout = LayoutInflater.from(this).inflate(
                    R.layout.item_station_facility, null);
            TextView tv = layout.findViewById(R.id.tv_facility_name);
            tv.setText(str);
            view.addView(layout);
        }

    }

    /**
     * Ends any refresh indicator before showing the message.
     */
    @Override
    public void onError(String message) {
        mPullToRefresh.finishRefresh();
        showToast(message);
    }

    @Override
    public void showFacilities(StationBaseRes res) {

        List<BaseInfo> list = res.facilityList;
        if (list != null && list.size() > 0) {

            for (BaseInfo info : res.facilityList) {
                if (!TextUtils.isEmpty(station.clickLine)) {
                    if (StringUtils.equals(station.clickLine, info.lineNo)) {
                        facilities = parseFacilities(info.elevator);
                        adapter.setNewData(facilities);

                    }
                } else {
                    facilities = parseFacilities(info.elevator);
                    adapter.setNewData(facilities);
                }

            }
        } else {
            // With no entries, only the refresh indicator is stopped and the adapter keeps
            // whatever it had.
            mPullToRefresh.finishRefresh();
        }
    }

    @OnClick({R.id.tvBack})
    void onClick(View v) {
        finish();
    }


    // Splits the elevator text into a wheelchair-accessible group and an escalator group.
    public List<FacilityGroup> parseFacilities(String result) {

        // Null or empty text gives null, not an empty list.
        if (TextUtils.isEmpty(result))
            return null;

        String[] strgroups = null;
        // Only one separator form is used, checked in this order. "A<br />B" splits into "A" and
        // "B", and text with neither form becomes a single piece.
        if (result.contains("<br />"))
            strgroups = result.split("<br />");
        else if (result.contains("<br/>"))
            strgroups = result.split("<br/>");
        else
            strgroups = new String[]{result};


        // The wheelchair group is added before the escalator group, which fixes their card order.
        List<FacilityGroup> groups = new ArrayList<>();
        FacilityGroup wheelchair = new FacilityGroup();
        List<String> wheelchairItems = new ArrayList();
        wheelchair.name = getString(R.string.WheelchairAccessible);

        FacilityGroup escalator = new FacilityGroup();
        List<String> escalatorItems = new ArrayList();
        escalator.name = getString(R.string.Escalator);

        for(int i = 0; i < strgroups.length; i++){
            // A piece joins the wheelchair group if it contains the WheelchairAccessible string or
            // the second fixed marker; any other piece joins the escalator group. Each kept piece
            // is cleaned with StringUtils.replaceBlank first.
            if (strgroups[i].contains(getString(R.string.WheelchairAccessible)) || strgroups[i].contains("直升电梯"))
                wheelchairItems.add(StringUtils.replaceBlank(strgroups[i]));
            else
                escalatorItems.add(StringUtils.replaceBlank(strgroups[i]));
        }

        wheelchair.items = wheelchairItems;
        escalator.items = escalatorItems;

        // Empty groups are dropped, so the result holds zero, one or two groups. For example,
        // "X<br />Y" with neither marker gives one escalator group of two items.
        if(wheelchair.items.size() > 0)
            groups.add(wheelchair);
        if(escalator.items.size() > 0)
            groups.add(escalator);
        return groups;
    }

    /**
     * Holds one card's heading in name and its row texts in items. It is a non-static inner class,
     * so each instance carries a reference to the activity.
     */
    public class FacilityGroup {
        List<String> items; String name;
    }

}
