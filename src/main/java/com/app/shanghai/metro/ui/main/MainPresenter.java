/*
 * Drives the main screen. The activity calls the start-up requests, the guide setup, intent
 * handling and register/unregister. Each network request is tied to the presenter through
 * addSubscription, and answers come back through the MainView the presenter holds. Every answer
 * callback checks view for null before using it, since an answer may arrive after the view has
 * left. Connectivity changes are not sent to the view; they are posted on the default EventBus, so
 * any subscriber sees them between register and unregister.
 */
package com.app.shanghai.metro.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BannerAdRes;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.ui.rightsandinterests.CouponStatus;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * The main screen's presenter: the start-up requests (update check, pop-up banners, coupon
 * count), the first-run guide, tab selection from the intent, the network state poster and the
 * ride-city switch.
 */
public class MainPresenter extends BasePresenter<MainView> {

    private final DataService dataService;

    /**
     * Posts a NetStatusEvent (status 0 = disconnected, 1 = connected) on every connectivity change
     * while the main screen is registered.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no ConnectivityManager or no active network the status falls to 0. For example,
            // info == null posts 0.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            EventBus.getDefault().post(new AppEvents.NetStatusEvent(info != null && info.isConnected() ? 1 : 0));
        }
    };

    @Inject
    public MainPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Status 201 means there is no newer version; any other answer offers the update. Errors are
     * ignored at start-up.
     */
    public void checkAppUpdate() {
        addSubscription(dataService.checkUpgrade(new DisposableSubscriber<ClientUpgradeRes>() {
            @Override
            public void onNext(ClientUpgradeRes res) {
                // The null check comes first, so a late answer after the view is gone does
                // nothing. For example, resultStatus 200 shows the dialog and 201 does not.
                if (view != null && res.resultStatus != 201) {
                    view.showUpdateDialog(res);
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The home pop-up banners; an answer without pop-up banners shows an empty list.
     */
    public void requestPopBanners() {
        addSubscription(dataService.getBannerAds("index", "pop", "", new ResponseCallback<BannerAdRes>(view) {
            @Override
            protected void onSuccess(BannerAdRes res) {
                // Only an errCode equal to BaseResponse2.SUCCESS reaches the view; any other code
                // makes this method show nothing.
                if (view != null && BaseResponse2.SUCCESS.equals(res.errCode)) {
                    view.showPopBanners(res.popBannerList != null ? res.popBannerList : new java.util.ArrayList<>());
                }
            }
        }));
    }

    public void requestAppConfig() {
    }

    public void requestMessages() {
    }

    /**
     * Counts the user's received coupons for the Mine tab badge.
     */
    public void requestUserCoupon() {
        // The badge number is the size of userCoupon in this one answer, and a null list counts as
        // 0. For example, a list of 3 coupons shows 3.
        addSubscription(dataService.queryUserCoupons(1, 100, CouponStatus.GRANTED.getCopunCode(),
                new ResponseCallback<QueryUserCouponRsp>(view) {
                    @Override
                    protected void onSuccess(QueryUserCouponRsp rsp) {
                        if (view != null && BaseResponse2.SUCCESS.equals(rsp.errCode)) {
                            view.showCouponCount(rsp.userCoupon == null ? 0 : rsp.userCoupon.size());
                        }
                    }
                }));
    }

    /**
     * First run: guide1 is shown over the content, a tap moves to guide2, and a tap there closes
     * the guide for good.
     */
    public void onContentReady(MainActivity activity, FrameLayout content) {
        // When checkGuideTips is true, nothing is shown or wired. Otherwise both click listeners
        // are set here, although guide2 becomes visible only after the first tap.
        if (AppUserInfoUitl.getInstance().checkGuideTips()) {
            return;
        }
        activity.guide1.setVisibility(View.VISIBLE);
        activity.guide1.setOnClickListener(v -> {
            activity.guide1.setVisibility(View.GONE);
            activity.guide2.setVisibility(View.VISIBLE);
        });
        activity.guide2.setOnClickListener(v -> {
            activity.guide2.setVisibility(View.GONE);
            // The flag is saved only on this second tap. Leaving the screen while guide1 or guide2
            // is still up saves nothing.
            AppUserInfoUitl.getInstance().saveGuideTips();
        });
    }

    public void onTripTabSelected(BaseFragment tripFragment, MainActivity activity, FrameLayout content) {
    }

    public void onMineTabSelected(MainActivity activity, FrameLayout content) {
    }

    /**
     * The "tabIndex" extra (shortcuts and pushes) selects a tab.
     */
    public void handleIntent(Intent intent, MainActivity activity) {
        if (intent == null) {
            return;
        }
        // -1 is the default for an absent extra, so only an explicit index of 0 or more changes
        // the tab. For example, no extra keeps the current tab, while 2 calls setSelectTab(2).
        int tabIndex = intent.getIntExtra("tabIndex", -1);
        if (tabIndex >= 0) {
            activity.mNavigationView.setSelectTab(tabIndex);
        }
    }

    public void register(MainActivity activity) {
        // Call register and unregister in pairs on the same activity: unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        activity.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(MainActivity activity) {
        activity.unregisterReceiver(netReceiver);
    }

    /**
     * Tells the server which ride city the user chose.
     */
    public void changeCity(String merchantId) {
        // The callback overrides nothing, so the view is never told of success from here; the
        // result is handled only by ResponseCallback itself.
        addSubscription(dataService.saveUserMerchant(merchantId, new ResponseCallback<BaseResponse2>(view) {
        }));
    }
}
