/*
 * Lets the user pick a point and returns it by posting an AppEvents.PointSelectEvent on EventBus
 * before finishing. The point can be a typed place tip, a history tag, the current location, or a
 * saved home or company address. Each edit of the search box goes through onKeywordChanged to
 * presenter.searchTips. The presenter answers through the StationDetailsView callbacks: showTips,
 * showSearchStatus, showHistoryTags, showCollects and setLocationTip. The tips list is shared by
 * the row binder, the click handler and those callbacks. homeCollect, companyCollect and
 * currentLocation hold what the presenter last delivered, until a shortcut is tapped.
 */
package com.app.shanghai.metro.ui.search;

import abc.util.ActivityCloser;
import com.app.shanghai.metro.utils.EditTextWatcher;
import app.util.DensityUtil2;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.library.widget.tag.TagListView;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.mine.collect.CollectionActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStationActivity extends BaseActivity implements StationDetailsView {

    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgClear)
    ImageView mImgClear;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.searchLayout)
    LinearLayout mSearchLayout;
    @BindView(R.id.tipsRecyclerView)
    RecyclerView mTipsRecyclerView;
    @BindView(R.id.imgSearchStatus)
    ImageView mImgSearchStatus;
    @BindView(R.id.tvSearchStatus)
    TextView mTvSearchStatus;
    @BindView(R.id.imgClearHistory)
    ImageView mImgClearHistory;
    @BindView(R.id.ic_voice)
    ImageView ic_voice;
    @BindView(R.id.iv_voiceCircle)
    ImageView iv_voiceCircle;
    @BindView(R.id.searchStatusLayout)
    RelativeLayout mSearchStatusLayout;
    @BindView(R.id.tagHistoryRecord)
    TagListView mTagHistoryRecord;
    @BindView(R.id.historyRecordLayout)
    LinearLayout mHistoryRecordLayout;
    @BindView(R.id.collectLayout)
    LinearLayout mCollectLayout;
    @BindView(R.id.tvHomeAddr)
    TextView mTvHomeAddr;
    @BindView(R.id.tvCompanyAddr)
    TextView mTvCompanyAddr;
    /**
     * Assigned only by injection in initInjector. setPresenter dereferences it, so injection has
     * to happen first.
     */
    StationDetailsPresenter presenter;
    private ArrayList<LabelTag> historyTags;
    private String searchKeyword;
    /**
     * Null means no saved address of that kind. showCollects resets both on every load.
     */
    private stationCollect homeCollect, companyCollect;
    private BaseQuickAdapter<Tip, BaseViewHolder> tipsAdapter;
    /**
     * Stays null until the first showTips. The adapter is rebound to this same list object by
     * setNewData, and onTipItemClick indexes it.
     */
    private ArrayList<Tip> tips;
    private String cityCode;
    /**
     * Filled by setLocationTip after requestLocation. While it is null, the location header does
     * nothing and no cross-station route is opened.
     */
    private Tip currentLocation;

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_station;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // When CollectionActivity's shared instance is waiting on this search, both voice buttons
        // start hidden.
        if (CollectionActivity.instance != null && CollectionActivity.instance.awaitingSearch) {
            iv_voiceCircle.setVisibility(View.GONE);
            ic_voice.setVisibility(View.GONE);
        }
        // setText calls, such as the prefill in initData and the clear button, also pass through
        // here.
        mEtSearch.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                onKeywordChanged(editable.toString());
            }
        });
        // Keeps the floating voice button clear of the soft keyboard. It re-measures on every
        // layout pass of the window.
        mEtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int keyboardHeight = screenHeight - rect.bottom;
                // The cast requires iv_voiceCircle to sit directly in a FrameLayout.
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) iv_voiceCircle.getLayoutParams();
                // With the keyboard hidden, all four margins are 20 dp.
                if (keyboardHeight==0){
                    params.setMargins(DensityUtil2.dp2px(SearchStationActivity.this, 20),
                            DensityUtil2.dp2px(SearchStationActivity.this, 20),
                            DensityUtil2.dp2px(SearchStationActivity.this, 20),
                            DensityUtil2.dp2px(SearchStationActivity.this, 20));

                }else {
                    // With the keyboard shown, the bottom margin is keyboardHeight + 50 in raw
                    // pixels, not dp. For example, a 2340 px root and a visible bottom of 1500
                    // give 840, so the margin is 890 px.
                    params.setMargins(DensityUtil2.dp2px(SearchStationActivity.this, 20),
                            DensityUtil2.dp2px(SearchStationActivity.this, 20),
                            DensityUtil2.dp2px(SearchStationActivity.this, 20),
                            keyboardHeight+50);
                }
                iv_voiceCircle.setLayoutParams(params);
            }
        });
        mTagHistoryRecord.setOnTagClickListener((view, tag) -> onHistoryTagClick(view, tag));
        // Binds one place tip per row. The header row takes layout position 0, so with 3 tips the
        // rows sit at 1 to 3.
        tipsAdapter = new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_search_position_view, tips) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                helper.setText(R.id.tvPositionName, item.getName());
                // Only the last tip, at layout position tips.size(), hides its divider.
                if (helper.getLayoutPosition() == tips.size()) {
                    helper.setVisible(R.id.bottomLine, false);
                } else {
                    helper.setVisible(R.id.bottomLine, true);
                }
                // A tip whose name exactly equals the last typed keyword gets the theme color.
                if (TextUtils.equals(searchKeyword, item.getName())) {
                    helper.setTextColor(R.id.tvPositionName, getResources().getColor(R.color.font_theme));
                }
                // Addresses containing that marker are split on ';'. A first segment longer than 5
                // characters is shown as plain district-plus-address text with a location icon.
                // Otherwise each segment becomes a line badge and the bus icon is used. For
                // example, "2号线;10号线" gives "2号线" (3 characters), so badges are drawn.
                if (item.getAddress().contains("号线")) {
                    String[] parts = item.getAddress().split(";");
                    if (parts[0].length() > 5) {
                        helper.setText(R.id.tvPositionAddr, item.getDistrict()+item.getAddress());
                        helper.setVisible(R.id.tvPositionAddr, true);
                        helper.setVisible(R.id.llRouteLine, false);
                        helper.setImageResource(R.id.imgPointType,R.drawable.ic_location);
                    } else {
                        LinearLayout llRouteLine = helper.getView(R.id.llRouteLine);
                        showLineIcons(llRouteLine, item.getAddress());
                        helper.setVisible(R.id.llRouteLine, true);
                        helper.setVisible(R.id.tvPositionAddr, false);
                        helper.setImageResource(R.id.imgPointType,R.drawable.ic_bus_blue);
                    }
                } else {
                    helper.setText(R.id.tvPositionAddr, item.getDistrict()+item.getAddress());
                    helper.setVisible(R.id.tvPositionAddr, true);
                    helper.setVisible(R.id.llRouteLine, false);
                    helper.setImageResource(R.id.imgPointType,R.drawable.ic_location);
                }
            }
        };
        // onTipItemClick uses this position directly as an index into tips.
        tipsAdapter.setOnItemClickListener((adapter, view, position) -> onTipItemClick(adapter, view, position));
        // The header is the current-location row. It is inflated against the list's parent only
        // for layout params and is not attached there.
        View headerView = getLayoutInflater().inflate(R.layout.item_location_view, (ViewGroup) mTipsRecyclerView.getParent(), false);
        headerView.setOnClickListener(v -> onLocationClick(v));
        tipsAdapter.addHeaderView(headerView);
        mTipsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTipsRecyclerView.setAdapter(tipsAdapter);
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    public void initData() {
        // cityCode comes from the launching intent and travels with every PointSelectEvent posted
        // here. For "0003", the home and company shortcuts are hidden.
        cityCode = MetroNavigator.getStringExtra2(SearchStationActivity.this);
        if (android.text.TextUtils.equals("0003", cityCode)) {
            mCollectLayout.setVisibility(View.GONE);
        }
        presenter.requestLocation();
        presenter.loadHistory();
        // Saved addresses load only for a logged-in user. onLoginSuccess loads them later
        // otherwise.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollects();
        }
        // A prefilled station name starts a search at once through the text watcher. It also makes
        // onTipItemClick open a route from the current location.
        if (getIntent()!=null && !TextUtils.isEmpty(getIntent().getStringExtra("lotteries_station_name"))){
            mEtSearch.setText(getIntent().getStringExtra("lotteries_station_name"));
        }
    }

    /**
     * Empty text shows the history block and the voice button, and does not search. searchKeyword
     * then keeps the last non-empty text. Non-empty text is stored for the row highlight and the
     * status message. It is searched only while the inherited mNetStatus is true; otherwise a
     * network toast is shown.
     */
    private void onKeywordChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            mImgClear.setVisibility(View.INVISIBLE);
            mHistoryRecordLayout.setVisibility(View.VISIBLE);
            mSearchStatusLayout.setVisibility(View.GONE);
            ic_voice.setVisibility(View.VISIBLE);
        } else {
            searchKeyword = text;
            mImgClear.setVisibility(View.VISIBLE);
            ic_voice.setVisibility(View.GONE);
            mHistoryRecordLayout.setVisibility(View.GONE);
            mSearchStatusLayout.setVisibility(View.GONE);
            if (mNetStatus) {
                presenter.searchTips(text);
            } else {
                showToast(R.string.network_error);
            }

        }
    }

    private void clearHistory() {
        presenter.deleteHistory();
    }

    /**
     * The home and company variants open the same screens. They are used only as confirm callbacks
     * of the dialogs in onViewClicked.
     */
    private void goSetCompany() {
        MetroNavigator.openCollection(this);
    }

    private void goSetHome() {
        MetroNavigator.openCollection(this);
    }

    private void goLoginForCompany() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    private void goLoginForHome() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    /**
     * Reloads saved addresses after a successful login, since initData skips them for a logged-out
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent loginSuccess) {
        if (loginSuccess.success) {
            presenter.loadCollects();
        }
    }

    /**
     * Any change to saved addresses reloads them, so one set through goSetHome or goSetCompany
     * shows up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressChange(AppEvents.CollectChangedEvent collectChanged) {
        presenter.loadCollects();
    }

    @OnClick({R.id.imgClear, R.id.tvCancel, R.id.imgClearHistory, R.id.homeLayout, R.id.companyLayout,R.id.ic_voice,R.id.iv_voiceCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClear:
                // Clearing the text runs onKeywordChanged's empty branch through the watcher.
                // loadHistory then refreshes the tags.
                mEtSearch.setText("");
                mImgClear.setVisibility(View.GONE);
                presenter.loadHistory();
                break;
            case R.id.ic_voice:
            case R.id.iv_voiceCircle:
                MetroNavigator.openSearchVoice(this);
                break;
            case R.id.tvCancel:
                ActivityCloser.close(SearchStationActivity.this);
                finish();
                break;
            case R.id.imgClearHistory:
                // clearHistory, and so presenter.deleteHistory, runs only from the dialog's
                // confirm callback.
                new MessageDialog(SearchStationActivity.this, getString(R.string.notice), getString(R.string.delete_history_record), true, () -> clearHistory()).show();
                break;
            case R.id.homeLayout:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // A missing home address leads to a prompt to set it. Otherwise the saved name
                    // and location are posted and the screen closes.
                    if (homeCollect == null) {
                        new MessageDialog(SearchStationActivity.this, getString(R.string.notice), String.format(getString(R.string.no_address), getString(R.string.home)), true, () -> goSetHome()).show();
                    } else {
                        ActivityCloser.close(SearchStationActivity.this);
                        // The last argument is false here and in every other post, except the
                        // current-location row, which passes true.
                        EventBus.getDefault().post(new AppEvents.PointSelectEvent(new SearchPointBean(homeCollect.collectName, homeCollect.location), cityCode, false));
                        finish();
                    }
                } else {
                    new MessageDialog(SearchStationActivity.this, getString(R.string.notice), getString(R.string.un_login_notice), true, () -> goLoginForHome()).show();
                }
                break;
            case R.id.companyLayout:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // The same flow as home, using companyCollect.
                    if (companyCollect == null) {
                        new MessageDialog(SearchStationActivity.this, getString(R.string.notice), String.format(getString(R.string.no_address), getString(R.string.company)), true, () -> goSetCompany()).show();
                    } else {
                        ActivityCloser.close(SearchStationActivity.this);
                        EventBus.getDefault().post(new AppEvents.PointSelectEvent(new SearchPointBean(companyCollect.collectName, companyCollect.location), cityCode, false));
                        finish();
                    }
                } else {
                    new MessageDialog(SearchStationActivity.this, getString(R.string.notice), getString(R.string.un_login_notice), true, () -> goLoginForCompany()).show();
                }
                break;
        }
    }


    @Override
    public void showHistoryTags(ArrayList<LabelTag> historyTags) {
        this.historyTags = historyTags;
        if (historyTags == null || historyTags.size() == 0) {
            mImgClearHistory.setVisibility(View.GONE);
        } else {
            mImgClearHistory.setVisibility(View.VISIBLE);
        }
        mTagHistoryRecord.setTags(this.historyTags);
    }


    @Override
    public void showCollects(ArrayList<stationCollect> locCollectList) {
        // Both are reset first, so an address removed since the last load no longer triggers a
        // post. Only flags "01" and "02" are taken. If a flag repeats, the last entry wins.
        homeCollect = null;
        companyCollect = null;
        if (locCollectList != null) {
            for (stationCollect collect : locCollectList) {
                // "01" marks the home address, "02" the company address
                if (TextUtils.equals("01", collect.collectFlag)) {
                    homeCollect = collect;
                    mTvHomeAddr.setText(collect.collectName);
                } else if (TextUtils.equals("02", collect.collectFlag)) {
                    companyCollect = collect;
                    mTvCompanyAddr.setText(collect.collectName);
                }
            }
        }
    }

    @Override
    public void setLocationTip(Tip currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * The tag's title becomes the point name and its content the position. Unlike a tip click,
     * nothing is saved to history.
     */
    private void onHistoryTagClick(TextView view, LabelTag tag) {
        SearchPointBean searchPointBean = new SearchPointBean(tag.getTitle(), tag.getContent());
        EventBus.getDefault().post(new AppEvents.PointSelectEvent(searchPointBean, cityCode, false));
        finish();
    }

    /**
     * Saves the tip to history, then posts its name with the position as "longitude,latitude". For
     * example, a point at 121.5 and 31.2 gives "121.5,31.2". getPoint is non-null because showTips
     * drops tips without a point.
     */
    private void onTipItemClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.saveHistory(tips.get(position));
        ActivityCloser.close(SearchStationActivity.this);
        SearchPointBean searchPointBean = new SearchPointBean(tips.get(position).getName(), tips.get(position).getPoint().getLongitude() + "," + tips.get(position).getPoint().getLatitude());
        EventBus.getDefault().post(new AppEvents.PointSelectEvent(searchPointBean, cityCode, false));
        //跨站点路线规划
        if (currentLocation != null && getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("lotteries_station_name"))){
            SearchPointBean searchPointBean1 = new SearchPointBean(currentLocation.getName(), currentLocation.getPoint().getLongitude() + "," + currentLocation.getPoint().getLatitude());
            searchPointBean1.pointName=getString(R.string.my_location);
            RoutePlaningReq routePlaningReq = new RoutePlaningReq(searchPointBean1.pointName,searchPointBean1.pointPosition,searchPointBean.pointName, searchPointBean.pointPosition);
            MetroNavigator.openRecommendRoute(this,routePlaningReq);
        }
        finish();
    }

    /**
     * If the location is still unknown, the screen stays open and nothing is posted.
     */
    private void onLocationClick(View v) {
        ActivityCloser.close(SearchStationActivity.this);
        if (currentLocation != null) {
            SearchPointBean searchPointBean = new SearchPointBean(currentLocation.getName(), currentLocation.getPoint().getLongitude() + "," + currentLocation.getPoint().getLatitude());
            EventBus.getDefault().post(new AppEvents.PointSelectEvent(searchPointBean, cityCode, true));
            finish();
        }
    }

    /**
     * Builds a white rounded badge with a 10 px radius and a 3 px border. color is a color
     * resource id, resolved through getResources().getColor.
     */
    public GradientDrawable createLineBackground(int color) {
        String colorStr = "#ffffff";
        int colorRgb = Color.parseColor(colorStr);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorRgb);
        drawable.setCornerRadius(10); // 设置圆角角度
        drawable.setStroke(3, getResources().getColor(color)); // 设置边框颜色和宽度
        return drawable;
    }

    /**
     * Adds one inflated badge per ';'-separated segment of the address to the row's line
     * container.
     */
    private void showLineIcons(LinearLayout llLine, String lineNmaes) {
        // Rows are recycled, so the badges from a previous binding are removed first.
        llLine.removeAllViews();
        if (TextUtils.isEmpty(lineNmaes)) {
            return;
        }
        String[] lines = lineNmaes.split(";");
        TextView tvLine;
        for (int i = 0; i < lines.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_line_icon_view, null);
            tvLine = view.findViewById(R.id.imgLineIcon);
            tvLine.setTextSize(12);
            tvLine.setPadding(5, 5, 5, 5);
            // Styling and text apply only when the first segment is shorter than 5 characters.
            // Each segment's color comes from ResourceUtils.getLineColor for that segment's own
            // name.
            if (lines[0].length() < 5) {
                int lineColor = ResourceUtils.getLineColor(lines[i]);
                tvLine.setBackgroundDrawable(createLineBackground(lineColor));
                tvLine.setTextColor(getResources().getColor(lineColor));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(10, 0, 0, 0); // 设置左边距为 10 像素

                view.setLayoutParams(layoutParams);
                tvLine.setText(lines[i]);
            }
            llLine.addView(view);
        }


    }

    @Override
    public void showTips(List<Tip> tipList) {
        // Reuses one list for every result, so the adapter and onTipItemClick always see the
        // latest tips.
        if (tips == null) {
            tips = new ArrayList<>();
        }
        tips.clear();
        for (Tip tip : tipList) {
            // Keeps only tips with a non-empty adcode and a point. onTipItemClick relies on this
            // when it reads coordinates.
            if (!TextUtils.isEmpty(tip.getAdcode()) && tip.getPoint() != null) {
                tips.add(tip);
            }
        }
        tipsAdapter.setNewData(tips);
        mTipsRecyclerView.setVisibility(View.VISIBLE);
        mHistoryRecordLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSearchStatus() {
        if (tips != null) {
            tips.clear();
        }

        tipsAdapter.setNewData(tips);
        mImgSearchStatus.setImageResource(R.drawable.ic_search_result);
        String result = String.format(getString(R.string.search_result), searchKeyword);
        SpannableString content = new SpannableString(result);
        mTvSearchStatus.setText(content);
        mSearchStatusLayout.setVisibility(View.VISIBLE);
    }
}
