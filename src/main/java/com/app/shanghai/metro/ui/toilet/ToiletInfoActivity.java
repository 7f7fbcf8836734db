/*
 * Shows where the toilets are for one station passed in the intent, one row per line with the
 * line's icon and name, a position and its English text. setPresenter attaches this view to the
 * injected presenter, initView builds an empty list, and initData reads the station and asks the
 * presenter to load. Results come back through showToilets, which filters rows by the station's
 * clickLine, or through onError.
 */
package com.app.shanghai.metro.ui.toilet;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BaseInfo;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the toilets of a station are, one row per line. A station opened from one of its lines
 * (clickLine) shows that line only.
 */
public class ToiletInfoActivity extends BaseActivity implements ToiletView {

    /**
     * Not private, so the members injector can assign it; it is null until injection runs, so
     * setPresenter depends on initInjector having run first.
     */
    ToiletPresenter presenter;

    private TextView mTvHeadName;
    private ImageView mImageLogo;
    private LinearLayout mLlTop;
    private PullToRefreshLayout mPullToRefresh;
    private RecyclerView mRecyclerView;
    private LinearLayout layEmpty;

    private BaseQuickAdapter<BaseInfo, BaseViewHolder> adapter;
    /**
     * Set in initData and read again in showToilets for its clickLine filter.
     */
    private Station station;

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
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.toilet_info));
    }

    @Override
    public void initView() {
        mTvHeadName = findViewById(R.id.tvHeadName);
        mImageLogo = findViewById(R.id.imageLogo);
        mLlTop = findViewById(R.id.llTop);
        mPullToRefresh = findViewById(R.id.pullToRefresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        layEmpty = findViewById(R.id.layEmpty);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        mLlTop.setVisibility(View.VISIBLE);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mImageLogo.setVisibility(View.VISIBLE);
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_station_facilities));
        mTvHeadName.setVisibility(View.VISIBLE);
        mTvHeadName.setText(getString(R.string.toilet_info));
        // Pull to refresh and load more are both off, so the list is filled once per load.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        // Starts with an empty list; rows come only from setNewData in showToilets.
        adapter = new BaseQuickAdapter<BaseInfo, BaseViewHolder>(R.layout.item_toilet_info_view, new ArrayList<BaseInfo>()) {
            @Override
            protected void convert(BaseViewHolder helper, BaseInfo item) {
                // Line icon and line name are both looked up from the row's lineNo.
                helper.setImageResource(R.id.imgLine, ResourceUtils.getLineImage(item.lineNo));
                helper.setText(R.id.tvLineName, ResourceUtils.getLineName(item.lineNo));
                // Positions may carry simple HTML markup; an empty one clears the recycled row.
                helper.setText(R.id.tv_toilet_name, TextUtils.isEmpty(item.toiletPosition) ? ""
                        : Html.fromHtml(item.toiletPosition));
                // The English position is set as plain text; unlike the position above, it is not
                // parsed as HTML.
                helper.setText(R.id.tv_toilet_name_en, item.toiletPositionEn);
            }
        };
        mRecyclerView.addItemDecoration(new HorizontalDivider(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A missing extra shows the empty layout and starts no load.
        station = (Station) MetroNavigator.getSerializableExtra2(this);
        if (station == null) {
            layEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // The station name replaces the generic toilet title.
        setActivityTitle(station.stName);
        presenter.loadToiletInfo(station);
    }

    @Override
    public void showToilets(StationBaseRes res) {
        List<BaseInfo> toilets = new ArrayList<>();
        // A null facility list is treated as empty, so the empty layout shows.
        if (res.facilityList != null) {
            for (BaseInfo info : res.facilityList) {
                // Example: clickLine "2" keeps only rows whose lineNo equals "2"; an empty or null
                // clickLine keeps every row.
                if (TextUtils.isEmpty(station.clickLine) || StringUtils.equals(station.clickLine, info.lineNo)) {
                    toilets.add(info);
                }
            }
        }
        // setNewData replaces the whole list, so a repeat load does not append.
        adapter.setNewData(toilets);
        layEmpty.setVisibility(toilets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * This screen lists the toilets only.
     */
    @Override
    public void showLevelDiagrams(StationBaseRes res) {
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        // The adapter's rows are not cleared here; only the empty layout is made visible.
        layEmpty.setVisibility(View.VISIBLE);
    }
}
