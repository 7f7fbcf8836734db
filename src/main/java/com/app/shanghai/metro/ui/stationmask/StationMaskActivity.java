/*
 * Shows a list of facility entries for one metro station under a mask-icon header. initView builds
 * the list adapter and switches off pull-to-refresh and load-more. initData reads the Station
 * passed in the launching intent and asks the injected presenter to load facilities by the
 * station's name. The presenter answers through showFacilities, which either fills the adapter or
 * reveals the empty layout. The presenter must be injected by initInjector before setPresenter
 * attaches this view, and the adapter must exist before any result arrives.
 */
package com.app.shanghai.metro.ui.stationmask;

import android.text.Html;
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
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BaseInfo;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityView;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StationMaskActivity extends BaseActivity implements StationFacilityView {
    @BindView(R.id.tvHeadName) TextView mTvHeadName;
    @BindView(R.id.imageLogo) ImageView mImageLogo;
    @BindView(R.id.llTop) LinearLayout mLlTop;
    @BindView(R.id.pullToRefresh) PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.layEmpty) LinearLayout layEmpty;

    /**
     * Package-visible so the members injector can assign it directly; it stays null until
     * initInjector has run.
     */
    StationFacilityPresenter presenter;

    private Station station;
    private List<BaseInfo> facilityList;
    private BaseQuickAdapter<BaseInfo, BaseViewHolder> facilityAdapter;

    @Override
    public void showFacilities(StationBaseRes response) {
        // A null list and an empty list are both treated as no data; only a non-empty list
        // replaces the adapter's contents.
        List<BaseInfo> items = response.facilityList;
        if (items != null && items.size() > 0) {
            facilityAdapter.setNewData(items);
        } else {
            layEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The Station arrives as a serializable intent extra; when it is missing no request is
        // made, so this path never reaches showFacilities.
        station = (Station) MetroNavigator.getSerializableExtra2(this);
        if (station != null) {
            setActivityTitle(station.stName);
            presenter.loadFacilityDetail(station.stName);
        }
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        mLlTop.setVisibility(View.VISIBLE);
        mImageLogo.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_mask));
        mTvHeadName.setText("口罩售卖点");
        //下拉刷新和加载
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        // Each row shows the line icon and line name derived from lineNo, the position text parsed
        // as HTML, and the English position as plain text.
        facilityAdapter =
                new BaseQuickAdapter<BaseInfo, BaseViewHolder>(R.layout.item_toilet_info_view, facilityList) {
                    @Override protected void convert(BaseViewHolder helper, BaseInfo item) {
                        helper.setImageResource(R.id.imgLine, ResourceUtils.getLineImage(item.lineNo));
                        helper.setText(R.id.tvLineName, ResourceUtils.getLineName(item.lineNo));
                        // isEmpty covers both null and "", so Html.fromHtml only sees non-empty
                        // markup, and an empty position clears any text left in a recycled row.
                        if (TextUtils.isEmpty(item.toiletPosition)) {
                            helper.setText(R.id.tv_toilet_name, "");
                        } else {
                            helper.setText(R.id.tv_toilet_name, Html.fromHtml(
                                    item.toiletPosition));
                        }
                        helper.setText(R.id.tv_toilet_name_en, item.toiletPositionEn);
                    }
                };
        facilityAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.addItemDecoration(new HorizontalDivider(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(facilityAdapter);
    }

    /**
     * Only the back view is bound here; any click on it closes the screen.
     */
    @OnClick({R.id.tvBack, }) void onClick(View view) {
        finish();
    }

    @Override public void setActionBar() {
        setActivityTitle("口罩售卖点");
    }

    /**
     * Attaches this activity as the presenter's view before returning the presenter, so callbacks
     * such as showFacilities have a target.
     */
    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override public int getContentLayout() {
        return R.layout.activity_base_recyclerview;
    }

}
