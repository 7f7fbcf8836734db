/*
 * Shows a station picker with a column of line filters, a letter-sorted station list with a letter
 * side bar, and a keyword search overlay. The injected presenter sends data back through the view
 * callbacks. showLines fills the filter column and adds the "all" and "#" (nearby) entries.
 * showNearbyStations splits stations into a letter-sorted list and a remainder list, and caches
 * the sorted one. showLineStations swaps in one line's stations. Those callbacks use the adapters,
 * layout manager and cache that initView creates. A tap on a station either opens a screen chosen
 * by the sourceType extra, or posts a StationChoiceEvent and finishes.
 */
package com.app.shanghai.metro.ui.choicestation;

import abc.util.ActivityCloser;
import abc.util.CharacterParser;

import android.graphics.PointF;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.AllStationBean;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.PinyinComparator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChoiceStationActivity extends BaseActivity implements ChoiceStationView {

    @BindView(R.id.imgClear)
    ImageView mImgClear;
    @BindView(R.id.tvNoResult)
    TextView mTvNoResult;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.searchLayout)
    FrameLayout mSearchLayout;
    @BindView(R.id.typeRecyclerView)
    RecyclerView mTypeRecyclerView;
    @BindView(R.id.stationRecyclerView)
    RecyclerView mStationRecyclerView;
    @BindView(R.id.searchRecyclerView)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.noSearchLayout)
    RelativeLayout mNoSearchLayout;
    @BindView(R.id.tvNoStation)
    TextView mTvNoStation;
    @BindView(R.id.tvMask)
    TextView mTvMask;
    @BindView(R.id.sideBar)
    LetterSideBar mLetterSideBar;

    /**
     * Read from the intent in initData and compared in both click handlers to pick what a tap
     * does.
     */
    private String sourceType;

    @Inject
    ChoiceStationPresenter presenter;
    private ArrayList<Line> lines;
    /**
     * Stations whose initial is A–Z, sorted by PinyinComparator; they back the "all" filter and
     * are the only list search looks through.
     */
    private ArrayList<Station> allStations = new ArrayList<>();
    /**
     * Stations that have a distance or a non-letter initial; they back the "#" filter.
     */
    private ArrayList<Station> nearbyStations = new ArrayList<>();
    /**
     * The list the station adapter currently shows; onStationItemClick indexes into it, so it must
     * be replaced whenever the adapter data is.
     */
    private ArrayList<Station> displayedStations;
    /**
     * Created on first use in filterStations and cleared and refilled on every keystroke;
     * onSearchItemClick indexes into it.
     */
    private ArrayList<Station> searchResults;
    private StationTypeAdapter typeAdapter;
    private StationListAdapter stationAdapter;
    private StationListAdapter searchAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by scrollToPosition when the target lies below the screen, and consumed by
     * ScrollRestoreListener on the next scroll callback.
     */
    private boolean scrollPending;
    private int pendingScrollPosition = 0;
    private ACache cache;


    /**
     * Switches the station list to the tapped filter; tapping the filter that is already selected
     * does nothing. An empty lineNo is the "all" entry and "#" is the nearby entry that showLines
     * inserted. Any other lineNo asks the presenter, and the list only changes when
     * showLineStations answers. Only the "all" view shows the letter side bar and trailing
     * padding.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int pos) {
        if (typeAdapter.getSelectedPosition() == pos) {
            return;
        }
        typeAdapter.setSelectedPosition(pos);
        // Relies on showLines having set lines; pos 0 and 1 are the two entries it inserted.
        String lineNo = lines.get(pos).lineNo;
        stationAdapter.setSelectedLine(lineNo);
        if (TextUtils.isEmpty(lineNo)) {
            displayedStations = allStations;
            if (displayedStations != null && displayedStations.size() != 0) {
                mTvNoStation.setVisibility(View.GONE);
            } else {
                mTvNoStation.setVisibility(View.VISIBLE);
            }
            updateLetterSideBar(displayedStations);
            stationAdapter.setHasTrailingPadding(true);
            stationAdapter.setNewData(displayedStations);
            mLetterSideBar.setVisibility(View.VISIBLE);
            return;
        } else if (TextUtils.equals("#", lineNo)) {
            displayedStations = nearbyStations;
            if (displayedStations != null && displayedStations.size() != 0) {
                mTvNoStation.setVisibility(View.GONE);
            } else {
                mTvNoStation.setVisibility(View.VISIBLE);
            }
            updateLetterSideBar(displayedStations);
            stationAdapter.setNewData(displayedStations);
            mLetterSideBar.setVisibility(View.GONE);
            stationAdapter.setHasTrailingPadding(false);
            return;
        } else {
            stationAdapter.setHasTrailingPadding(false);
            // The old list stays on screen until the presenter replies through showLineStations.
            presenter.loadLineStations(lineNo);
            mLetterSideBar.setVisibility(View.GONE);
            return;
        }

    }

    /**
     * ActivityCloser.add runs before every branch. Any sourceType other than the five listed posts
     * the station as a StationChoiceEvent and closes the picker. "enter_passages" passes only the
     * station name.
     */
    private void onStationItemClick(BaseQuickAdapter adapter, View view, int pos) {
        ActivityCloser.add(this);
        if (sourceType.equals("toilet")) {
            MetroNavigator.openToiletInfo(this, displayedStations.get(pos));
        } else if (sourceType.equals("station")) {
            MetroNavigator.openStationDetails(this, displayedStations.get(pos));
        } else if (sourceType.equals("enter_passages")) {
            MetroNavigator.openEnterPassageInfo(this, displayedStations.get(pos).stName);
        } else if (sourceType.equals("facility")) {
            MetroNavigator.openStationFacility(this, displayedStations.get(pos));
        } else if (sourceType.equals("mask")) {
            MetroNavigator.openStationMask(this, displayedStations.get(pos));
        } else {
            EventBus.getDefault().post(new AppEvents.StationChoiceEvent(displayedStations.get(pos)));
            finish();
        }
    }

    /**
     * Same dispatch as onStationItemClick, but pos indexes searchResults, the list the search
     * adapter holds.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int pos) {
        ActivityCloser.add(this);
        if (sourceType.equals("toilet")) {
            MetroNavigator.openToiletInfo(this, searchResults.get(pos));
        } else if (sourceType.equals("station")) {
            MetroNavigator.openStationDetails(this, searchResults.get(pos));
        } else if (sourceType.equals("enter_passages")) {
            MetroNavigator.openEnterPassageInfo(this, searchResults.get(pos).stName);
        } else if (sourceType.equals("facility")) {
            MetroNavigator.openStationFacility(this, searchResults.get(pos));
        } else if (sourceType.equals("mask")) {
            MetroNavigator.openStationMask(this, searchResults.get(pos));
        } else {
            EventBus.getDefault().post(new AppEvents.StationChoiceEvent(searchResults.get(pos)));
            finish();
        }
    }


    /**
     * The adapter maps the letter to the first position of that section. A result of -1 means no
     * shown station has that initial, so nothing scrolls.
     */
    private void scrollToLetter(String letter) {
        int position = stationAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            scrollToPosition(position);
        }
    }

    /**
     * Rebuilds searchResults from allStations on each text change; an empty keyword hides the
     * overlay and the clear icon. A station matches if the cifu string contains the keyword and
     * the station's lines contain "CF". It also matches if its name contains the keyword (Chinese
     * name under "zh", otherwise the English name ignoring case), if its firstLetter equals the
     * upper-cased keyword, or if its lines contain the keyword. Example: typing "x" matches every
     * station whose firstLetter is "X".
     */
    private void filterStations(String keyword) {
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        searchResults.clear();
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.setNewData(searchResults);
            mSearchLayout.setVisibility(View.GONE);
            mImgClear.setVisibility(View.INVISIBLE);
            return;
        }
        mSearchLayout.setVisibility(View.VISIBLE);
        mNoSearchLayout.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);
        mImgClear.setVisibility(View.VISIBLE);
        for (Station station : allStations) {
            if (getString(R.string.cifu).contains(keyword) && station.lines.contains("CF")) {
                searchResults.add(station);
            }
            if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {
                if (station.stName.contains(keyword) || TextUtils.equals(station.firstLetter, keyword.toUpperCase())
                        || station.lines.contains(keyword)) {
                    searchResults.add(station);
                }
            } else {
                if (station.st_name_en.toUpperCase().contains(keyword.toUpperCase()) || TextUtils.equals(station.firstLetter, keyword.toUpperCase())
                        || station.lines.contains(keyword)) {
                    searchResults.add(station);
                }
            }
        }
        // With no match, the search list is hidden and the search_result text is shown with the
        // keyword filled in.
        if (searchResults.size() == 0) {
            mNoSearchLayout.setVisibility(View.VISIBLE);
            SpannableString s = new SpannableString(String.format(getString(R.string.search_result), keyword));
            mTvNoResult.setText(s);
            mSearchRecyclerView.setVisibility(View.GONE);
        } else {
            searchAdapter.setNewData(searchResults);
        }
    }

    /**
     * Finishes a scroll that scrollToPosition started for a target below the screen.
     * smoothScrollToPosition stops once the item is in view, so this scrolls by the child's top to
     * bring it to the top. Example: the target is 40, the first visible item is 33, child 7 has
     * top 620, so scrollBy(0, 620). If the target is not among the laid-out children, the flag is
     * still cleared and no correction runs.
     */
    class ScrollRestoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                scrollPending = false;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int childIndex = pendingScrollPosition - firstVisible;
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    View child = recyclerView.getChildAt(childIndex);
                    recyclerView.scrollBy(0, child.getTop());
                }
            }
        }
    }

    /**
     * Brings an adapter position to the top of the list in one of three ways. Example with items
     * 10–20 visible: target 5 uses scrollToPosition; target 15 is child 5 and is moved up by that
     * child's top; target 30 smooth-scrolls and leaves the final alignment to
     * ScrollRestoreListener.
     */
    private void scrollToPosition(int position) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            // Target is above visible area — scroll directly
            mStationRecyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            // Target is already visible — fix the offset
            View targetView = mStationRecyclerView.getChildAt(position - firstVisible);
            // The child index is position - firstVisible because laid-out children follow adapter
            // order starting at the first visible item.
            int top = targetView.getTop();
            mStationRecyclerView.scrollBy(0, top);
        } else {
            // Target is below visible area — smooth scroll, fix offset once visible
            mStationRecyclerView.smoothScrollToPosition(position);
            scrollPending = true;
            pendingScrollPosition = position;
        }
    }


    /**
     * Stores the presenter's list as the nearby set, but puts allStations back on screen; the side
     * bar is not refreshed here.
     */
    @Override
    public void showNearbyStationDetails(ArrayList<Station> stations) {
        nearbyStations = stations;
        displayedStations = allStations;
        if (displayedStations != null && displayedStations.size() != 0) {
            mTvNoStation.setVisibility(View.GONE);
        } else {
            mTvNoStation.setVisibility(View.VISIBLE);
        }
        stationAdapter.setNewData(displayedStations);
    }

    /**
     * The reply to loadLineStations. The side bar letters are rebuilt even though this view keeps
     * the side bar hidden.
     */
    @Override
    public void showLineStations(ArrayList<Station> stations) {
        displayedStations = stations;
        if (displayedStations != null && displayedStations.size() != 0) {
            mTvNoStation.setVisibility(View.GONE);
        } else {
            mTvNoStation.setVisibility(View.VISIBLE);
        }
        updateLetterSideBar(displayedStations);
        stationAdapter.setNewData(displayedStations);
    }

    /**
     * Starts two presenter requests: loadLines answers through showLines and locateNearbyStations
     * answers through showNearbyStations.
     */
    @Override
    public void initData() {
        presenter.loadLines();
        sourceType = MetroNavigator.getStringExtra2(this);
        ACache cache = this.cache;
        presenter.locateNearbyStations();
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * The adapters are created over lists that may still be null, and they receive data later
     * through setNewData.
     */
    @Override
    public void initView() {
        cache = ACache.get(this);
        mSearchLayout.setVisibility(View.GONE);
        mTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new StationTypeAdapter(lines);
        mTypeRecyclerView.setHasFixedSize(true);
        mTypeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);

        layoutManager = new LinearLayoutManager(this);
        // Caps the smooth-scroll duration: any distance over 1000 px is timed as 500 px, so long
        // side-bar jumps stay short. Example: a 3000 px scroll takes as long as a 500 px one.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // By the time this runs, the field layoutManager holds this anonymous
                        // manager, so the scroll vector comes from the list's own layout.
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        return super.calculateTimeForScrolling(dx > 1000 ? 500 : dx);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        mStationRecyclerView.setLayoutManager(layoutManager);
        mStationRecyclerView.addOnScrollListener(new ScrollRestoreListener());
        stationAdapter = new StationListAdapter(displayedStations);
        mStationRecyclerView.setAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener(this::onStationItemClick);

        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new StationListAdapter(searchResults);
        mSearchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this::onSearchItemClick);

        mLetterSideBar.setOverLayTextView(mTvMask);
        mLetterSideBar.setOnTouchLetterListener(letter -> scrollToLetter(letter));

        // Every edit reruns filterStations, including setText("") from onViewClicked, which is how
        // clearing hides the overlay.
        mEtSearch.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                filterStations(s.toString());
            }
        });
    }

    /**
     * Puts stations with no distance and an A–Z initial into allStations and sets their
     * firstLetter. The initial comes from the stored pinyin, or from stName converted by
     * CharacterParser. Every other station goes to nearbyStations. The sorted allStations is
     * cached under "mStationInfoList" and shown. Example: pinyin "xinzhuang" gives "X".
     */
    @Override
    public void showNearbyStations(ArrayList<Station> stations) {
        CharacterParser characterParser = CharacterParser.getInstance();
        allStations.clear();
        nearbyStations.clear();
        for (Station station : stations) {
            if (TextUtils.isEmpty(station.distance)) {
                String py;
                if (TextUtils.isEmpty(station.pinyin)) {
                    // substring(0, 1) assumes the conversion returns at least one character.
                    py = characterParser.toPinyin(station.stName).substring(0, 1).toUpperCase();
                } else {
                    py = station.pinyin.substring(0, 1).toUpperCase();
                }
                if (py.matches("[A-Z]")) {// 英文
                    station.firstLetter = py.toUpperCase();
                    allStations.add(station);
                } else {
                    nearbyStations.add(station);
                }
            } else {
                nearbyStations.add(station);
            }
        }
        Collections.sort(allStations, new PinyinComparator());

        AllStationBean cacheStationBean = new AllStationBean();
        cacheStationBean.setAllStationList(allStations);
        // ChoiceStationActivity2 reads this same key in its initData.
        cache.put("mStationInfoList", cacheStationBean);
        displayedStations = allStations;
        if (displayedStations != null && displayedStations.size() != 0) {
            mTvNoStation.setVisibility(View.GONE);
        } else {
            mTvNoStation.setVisibility(View.VISIBLE);
        }
        stationAdapter.setNewData(displayedStations);
    }

    @Override
    public void onError(String text) {
        showToast(text);
    }

    /**
     * All three views clear the search box, and the text watcher then hides the overlay.
     */
    @OnClick({R.id.tvCancel, R.id.tvLeftTitle, R.id.imgClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClear:
            case R.id.tvCancel:
            case R.id.tvLeftTitle:
                mEtSearch.setText("");
                mImgClear.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Collects the distinct firstLetter values of the given stations into a HashSet, so the side
     * bar gets each letter once and in no set order.
     */
    public void updateLetterSideBar(ArrayList<Station> stations) {
        Set<String> letterSet = new HashSet<>();
        for (Station station : stations) {
            letterSet.add(station.firstLetter);
        }
        mLetterSideBar.setLetter(letterSet);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_station_choice;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.choice_station));
    }

    /**
     * Attaches this activity so the presenter's results reach the show* callbacks.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Changes the list it is given by inserting "all" (empty lineNo) at index 0 and nearby ("#")
     * at index 1. These are the two values onTypeItemClick branches on, and real lines start at
     * index 2. A null list reaches the adapter without these entries.
     */
    @Override
    public void showLines(ArrayList<Line> lines) {
        this.lines = lines;
        if (lines != null) {
            Line line = new Line();
            line.lineNo = "";
            line.lineNameShort = getString(R.string.all);
            line.lineNameEn = getString(R.string.all);
            this.lines.add(0, line);

            Line nearbyLine = new Line();
            nearbyLine.lineNo = "#";
            nearbyLine.lineNameShort = getString(R.string.nearby);
            nearbyLine.lineNameEn = getString(R.string.nearby);
            this.lines.add(1, nearbyLine);
        }
        typeAdapter.setNewData(this.lines);
    }
}
