/*
 * Trip-planning screen where the user picks a start time, an origin and a destination, then opens
 * the recommended-route page with a RoutePlaningReq. Each position keeps its display name as
 * TextView text and its location string as the view's tag, and searches copy these pairs into the
 * request. initData has to run first: it takes the request from the intent or creates an empty
 * one, and it loads the saved home and company places when the user is logged in. Station picks
 * arrive as PointSelectEvent and login results as LoginEvent, both delivered on the main thread by
 * EventBus.
 */
package com.app.shanghai.metro.ui.recommendroute;

import app.util.DateUtils;
import abc.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.DatePickDialog;
import com.app.shanghai.metro.widget.MessageDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripActivity extends BaseActivity {
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.tvStartPos)
    TextView mTvStartPos;
    @BindView(R.id.tvEndPos)
    TextView mTvEndPos;

    /**
     * The field the next station pick fills: 3 for the origin, 4 for the destination, and 0 after
     * a search. setTipInfo ignores any other value.
     */
    private int pickTarget;
    /**
     * One request object reused across searches; each search overwrites its fields before handing
     * it on.
     */
    private RoutePlaningReq routeRequest;
    /**
     * Stored before the check in setTripStartTime, so a time that triggers the error toast is
     * still sent with the next search.
     */
    private String tripTime;
    /**
     * Set by cacheCollections from the entries flagged "01" and "02", and null until the
     * collections load.
     */
    private stationCollect homeCollect;
    private stationCollect companyCollect;


    @Override
    public void initView() {
    }

    private void setTripStartTime(String date) {
        tripTime = date;
        // The raw date is shown first. It is replaced by the formatted start label only when
        // compareWithNow is not positive; otherwise the error toast appears and the raw text
        // stays.
        mTvStartTime.setText(date);
        if (!TextUtils.isEmpty(date)) {
            //所选时间与当前时间比较
            long resultRight = DateUtils.compareWithNow(date);
            if (resultRight > 0) {
                showToast(getString(R.string.start_time_error));
            } else {
                mTvStartTime.setText(String.format(getString(R.string.start), date));
            }
        }
    }

    private void loginForHome(){
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    private void loginForCompany(){
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    private void searchRoute(){
        //检查起始地是否都输入完成,目的地是否相同
        if (TextUtils.isEmpty(mTvStartPos.getText().toString()) || TextUtils.isEmpty(mTvEndPos.getText().toString())) {
            ToastUtil.show(getString(R.string.no_start_end_position));
            return;
        } else if (TextUtils.equals(mTvStartPos.getText().toString(), mTvEndPos.getText().toString())) {
            ToastUtil.show(getString(R.string.equal_start_end_position));
            return;
        }
        // routeRequest comes from the intent when that extra exists, otherwise it starts empty.
        routeRequest.tripTime = tripTime;
        // The tags hold the location strings set by initData, setTipInfo or swapPositions; a field
        // that none of them filled has a null tag.
        routeRequest.originName = mTvStartPos.getText().toString();
        routeRequest.origin = (String) mTvStartPos.getTag();
        routeRequest.destinationName = mTvEndPos.getText().toString();
        routeRequest.destination = (String) mTvEndPos.getTag();

        MetroNavigator.openRecommendRoute(this,  routeRequest);
    }

    /**
     * The destination is replaced by the collection; the origin is taken from the shown start.
     */
    private void searchRouteToCollect(stationCollect collect){
        routeRequest.originName = mTvStartPos.getText().toString();
        routeRequest.origin = (String) mTvStartPos.getTag();
        routeRequest.destinationName = collect.collectName;
        routeRequest.destination = collect.location;
        routeRequest.tripTime = tripTime;

        MetroNavigator.openRecommendRoute(this, routeRequest);
    }

    private void swapPositions(){
        // Text and tag are swapped together, so each name stays with its location.
        String startName = mTvStartPos.getText().toString();
        String endName = mTvEndPos.getText().toString();
        String startPos = (String) mTvStartPos.getTag();
        String endPos = (String) mTvEndPos.getTag();
        mTvStartPos.setText(endName);
        mTvStartPos.setTag(endPos);
        mTvEndPos.setText(startName);
        mTvEndPos.setTag(startPos);
    }

    private void cacheCollections(ArrayList<stationCollect> collectList) {


        // Both are reset first, so a reload without a flagged entry clears the previous value;
        // when several entries share a flag, the last one wins.
        homeCollect = null;
        companyCollect = null;
        if (collectList != null) {
            for (stationCollect collective : collectList) {
                if (TextUtils.equals("01", collective.collectFlag)) {
                    homeCollect = collective;
                } else if (TextUtils.equals("02", collective.collectFlag)) {
                    companyCollect = collective;
                }
            }
        }
    }

    @OnClick({R.id.tvStartTime, R.id.tvStartPos, R.id.tvEndPos,R.id.tvSearch,
        R.id.imgChangePos,R.id.tvHomeAddr, R.id.tvCompanyAddr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                // The picker opens on the current tripTime and hands the chosen value to
                // setTripStartTime.
                DatePickDialog datePickDialog = new DatePickDialog(this, tripTime, time -> {
                    setTripStartTime(time);
                });
                datePickDialog.show();
                break;
            case R.id.tvStartPos:
                // Records which field the search page is for; its result comes back through
                // setTipInfo.
                pickTarget = 3;
                MetroNavigator.openSearchStation(this, "0002");
                break;
            case R.id.tvEndPos:
                pickTarget = 4;
                MetroNavigator.openSearchStation(this, "0002");
                break;
            case R.id.tvSearch:
                pickTarget = 0;
                searchRoute();
                break;
            case R.id.imgChangePos:
                swapPositions();
                break;
            case R.id.tvHomeAddr:
                // The home and company shortcuts need a login. The dialog's action opens the login
                // flow, and a later successful LoginEvent reloads the collections.
                if (!AppUserInfoUitl.getInstance().isLogin()) {
                    MessageDialog dialog = new MessageDialog(this,
                        getString(R.string.notice),
                        getString(R.string.un_login_notice), true, () -> loginForHome());
                    dialog.show();
                } else if (homeCollect == null) {
                    showToast(String.format(getString(R.string.no_address),getString(R.string.home)));
                } else {
                    pickTarget = 0;
                    searchRouteToCollect(homeCollect);
                }
                break;
            case R.id.tvCompanyAddr:
                if (!AppUserInfoUitl.getInstance().isLogin()) {
                    MessageDialog dialog = new MessageDialog(this,
                        getString(R.string.notice),
                        getString(R.string.un_login_notice), true, () -> loginForCompany());
                    dialog.show();
                } else if (companyCollect == null) {
                    showToast(String.format(getString(R.string.no_address),getString(R.string.company)));
                } else {
                    pickTarget = 0;
                    searchRouteToCollect(companyCollect);
                }
                break;

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_go_out;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.trip));
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {

        // Has to run before any search, because searchRoute and searchRouteToCollect both write
        // into routeRequest without a null check.
        routeRequest = (RoutePlaningReq) MetroNavigator.getParcelableExtra3(this);
        if(routeRequest != null) {
            mTvStartPos.setText(routeRequest.originName);
            mTvStartPos.setTag(routeRequest.origin);
            mTvEndPos.setText(routeRequest.destinationName);
            mTvEndPos.setTag(routeRequest.destination);
        } else {
            routeRequest = new RoutePlaningReq("", "", "", "");
        }

        if (AppUserInfoUitl.getInstance().isLogin())
        {
            loadCollections();
        }

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent event) {
        if (event.success) {
            loadCollections();
        }
    }

    /**
     * Errors are ignored, so when loading fails the cached home and company entries keep their
     * previous values.
     */
    public void loadCollections() {
        DataService dataApi = new DataService(this);
        dataApi.getCollectionList(new DataCallback<getCollectionListRes>() {
            @Override
            public void next(getCollectionListRes collectionRes) {
                cacheCollections(collectionRes.stationCollectList);
            }

            @Override
            protected void onError(String id, String err) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(AppEvents.PointSelectEvent event) {
        // Only picks of type "0002", the type passed to openSearchStation here, are applied, and
        // only to the field chosen by pickTarget.
        if (TextUtils.equals("0002", event.type)) {
            //获取点站信息
            if (pickTarget == 3) {
                mTvStartPos.setText(event.point.pointName);
                mTvStartPos.setTag(event.point.pointPosition);
            } else if (pickTarget == 4) {
                mTvEndPos.setText(event.point.pointName);
                mTvEndPos.setTag(event.point.pointPosition);
            }

        }
    }
}
