/*
 * Fragment for the "mine" tab that shows the signed-in user's profile and switches account-related
 * rows on or off. It works as the MineView of MinePresenter: refreshUserInfo starts the
 * presenter's requests, and the presenter's results come back through showUserInfo,
 * setUnreadSuggestion, setInvoiceSwitch, setMenuVisible, showUrl, onLogoutSuccess and onError,
 * each of which toggles views. EventBus login and avatar-change events arrive on the main thread
 * and redraw the same views. Row clicks all go through onClick, which checks network and login
 * state before opening a page through MetroNavigator.
 */
package com.app.shanghai.metro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.AppEvents.ImageChangeEvent;
import com.app.shanghai.metro.AppEvents.LoginEvent;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.ViewInjector;
import app.util.ImageLoader2;

public class MineFragmentNew extends BaseFragment implements MineView
{
    /**
     * Has no assignment in this class; it is filled by the inject call in injectDependencies, so
     * injection must happen before createPresenter uses it.
     */
    MinePresenter minePresenter;

    @BindView(R.id.imgUserHead) ImageView mImgUserHead;
    @BindView(R.id.tvNickName) TextView mTvNickName;
    @BindView(R.id.layUserInfo) LinearLayout layUserInfo;
    @BindView(R.id.tvMyWallet) TextView mTvMyWallet;
    @BindView(R.id.tv_ticket_count) TextView tv_ticket_count;
    @BindView(R.id.layMiles) FrameLayout layMiles;
    @BindView(R.id.tvAddress) TextView tvAddress;
    @BindView(R.id.tvOrder) TextView tvOrder;
    @BindView(R.id.tvMenber) TextView tvMenber;
    @BindView(R.id.tvAboutInfo) TextView tvAboutInfo;
    @BindView(R.id.tvExenFunction) TextView tvExenFunction;
    @BindView(R.id.tvFeedBack) TextView tvFeedBack;
    @BindView(R.id.tvTripRemind) TextView tvTripRemind;
    @BindView(R.id.layMyRights) TextView layMyRights;
    @BindView(R.id.tvLostAndFound) TextView tvLostAndFound;
    @BindView(R.id.tvCollection) TextView tvCollection;
    @BindView(R.id.tvRedPoint) TextView tvRedPoint;
    @BindView(R.id.tvVolunteer) TextView tvVolunteer;

    @BindView(R.id.rl_my_rights) RelativeLayout rl_my_rights;
    @BindView(R.id.viewMyRights) View viewMyRights;
    @BindView(R.id.viewMyRightsBottom) View viewMyRightsBottom;
    @BindView(R.id.rl_payControl) RelativeLayout rl_payControl;
    @BindView(R.id.view_payControl) View view_payControl;
    @BindView(R.id.rl_fapiao) RelativeLayout rl_fapiao;
    @BindView(R.id.view_fapiao) View view_fapiao;
    @BindView(R.id.lineFeedBack) View lineFeedBack;//分割线
    @BindView(R.id.tvTicketsRecord) TextView tvTicketsRecord;

    /**
     * Bound like the other views, and also handled in onClick, where it opens a fixed web page
     * behind a login check.
     */
    @BindView(R.id.icKnowLedge)
    ImageView icKnowLedge;

    /**
     * Attaches this fragment as the presenter's view before handing the presenter to the base
     * class, so presenter callbacks reach the methods below.
     */
    @Override
    public BasePresenter createPresenter() {
        minePresenter.attachView(this);
        return minePresenter;
    }

