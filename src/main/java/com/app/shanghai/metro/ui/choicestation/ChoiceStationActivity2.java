/*
 * Shows an older station picker: one letter-sorted list, with an optional "my location" first row,
 * plus a search overlay. initData reads the list cached under "mStationInfoList". With cached
 * stations it asks the presenter for details, which showNearbyStationDetails appends. Otherwise it
 * requests a fresh list, which showNearbyStations receives and caches. A tap on a station opens
 * toilet or station details, or posts a StationChoiceEvent and finishes.
 */
package com.app.shanghai.metro.ui.choicestation;

import abc.util.ActivityCloser;
import abc.util.CharacterParser;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.AllStationBean;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.PinyinComparator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ChoiceStationActivity2 extends BaseActivity implements ChoiceStationView {

    private String sourceType;

    @BindView(R.id.imgClear)
    ImageView mImgClear;
    @BindView(R.id.tvNoResult)
    TextView mTvNoResult;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.searchLayout)
    FrameLayout mSearchLayout;
    @BindView(R.id.stationRecyclerView)
    RecyclerView mStationRecyclerView;
    @BindView(R.id.searchRecyclerView)
    RecyclerView mSearchRecyclerView;

    @Inject
    ChoiceStationPresenter presenter;
    private StationListAdapter stationAdapter;
    private StationListAdapter searchAdapter;
    /**
     * The shown list, and also the list the click handler and search index into; it may come from
     * the cache or from the presenter.
     */
    private ArrayList<Station> stations;
    private ArrayList<Station> searchResults;
    private LinearLayoutManager stationLayoutManager;
    private boolean needScroll;
    private int mToPosition = 0;
    private ACache cache;


    /**
     * position indexes stations. When sourceType is "discount", index 0 is the my-location row
     * from addMyLocationItem, so tapping it posts that placeholder Station.
     */
    private void onStationClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityCloser.add(this);
        if (sourceType.equals("toilet")) {
            MetroNavigator.openToiletInfo(this, stations.get(position));
        } else if (sourceType.equals("station")) {
            MetroNavigator.openStationDetails(this, stations.get(position));
        } else {
            EventBus.getDefault().post(new AppEvents.StationChoiceEvent(stations.get(position)));
            finish();
        }
    }

    private void onSearchResultClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityCloser.add(this);
        if (sourceType.equals("toilet")) {
            MetroNavigator.openToiletInfo(this, searchResults.get(position));
        } else if (sourceType.equals("station")) {
            MetroNavigator.openStationDetails(this, searchResults.get(position));
        } else {
            EventBus.getDefault().post(new AppEvents.StationChoiceEvent(searchResults.get(position)));
            finish();
        }
    }

    /**
     * When needScroll is set, the next scroll callback moves item mToPosition to the top by the
     * child's top offset. The flag is cleared even when that item is not laid out.
     */
    class ScrollRestoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (needScroll) {
                needScroll = false;
                int firstVisible = stationLayoutManager.findFirstVisibleItemPosition();
                int childIndex = mToPosition - firstVisible;
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    View child = recyclerView.getChildAt(childIndex);
                    recyclerView.scrollBy(0, child.getTop());
                }
            }
        }
    }

    /**
     * Only for "discount" and a non-null list: it puts a placeholder with empty lines and initial
     * "#" at index 0. Callers run it after sorting, so the row stays first.
     */
    private void addMyLocationItem(ArrayList<Station> data) {
        if (TextUtils.equals("discount", sourceType) && data != null) {
            Station station = new Station();
            station.stName = getString(R.string.my_location);
            station.lines = "";
            station.firstLetter = "#";
            data.add(0, station);
        }
    }

    /**
     * Does nothing until stations holds data. A station matches if its Chinese name contains the
     * keyword, if its firstLetter equals the upper-cased keyword, or if its lines contain the
     * keyword. Stations whose lines contain "CF" are also added when the cifu string contains the
     * keyword. An empty keyword hides the overlay.
     */
    private void filterSearchResults(String keyword) {
        if (stations == null || stations.size() == 0) {
            return;
        }
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        searchResults.clear();
        mSearchLayout.setVisibility(View.VISIBLE);
        mTvNoResult.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.setNewData(searchResults);
            mSearchLayout.setVisibility(View.GONE);
            mImgClear.setVisibility(View.INVISIBLE);
            return;
        }

        mImgClear.setVisibility(View.VISIBLE);
        for (Station station : stations) {
            if (getString(R.string.cifu).contains(keyword) && station.lines.contains("CF")) {
                searchResults.add(station);
            }
            if (station.stName.contains(keyword) || TextUtils.equals(station.firstLetter, keyword.toUpperCase())
                    || station.lines.contains(keyword)) {
                searchResults.add(station);
            }
        }
        // With no match, only the plain no-result text is shown, without the keyword.
        if (searchResults.size() == 0) {
            mTvNoResult.setVisibility(View.VISIBLE);
            mSearchRecyclerView.setVisibility(View.GONE);
        } else {
            searchAdapter.setNewData(searchResults);
        }
    }

    @Override
    public void showLines(ArrayList<Line> data) {

    }

    /**
     * Appends the presenter's stations to the current list. Those with a distance get initial "#"
     * and have lineList and serviceList dropped. The whole list is then re-sorted and the
     * my-location row is added.
     */
    @Override
    public void showNearbyStationDetails(ArrayList<Station> data) {
        if (stations == null) {
            stations = new ArrayList<>();
        }

        for (Station station : data) {
            if (!TextUtils.isEmpty(station.distance)) {
                station.firstLetter = "#";
                station.lineList = null;
                station.serviceList = null;
            }
            stations.add(station);
        }
        Collections.sort(stations, new PinyinComparator());
        addMyLocationItem(stations);
        stationAdapter.setNewData(stations);
    }

    /**
     * Relies on initView having set cache. A missing or empty cached list leads to a full
     * locateNearbyStations request.
     */
    @Override
    public void initData() {
        sourceType = MetroNavigator.getStringExtra2(this);
        AllStationBean bean = (AllStationBean) cache.getAsObject("mStationInfoList");
        if (cache == null || bean == null) {
            presenter.locateNearbyStations();
        } else {
            // showNearbyStations in either activity writes only letter-initial stations under this
            // key.
            stations = bean.getAllStationList();
            if (stations == null || stations.size() == 0) {
                presenter.locateNearbyStations();
            } else {
                presenter.locateNearbyStationDetails();
            }
        }
    }

    /**
     * Both lists get their own bottom-space footer; the view is inflated twice because a View can
     * have only one parent. The search overlay starts hidden.
     */
    @Override
    public void initView() {
        cache = ACache.get(this);
        View footerView = getLayoutInflater().inflate(R.layout.include_bottom_space, (ViewGroup) mStationRecyclerView.getParent(), false);

        stationLayoutManager = new LinearLayoutManager(this);
        mStationRecyclerView.setLayoutManager(stationLayoutManager);
        mStationRecyclerView.addOnScrollListener(new ScrollRestoreListener());
        stationAdapter = new StationListAdapter(stations);
        stationAdapter.setOnItemChildClickListener(this::onStationClick);
        stationAdapter.addFooterView(footerView);
        stationAdapter.openLoadAnimation(3);
        mStationRecyclerView.setAdapter(stationAdapter);

        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new StationListAdapter(searchResults);
        searchAdapter.setOnItemChildClickListener(this::onSearchResultClick);
        footerView = getLayoutInflater().inflate(R.layout.include_bottom_space, (ViewGroup) mStationRecyclerView.getParent(), false);
        searchAdapter.addFooterView(footerView);
        mSearchRecyclerView.setAdapter(searchAdapter);

        mEtSearch.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                filterSearchResults(s.toString());
            }
        });
        mSearchLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the full list, sorted, with distance or non-letter stations given initial "#". Only
     * the stations with an A–Z initial go into the cache.
     */
    @Override
    public void showNearbyStations(ArrayList<Station> data) {
        CharacterParser characterParser = CharacterParser.getInstance();
        this.stations = data;
        ArrayList<Station> dataList = new ArrayList<>();
        for (Station station : this.stations) {
            if (TextUtils.isEmpty(station.distance)) {
                String py;
                if (TextUtils.isEmpty(station.pinyin)) {
                    py = characterParser.toPinyin(station.stName).substring(0, 1).toUpperCase();
                } else {
                    py = station.pinyin.substring(0, 1).toUpperCase();
                }
                if (py.matches("[A-Z]")) {// 英文
                    station.firstLetter = py.toUpperCase();
                    dataList.add(station);
                } else {
                    station.firstLetter = "#";
                }
            } else {
                station.firstLetter = "#";
            }
        }
        Collections.sort(this.stations, new PinyinComparator());

        AllStationBean cacheStationBean = new AllStationBean();
        cacheStationBean.setAllStationList(dataList);
        cache.put("mStationInfoList", cacheStationBean); // 设置缓存

        // 读取缓存方法
        AllStationBean stationBean = (AllStationBean) cache.getAsObject("mStationInfoList");

        addMyLocationItem(this.stations);
        stationAdapter.setNewData(this.stations);
    }

    @Override
    public void onError(String data) {
        showToast(data);
    }

    /**
     * Clearing the text triggers filterSearchResults with an empty keyword, which hides the
     * overlay.
     */
    @OnClick(R.id.imgClear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClear:
                mEtSearch.setText("");
                mImgClear.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.choice_station));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_station_choice;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void showLineStations(ArrayList<Station> data) {

    }
}
