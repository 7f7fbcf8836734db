/*
 * Shows a station's level diagrams as a horizontally scrolling row of zoomable images, each with a
 * position counter. It reuses ToiletPresenter and ToiletView. initView reads the Station extra and
 * builds the adapter over the diagrams list, and initData passes that station to loadStationInfo,
 * so it relies on initView having run first. showLevelDiagrams gathers the statPic values of the
 * matching entries, splits them into paths and hands the list to the adapter.
 */
package com.app.shanghai.metro.ui.stationleveldiagram;

import android.text.TextUtils;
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
import com.app.shanghai.metro.ui.toilet.ToiletPresenter;
import com.app.shanghai.metro.ui.toilet.ToiletView;
import com.app.shanghai.metro.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoView;

public class StationLevelDiagramAct extends BaseActivity implements ToiletView {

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
    ToiletPresenter presenter;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * The same list backs the adapter from creation onward and is passed again to setNewData;
     * convert reads its size for the counter.
     */
    private List<String> diagrams;
    private Station station;

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public void setActionBar() {
        // The title starts empty and is replaced with the station name in initView.
        setActivityTitle("");
    }

    @Override
    public void initData() {
        presenter.loadStationInfo(station);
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
        // The station is used immediately for the title and later for line filtering, so a missing
        // extra is not handled here.
        station = (Station) MetroNavigator.getSerializableExtra2(this);
        setActivityTitle(station.stName);

        diagrams = new ArrayList<>();

        mLlTop.setVisibility(View.VISIBLE);

        mImageLogo.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);

        mLlTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_station_layer));
        mTvHeadName.setText(getString(R.string.statime_layer));
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        (adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_station_level_image, diagrams) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                PhotoView imgInfo = helper.getView(R.id.imgInfo);
                // Each item is a relative path that is appended to a fixed base address and loaded
                // by Glide into a zoomable PhotoView.
                Glide.with(StationLevelDiagramAct.this).load("http://oss.example/" + item).into(imgInfo);
                // The counter is one-based. The second of three images shows "2/3".
                helper.setText(R.id.tvIndex, helper.getLayoutPosition() + 1 + "/" + diagrams.size());
            }
        }).openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        // Horizontal orientation makes the diagrams scroll side by side.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Picks entries like the facility screen: only those whose lineNo equals the station's
     * clickLine when one is set, otherwise all of them. Each chosen statPic is appended with a
     * trailing comma and the result is split. For example, "a.png" and "b.png" build
     * "a.png,b.png,", and split drops the trailing empty piece, giving two paths. A statPic that
     * itself contains commas adds several images.
     */
    @Override
    public void showLevelDiagrams(StationBaseRes res) {

        List<BaseInfo> list = res.facilityList;
        if (list != null) {
            String pics = "";
            for (BaseInfo info : res.facilityList) {
                if (!TextUtils.isEmpty(station.clickLine)) {
                    if (StringUtils.equals(station.clickLine, info.lineNo)) {
                        pics += info.statPic + ",";
                    }
                } else
                    pics += info.statPic + ",";
            }
            // A non-null but empty entry list leaves pics empty, so the adapter gets an empty list
            // and the empty layout is not shown.
            if(!TextUtils.isEmpty(pics)) {
                String[] sources = pics.split(",");
                for (int i = 0; i < sources.length; i++) {
                    diagrams.add(sources[i]);
                }
            }
            adapter.setNewData(diagrams);

        } else {
            // Only a null entry list shows the empty layout.
            layEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {

    }

    @OnClick({R.id.tvBack})
    void onClick(View v) {
        finish();
    }
}