    @Override
    public void initView(View root) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void injectDependencies() {//依赖注入
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initListeners() {

    }

    /**
     * Receives the outcome of the extended-function check that the tvExenFunction click starts;
     * true opens the building page, false shows a notice dialog with no click listener.
     */
    @Override
    public void setMenuVisible(boolean result) {
        if(result){
            MetroNavigator.openIntelligentBuilding(activity);
        }else{
            //展示弹窗 给出提示
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.extendFunctionTips), false, null);
            dialog.show();


        }
    }

    /**
     * Takes the cached user info before calling the presenter's logout, so the cached object read
     * here is the one drawn below.
     */
    @Override
    public void refreshUserInfo(boolean isLogin) {
        GetUserInfoRes userInfo = AppUserInfoUitl.getInstance().getUserInfo();
        minePresenter.logout();
        super.refreshUserInfo(isLogin);

        // When logged out or offline, only cached data is drawn (or the logged-out layout if there
        // is none); no request is sent.
        if (!AppUserInfoUitl.getInstance().isLogin() || !activity.mNetStatus) {
            if (userInfo!=null){
                showUserInfo(userInfo);
            }else {
                showLoggedOutState();
            }
        } else {//刷新数据
            if (userInfo!=null){
                showUserInfo(userInfo);
            }
            minePresenter.loadUserInfo();
            minePresenter.checkUnreadSuggestions();
        }

        // Runs in every case, because setInvoiceSwitch itself hides the invoice row when the user
        // is not logged in.
        minePresenter.checkInvoiceSwitch();


        // Starts empty so that, with no stored ticket type, neither city code matches and the
        // wallet label is used.
        String cityCode = "";

        QrMarchant ticketType = SharePreferenceUtils.getObject("TicketType", QrMarchant.class);

        if(ticketType != null){
            cityCode = ticketType.merchantId;
        }


        //天津 武汉显示我的行程
        if(StringUtils.equals(cityCode,CityCode.CityCodeTj.getCityCode()) || StringUtils.equals(cityCode,CityCode.CityCodeWh.getCityCode())){
            mTvMyWallet.setText("我的行程");
        }else{
            mTvMyWallet.setText(getString(R.string.wallet_title));
        }



    }

    /**
     * Reports the start and end of the "mine" page to the analytics agent, after the base class
     * has done its own tracking.
     */
    @Override
    public void onPageTrack(boolean isPageEnd) {
        super.onPageTrack(isPageEnd);
        if (isPageEnd) {
            MobclickAgent.onPageEnd("mine");
        } else {
            MobclickAgent.onPageStart("mine");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the coupon badge only while the rights row is visible, and caps the text at "99".
     * Example: 150 coupons shows "99", 5 shows "5", and 0 hides the badge. With a nonzero count
     * and a hidden rights row, the badge visibility is left unchanged.
     */
    private void updateTicketCount() {
        if (AppUserInfoUitl.getInstance().getUserCoupon() == 0) {
            tv_ticket_count.setVisibility(View.GONE);
        } else {
            if (rl_my_rights.getVisibility() == View.VISIBLE) {
                tv_ticket_count.setVisibility(View.VISIBLE);
                tv_ticket_count.setText(AppUserInfoUitl.getInstance().getUserCoupon() > 99 ? "99" : "" + AppUserInfoUitl.getInstance().getUserCoupon());
            }
        }

    }

    /**
     * 我的权益：登录且开关为 on 时显示，未登录时隐藏
     */
    @Override
    public void onLogoutSuccess() {
        // Logged in with the switch off leaves the three rights views as they are; only the
        // logged-out branch hides them.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            if (StringUtils.equals(AppConstants.getMyRightsSwitch(), "on")) {
                layMyRights.setVisibility(View.VISIBLE);
                rl_my_rights.setVisibility(View.VISIBLE);
                viewMyRights.setVisibility(View.VISIBLE);
                updateTicketCount();
            }
        } else {
            layMyRights.setVisibility(View.GONE);
            rl_my_rights.setVisibility(View.GONE);
            viewMyRights.setVisibility(View.GONE);
        }
    }



    /**
     * Status "1" reloads user info so the new avatar arrives through showUserInfo; any other
     * status resets the head image to the default drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeImage(ImageChangeEvent event) {
        if (event.status.equals("1")) {
            minePresenter.loadUserInfo();
        } else {
            mImgUserHead.setImageResource(R.drawable.ic_normal_head);
        }
    }

    @OnClick
    public void onClick(View v) {
        // Click target is chosen by view id; any id without a case does nothing.
        switch (v.getId()) {
            case R.id.icKnowLedge:
                MetroNavigator.openH5WithLoginCheck(activity,"","http://portal.example/p/q/k1r8h3my?test=true&debug=true");
                break;
            case R.id.layUserInfo:
                // Checks the network before login, so an offline tap shows a toast and opens
                // neither the profile nor the login page.
                if (!checkNetwork()) {
                    return;
                }
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openUserInfo(activity);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ivSet:
                MetroNavigator.openSetting(activity);
                break;

            case R.id.layMyRights://我的权益
                MetroNavigator.openMyRightsTotal(activity);
                break;

            case R.id.tvAddress:
                if (!checkNetwork()) {
                    return;
                }
                if (AppUserInfoUitl.getInstance().isLogin()) {
                } else {
                    MetroNavigator.openLoginOrPhonePermission(activity);
                }
                break;

            case R.id.tvCollection://我的收藏
                if (!checkNetwork()) {
                    return;
                }

                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openCollection(activity);
                } else {
                    MetroNavigator.openLoginOrPhonePermission(activity);
                }
                break;

            // Logged-in users get the analytics event and two click-statistics calls around
            // opening the achievement page; others go to login.
            case R.id.tvMenber://我的成就

                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MobUtil.myAchive(activity,"我的成就");
                    JiCeUtil.getInstance().clickStatistics(activity, JiCeUtil.JiCePositionCode.Achievenment.getPositionCode(), JiCeUtil.JiCePositionCode.Mine.getPositionCode());
                    MetroNavigator.openMyAchievement(activity);
                    JiCeUtil.getInstance().clickStatistics(activity, JiCeUtil.JiCePositionCode.Achievenment.getPositionCode(), JiCeUtil.JiCePositionCode.Mine.getPositionCode());
                } else {
                    MetroNavigator.openLoginOrPhonePermission(activity);
                }
                break;

            case R.id.tvAboutInfo://关于
                MetroNavigator.openAboutInfo(activity);
                break;

            case R.id.tvToComment://问题反馈
                MetroNavigator.openSuggestionType(activity, "");
                break;
            case R.id.tvExenFunction://智慧楼宇

                // Does not navigate directly; the presenter's answer arrives in setMenuVisible.
                minePresenter.loadMenu();
                break;

            case R.id.tvFeedBack://意见反馈
                if (!checkNetwork()) {
                    return;
                }
                // The feedback URL is fetched by the presenter and opened in showUrl.
                minePresenter.loadUrl();
                break;

            case R.id.tvTripRemind://出行提醒
                if (!checkNetwork()) {
                    return;
                }
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openTripRemind(activity);
                } else {
                    MetroNavigator.openLoginOrPhonePermission(activity);
                }
                break;
            case R.id.tvMyWallet:

                // Uses the same stored ticket type as refreshUserInfo, so the row's label and its
                // target always agree.
                QrMarchant ticketType = SharePreferenceUtils.getObject("TicketType", QrMarchant.class);
                String cityCode12 = "";

                if(ticketType!=null){
                    cityCode12 = ticketType.merchantId;
                }else{
                    cityCode12 = "";
                }

                //天津 武汉
                if(StringUtils.equals(cityCode12,CityCode.CityCodeTj.getCityCode()) || StringUtils.equals(cityCode12,CityCode.CityCodeWh.getCityCode())){
                    MetroNavigator.openMyWalletDetail(activity);
                    return;
                }

                if (!checkNetwork()) {
                    return;
                }

                // Other cities need the network; the old wallet is used when flagged, otherwise
                // the current QR type picks which city's wallet flow opens.
                if( AppUserInfoUitl.getInstance().isOldWallet()){
                    MetroNavigator.openMyWallet(activity); // 打开老版钱包
                }else{
                    String cityCode = AppUserInfoUitl.getInstance().getCurrentQrType();
                    MetroNavigator.openMyWalletOtherCity(activity,cityCode); // 其他城市的钱包流程
                }

                break;
            case R.id.rl_payControl:
                if (AppUserInfoUitl.getInstance().isLogin()){
                    MetroNavigator.openSettingPay(activity);
                } else {
                    MetroNavigator.openLoginOrPhonePermission(activity);
                }
                break;

            case R.id.rl_fapiao:
                MetroNavigator.openElectronicInvoice(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the network-error toast and returns false when no network is available, so callers can
     * simply return.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.network_error));
            return false;
        }
        return true;
    }

    /**
     * Opens the presenter-supplied URL in the web container, which handles the login check.
     */
    @Override
    public void showUrl(String url) {
        MetroNavigator.openH5WithLoginCheck(activity, "", url);
    }

    public void gotoLogin() {
        MetroNavigator.openLoginOrPhonePermission(activity);
    }

    /**
     * Hides every account-only row: wallet, rights, invoice, payment settings, the unread dot, the
     * extended-function row (through its parent LinearLayout) and feedback with its divider.
     * showUserInfo shows most of these again, while rights and invoice depend on onLogoutSuccess
     * and setInvoiceSwitch.
     */
    public void showLoggedOutState() {
        mTvNickName.setText(getString(R.string.login_or_register));
        mTvMyWallet.setVisibility(View.GONE);
        mImgUserHead.setImageResource(R.drawable.ic_normal_head);
        viewMyRights.setVisibility(View.GONE);
        layMyRights.setVisibility(View.GONE);//我的权益
        rl_my_rights.setVisibility(View.GONE);//我的权益
        viewMyRightsBottom.setVisibility(View.GONE);
        rl_fapiao.setVisibility(View.GONE);
        view_fapiao.setVisibility(View.GONE);

        rl_payControl.setVisibility(View.GONE);
        view_payControl.setVisibility(View.GONE);


        tvRedPoint.setVisibility(View.GONE);
        ((LinearLayout) tvExenFunction.getParent()).setVisibility(View.GONE);
        tvFeedBack.setVisibility(View.GONE);
        lineFeedBack.setVisibility(View.GONE);
    }

    /**
     * 意见反馈 未读信息标记
     *
     * @param isShow 是否显示标记
     */
    @Override
    public void setUnreadSuggestion(boolean isShow) {
        if (isShow) {
            tvRedPoint.setVisibility(View.VISIBLE);
        } else {
            tvRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The invoice row needs all three conditions: logged in, metro payment opened and the server
     * switch on. If any one fails, the row and its divider are hidden.
     */
    @Override
    public void setInvoiceSwitch(boolean isOpen) {
        if (AppUserInfoUitl.getInstance().isLogin() && AppUserInfoUitl.getInstance().isOpenMetropay() && isOpen) {//需要登录状态
            rl_fapiao.setVisibility(View.VISIBLE);
            view_fapiao.setVisibility(View.VISIBLE);
        } else {
            rl_fapiao.setVisibility(View.GONE);
            view_fapiao.setVisibility(View.GONE);
        }
    }

    /**
     * Only a failed login is handled here; a successful login is drawn when user info next
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        if (!event.success) {
            showLoggedOutState();
        }
    }

    @Override
    public void showUserInfo(GetUserInfoRes userInfoRes) {
        // A response without the isOpenMetropay field is swapped for the cached user info; if
        // there is no cache, nothing on screen changes.
        if (userInfoRes.isOpenMetropay == null) {
            userInfoRes = AppUserInfoUitl.getInstance().getUserInfo();//从缓存获取userinfo
            if (userInfoRes == null) {
                return;
            }
        }
        // A nickname that is empty or ends in "null" (for example "null" or "abcnull") shows the
        // placeholder text.
        if (!TextUtils.isEmpty(userInfoRes.nickname) && !userInfoRes.nickname.endsWith("null")) {
            mTvNickName.setText(userInfoRes.nickname);
        } else {
            mTvNickName.setText(getString(R.string.nick_name_empty));
        }
        // Only the exact string "1" turns on the wallet and payment-settings rows. The bottom
        // rights divider is shown here but is not hidden in the else branch.
        if (TextUtils.equals("1", userInfoRes.isOpenMetropay)) {
            mTvMyWallet.setVisibility(View.VISIBLE);
            viewMyRightsBottom.setVisibility(View.VISIBLE);
            rl_payControl.setVisibility(View.VISIBLE);
            view_payControl.setVisibility(View.VISIBLE);
        } else {
            mTvMyWallet.setVisibility(View.GONE);
            rl_payControl.setVisibility(View.GONE);
            view_payControl.setVisibility(View.GONE);
        }

        // Appends an image-processing query so the avatar is fetched scaled to fit within 100 by
        // 100 pixels.
        ImageLoader2.loadImage( activity, mImgUserHead, userInfoRes.avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100");

        // Restores the rows that showLoggedOutState hides, apart from the wallet, payment, rights
        // and invoice rows, which are set above or by their own callbacks.
        tvMenber.setVisibility(View.VISIBLE);
        ((LinearLayout)tvExenFunction.getParent()).setVisibility(View.VISIBLE);
        tvFeedBack.setVisibility(View.VISIBLE);
        lineFeedBack.setVisibility(View.VISIBLE);

    }

    /**
     * Presenter errors are shown as a toast with the message unchanged.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
