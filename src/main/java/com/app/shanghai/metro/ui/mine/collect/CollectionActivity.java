/*
 * Shows the user's saved stations and saved lines in one RecyclerView, and swaps between a station
 * adapter and a line adapter as the tabs change. The station adapter carries a header with home
 * and company address rows. The presenter loads data through refreshCollectionList, and
 * showCollectionList splits the result into home, company and ordinary station entries. Deletes,
 * address picks and EventBus events all call back into the presenter, whose results come back
 * through showCollectionList. Setting an address takes two steps: startPointSearch records
 * searchType and opens the search screen, then setTipInfo reads searchType when the
 * PointSelectEvent arrives.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalSwipeLayout;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionActivity extends BaseActivity implements CollectionView {
    /**
     * Set to this screen in initView and cleared in finish, so it refers to the most recently
     * initialised screen until that screen finishes.
     */
    public static CollectionActivity instance;

    @Inject
    CollectStationPresenter presenter;

    @BindView(R.id.tvLeftTitle)
    TextView     mTvLeftTitle;
    @BindView(R.id.tvCenterTitle)
    TextView     mTvCenterTitle;
    @BindView(R.id.emptyCollectLayout)
    LinearLayout mEmptyCollectLayout;
    @BindView(R.id.rgCollect)
    RadioGroup   mRgCollect;
    @BindView(R.id.tvRightTitle)
    TextView     mTvRightTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    HorizontalSwipeLayout homeSwipeLayout;
    HorizontalSwipeLayout companySwipeLayout;

    private TextView homeAddrView;
    private TextView companyAddrView;

    private int selectedTab = 0;
    /**
     * Set to true by startPointSearch and reset by finish; it is public, so code outside this
     * class can read it.
     */
    public  boolean awaitingSearch;

    /**
     * Holds only entries whose collectFlag is neither "01" nor "02". It is null until the first
     * showCollectionList, which replaces it with a new list on every call.
     */
    private ArrayList<stationCollect> stationCollects;
    private ArrayList<lineCollect>    lineCollects;
    private BaseQuickAdapter<stationCollect, BaseViewHolder> stationAdapter;
    private BaseQuickAdapter<lineCollect, BaseViewHolder>    lineAdapter;
    /**
     * Hold the entries flagged "01" and "02". Whether each is null decides if setTipInfo submits a
     * new entry or modifies this one, and if clearAddress sends a cancel.
     */
    private stationCollect                                   homeCollect;
    private stationCollect                                   companyCollect;
    // 3 = home address search, 4 = company address search
    private int                                              searchType;

    /**
     * Clears the static instance and the search flag after the base finish runs.
     */
    @Override
    public void finish() {
        super.finish();
        instance = null;
        awaitingSearch = false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_collect_info;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initView() {
        instance = this;
        // The header is inflated with no parent and added only to stationAdapter, so the home and
        // company rows show only on the station tab.
        View headView = getLayoutInflater().inflate(R.layout.include_collect_station_head, null);
        homeSwipeLayout = headView.findViewById(R.id.swipeHome);
        companySwipeLayout = headView.findViewById(R.id.swipeCompany);
        homeAddrView = headView.findViewById(R.id.tvHomeAddr);
        companyAddrView = headView.findViewById(R.id.tvCompanyAddr);
        headView.findViewById(R.id.tvDeleteHome).setOnClickListener(this::onClearHomeClicked);
        headView.findViewById(R.id.tvDeleteCompany).setOnClickListener(this::onClearCompanyClicked);
        headView.findViewById(R.id.homeLayout).setOnClickListener(this::onHomeClicked);
        headView.findViewById(R.id.companyLayout).setOnClickListener(this::onCompanyClicked);

        stationAdapter = new BaseQuickAdapter<stationCollect, BaseViewHolder>(R.layout.item_collect_station_view, stationCollects) {
            @Override
            protected void convert(BaseViewHolder helper, stationCollect collect) {
                helper.setText(R.id.tvStationName, collect.collectName);
                TextView img = helper.getView(R.id.tvStationLine);
                helper.addOnClickListener(R.id.tvDelete);
                helper.addOnClickListener(R.id.contentLayout);
                showLineNames(img, collect.collectDesc);
                // The header sits at layout position 0, so the last station is at layout position
                // stationCollects.size(). With 3 stations the rows sit at 1 to 3, and only row 3
                // hides its bottom line.
                if (helper.getLayoutPosition() == stationCollects.size()) {
                    helper.setVisible(R.id.bottomLine, false);
                } else {
                    helper.setVisible(R.id.bottomLine, true);
                }
            }
        };

        lineAdapter = new BaseQuickAdapter<lineCollect, BaseViewHolder>(R.layout.item_collect_line_view, lineCollects) {
            @Override
            protected void convert(BaseViewHolder helper, lineCollect collect) {
                helper.setText(R.id.tvLineName, collect.collectDesc);
                helper.setText(R.id.tvLineTime, collect.departureTime);
                helper.addOnClickListener(R.id.tvDelete);
                helper.addOnClickListener(R.id.contentLayout);
                // lineAdapter has no header, so its last row is at size - 1. With 3 lines, only
                // position 2 hides its bottom line.
                if (helper.getLayoutPosition() == lineCollects.size() - 1) {
                    helper.setVisible(R.id.bottomLine, false);
                } else {
                    helper.setVisible(R.id.bottomLine, true);
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stationAdapter.addHeaderView(headView);
        // Clicks on tvDelete and contentLayout, which convert registers on every row, arrive in
        // these handlers.
        stationAdapter.setOnItemChildClickListener((adapter, view, position) -> onStationItemChildClick(adapter, view, position));
        lineAdapter.setOnItemChildClickListener((adapter, view, position) -> onLineItemChildClick(adapter, view, position));
        mRecyclerView.setAdapter(stationAdapter);
    }

    @Override
    public void initData() {
        // This only starts the request; the screen fills in when the presenter calls
        // showCollectionList.
        presenter.refreshCollectionList();
    }

    /**
     * Tag 0 is home and 1 is company. The row text is cleared at once. A cancel with type "01" is
     * sent only when the row had text and a saved entry exists. homeCollect and companyCollect
     * stay set until the next showCollectionList replaces them.
     */
    private void clearAddress(int tag) {
        switch (tag) {
            case 0: // home
                if (!TextUtils.isEmpty(homeAddrView.getText().toString())) {
                    homeAddrView.setText("");
                    if (homeCollect != null) {
                        presenter.cancelCollect("01", homeCollect.stationCollectId);
                    }
                }
                break;
            case 1: // company
                if (!TextUtils.isEmpty(companyAddrView.getText().toString())) {
                    companyAddrView.setText("");
                    if (companyCollect != null) {
                        presenter.cancelCollect("01", companyCollect.stationCollectId);
                    }
                }
                break;
        }
    }

    private void onClearHomeClicked(View view) {
        clearAddress(0);
    }

    private void onClearCompanyClicked(View view) {
        clearAddress(1);
    }

    private void onHomeClicked(View view) {
        startPointSearch(3);
    }

    private void onCompanyClicked(View view) {
        startPointSearch(4);
    }

    /**
     * position indexes stationCollects. contentLayout opens station details with a Station built
     * from the entry's name and its comma-separated line list. tvDelete cancels with "01", the
     * same type clearAddress sends for the address rows.
     */
    private void onStationItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        switch (v.getId()) {
            case R.id.contentLayout:
                Station st = new Station();
                st.stName = stationCollects.get(position).collectName;
                st.lines = stationCollects.get(position).collectDesc;
                MetroNavigator.openStationDetails(this, st);
                break;
            case R.id.tvDelete:
                presenter.cancelCollect("01", stationCollects.get(position).stationCollectId);
                break;
        }
    }

    /**
     * Line entries are cancelled with type "02" and their lineCollectId, unlike stations, which
     * use "01".
     */
    private void onLineItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        switch (v.getId()) {
            case R.id.contentLayout:
                MetroNavigator.openCollectionLineDetail(this, lineCollects.get(position));
                break;
            case R.id.tvDelete:
                presenter.cancelCollect("02", lineCollects.get(position).lineCollectId);
                break;
        }
    }

    @OnClick(value = {R.id.tvLeftTitle, R.id.rbCollectStation, R.id.rbCollectLine, R.id.tvBack})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
            case R.id.tvLeftTitle:
                this.finish();
                break;
            // The station tab always hides the empty layout, because the station adapter always
            // carries the home and company header rows.
            case R.id.rbCollectStation:
                selectedTab = 0;
                mEmptyCollectLayout.setVisibility(View.GONE);
                mRecyclerView.setAdapter(stationAdapter);
                break;
            case R.id.rbCollectLine:
                selectedTab = 1;
                // A null or empty line list shows the empty layout on the line tab.
                if (lineCollects != null && lineCollects.size() != 0) {
                    mEmptyCollectLayout.setVisibility(View.GONE);
                } else {
                    mEmptyCollectLayout.setVisibility(View.VISIBLE);
                }
                mRecyclerView.setAdapter(lineAdapter);
                break;
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * The search screen is opened with "0003", and setTipInfo acts only on PointSelectEvents with
     * that same type. It uses searchType to choose the row to fill: 3 for home, 4 for company.
     */
    private void startPointSearch(int code) {
        searchType = code;
        awaitingSearch = true;
        MetroNavigator.openSearchStation(this, "0003");
    }

    /**
     * Splits on commas, sorts as strings, maps each entry through ResourceUtils.getLineName, and
     * joins with "; ". For "3,1" the result is getLineName("1") + "; " + getLineName("3"). String
     * sorting puts "10" before "2". An empty value leaves the view with whatever text it already
     * had.
     */
    private void showLineNames(TextView tv, String names) {
        if (!TextUtils.isEmpty(names)) {
            String[] lineList = names.split(",");
            Arrays.sort(lineList);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < lineList.length; i++) {
                sb.append(ResourceUtils.getLineName(lineList[i]));
                if (i < lineList.length - 1) {
                    sb.append("; ");
                }
            }
            tv.setText(sb.toString());
        }
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showSetSuccess() {
        showToast(getString(R.string.setSuccess));
    }

    @Override
    public void showCancelSuccess() {
        showToast(getString(R.string.collect_cancel));
    }

    /**
     * Rebuilds every list from scratch, so a flag that is no longer returned clears its home or
     * company row. The station rows and header are refreshed on either tab; only the shown list
     * and empty view follow the selected tab.
     */
    @Override
    public void showCollectionList(getCollectionListRes body) {
        stationCollects = new ArrayList<>();
        homeCollect = null;
        companyCollect = null;
        // A null station list leaves homeCollect and companyCollect null, which clears both
        // address rows below.
        if (body.stationCollectList != null) {
            for (stationCollect collect : body.stationCollectList) {
                // If several entries share flag "01" or "02", the last one in the list wins, and
                // the earlier ones are dropped from every list.
                if (TextUtils.equals("01", collect.collectFlag)) {
                    homeCollect = collect;
                } else if (TextUtils.equals("02", collect.collectFlag)) {
                    companyCollect = collect;
                } else {
                    stationCollects.add(collect);
                }
            }
        }
        // Takes the response list itself, which may be null; the tab checks below and in
        // onViewClicked test for null.
        lineCollects = body.lineCollectList;
        lineAdapter.setNewData(lineCollects);
        // A row with no saved entry gets empty text and cannot be dragged; a saved entry shows its
        // collectName and can be dragged.
        if (homeCollect == null) {
            homeAddrView.setText("");
            homeSwipeLayout.canDrag(false);
        } else {
            homeAddrView.setText(homeCollect.collectName);
            homeSwipeLayout.canDrag(true);
        }
        if (companyCollect == null) {
            companyAddrView.setText("");
            companySwipeLayout.canDrag(false);
        } else {
            companyAddrView.setText(companyCollect.collectName);
            companySwipeLayout.canDrag(true);
        }
        stationAdapter.setNewData(stationCollects);

        // On the line tab, the empty layout shows when there are no lines; otherwise the line
        // adapter is set.
        if (selectedTab == 1) {
            if (lineCollects == null || lineCollects.size() == 0) {
                mEmptyCollectLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyCollectLayout.setVisibility(View.GONE);
                mRecyclerView.setAdapter(lineAdapter);
            }
        } else {
            mEmptyCollectLayout.setVisibility(View.GONE);
            mRecyclerView.setAdapter(stationAdapter);
        }
    }

    /**
     * Any CollectEvent causes a full reload of every list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCollection(AppEvents.CollectEvent event) {
        presenter.refreshCollectionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent event) {
        // Only a successful login triggers a reload.
        if (event.success) {
            presenter.refreshCollectionList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(AppEvents.PointSelectEvent event) {
        // Matches the type sent by startPointSearch. searchType is not reset here, so a later
        // "0003" event would fill the same row again.
        if (TextUtils.equals("0003", event.type)) {
            if (searchType == 3) {
                // The row shows the picked name before the presenter answers. It submits a new
                // "01" entry when none is saved, or modifies the saved one under its existing
                // stationCollectId.
                homeAddrView.setText(event.point.pointName);
                if (homeCollect == null) {
                    presenter.submitCollect("01", "02", event.point.pointName,
                            "", event.point.pointPosition);
                } else {
                    presenter.modifyCollect(new CollectModReq(homeCollect.stationCollectId,
                            "01", event.point.pointName, "", event.point.pointPosition));
                }
            } else if (searchType == 4) {
                // Same as the home branch, with type "02" and companyCollect.
                companyAddrView.setText(event.point.pointName);
                if (companyCollect == null) {
                    presenter.submitCollect("02", "02", event.point.pointName,
                            "", event.point.pointPosition);
                } else {
                    presenter.modifyCollect(new CollectModReq(companyCollect.stationCollectId,
                            "02", event.point.pointName, "", event.point.pointPosition));
                }
            }
        }
    }
}
