/*
 * Drives the screen that opens metro riding. The presenter fetches data and calls back through the
 * PayView methods, which switch one layout between a list of travel or pay types, a
 * deposit-recharge panel and a success panel. One RecyclerView is shared by two adapters, and
 * tapping a row leads to a confirm screen, an Alipay deep link, a recharge order or an H5 page.
 * Before the user leaves the app, a stored click-open-type flag is set (2 after the Alipay credit
 * authorization, 1 for other flows, 0 when cleared). onResume reads that flag to run the matching
 * query when the user returns.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.di.ViewInjector;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results as a PayView; each show or on method only updates views or starts the
 * next presenter call, so the order of the panels follows the order in which the presenter
 * reports.
 */
public class PayTypeFragment extends BaseFragment implements PayView {
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.flPreferentialTop)
    FrameLayout flPreferentialTop;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvPreferentialTop)
    TextView tvPreferentialTop;
    @BindView(R.id.tvPreferential)
    TextView tvPreferential;
    @BindView(R.id.payTypeLayout)
    LinearLayout mPayTypeLayout;
    @BindView(R.id.pledgeLayout)
    FrameLayout mPledgeLayout;
    @BindView(R.id.successLayout)
    LinearLayout mSuccessLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvRechargeValue)
    TextView mTvRechargeValue;
    @BindView(R.id.tvRechargeTips)
    TextView mTvRechargeTips;
    @BindView(R.id.tvSubmit)
    Button mTvSubmit;
    @BindView(R.id.recyDay)
    RecyclerView recyDay;
    @BindView(R.id.tvDayTips)
    TextView tvDayTips;

    //选中的天票
    private DayTicketListModel selectedDayTicket;
    /**
     * Launch argument read in initData; "payset" and "wechat" select special branches in
     * goNextStep, and "payset" also keeps the day-ticket list from being made visible.
     */
    private String payFrom;
    private BaseQuickAdapter<TravelTypeModel, BaseViewHolder> travelTypeAdapter;
    /**
     * The same list object is handed to travelTypeAdapter in showTravelTypes, and
     * onTravelTypeClick indexes it by the tapped row position, so the two must stay in step.
     */
    private ArrayList<TravelTypeModel> travelTypes;
    private BaseQuickAdapter<MetropayType, BaseViewHolder> payTypeAdapter;
    /**
     * Plays the same role for the pay-type rows: onPayTypeClick reads it by row position.
     */
    private ArrayList<MetropayType> metropayTypes;
    private BaseQuickAdapter<DayTicketListModel, BaseViewHolder> dayTicketAdapter;
    /**
     * First entry of the last amounts list, or null before showAmounts runs or when that list was
     * empty; while it is null the submit button reloads amounts instead of creating an order.
     */
    private Amounts selectedAmounts;
    @Inject
    TicketOpenPresenter presenter;
    /**
     * Set when the user taps "to riding" before authorization is known, so a later successful
     * Alipay authorization result finishes the activity.
     */
    private boolean toRidingClicked;
    /**
     * True after an authorization succeeds or a non-Alipay open succeeds; lets "to riding" go
     * straight to the main screen.
     */
    private boolean alipayAuthorized;

    /**
     * Points at the last fragment built by newInstance and is cleared in onDestroy.
     */
    public static PayTypeFragment instance;


    @Override
    public void initView(View view) {
        // travelTypes is still unset at this point; the rows arrive later through setNewData in
        // showTravelTypes.
        travelTypeAdapter = new BaseQuickAdapter<TravelTypeModel, BaseViewHolder>(R.layout.item_pay_type_view, travelTypes) {
            @Override
            protected void convert(BaseViewHolder holder, TravelTypeModel bean) {
                ImageView ivTipLogo = holder.getView(R.id.ivTipLogo);

                // Only the "CREDIT" code gets the Alipay look; every other code, such as
                // "BALANCE", gets the wallet look.
                if (StringUtils.equals(bean.code, "CREDIT")) {
                    holder.setImageResource(R.id.ivCeritHead, R.drawable.ic_alipay_circle);
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.alipay_back);
                } else {
                    holder.setImageResource(R.id.ivCeritHead, R.drawable.ic_wallet_circle);
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.first_use_back);
                }

                if (TextUtils.isEmpty(bean.tipsLogo)) {
                    ivTipLogo.setVisibility(View.GONE);
                } else {
                    ivTipLogo.setVisibility(View.VISIBLE);
                }
                // The badge resource comes from getTipsIconRes, which yields 0 for an empty or
                // unknown tag, matching the hidden badge view above.
                holder.setImageResource(R.id.ivTipLogo, getTipsIconRes(bean.tipsLogo));

                holder.setText(R.id.tvCeritName, bean.configName)
                        .setText(R.id.tvCeritDesc, bean.tips);
            }
        };

        (dayTicketAdapter = new BaseQuickAdapter<DayTicketListModel, BaseViewHolder>(R.layout.item_pay_type_view_day) {
            @Override
            protected void convert(BaseViewHolder holder, DayTicketListModel dayTicketListModel) {
                ImageView ivBgc = holder.getView(R.id.ivBgc);
                // Loads the ticket logo from its URL and falls back to the local day-card
                // background when loading fails.
                DrawableRequestBuilder dataBuilder = Glide.with(mContext).load(dayTicketListModel.logoUrl);
                dataBuilder.error(R.drawable.ic_day_card_bg);
                dataBuilder.into(ivBgc);
                holder.setText(R.id.tvCeritName, dayTicketListModel.name)
                        .setText(R.id.tvMoney, dayTicketListModel.remark1)
                        .setImageResource(R.id.ivTipLogo, getTipsIconRes(dayTicketListModel.tipLogo));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the tapped ticket so that onOpenDone can read its code after the detail
                // screen reports back.
                DayTicketListModel dayTicket = (DayTicketListModel) adapter.getItem(position);
                selectedDayTicket = dayTicket;
                MetroNavigator.openDayTicketDetail(activity, dayTicket.code, "metropay");
            }
        });

        travelTypeAdapter.setOnItemClickListener((adapter, view1, position) -> onTravelTypeClick(adapter, view1, position));

        // The row look is chosen by code: "alipay", "union" and "wechat" each get their own icons,
        // while a row with an empty or other code is left unbound.
        payTypeAdapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_pay_type_view, metropayTypes) {
            @Override
            protected void convert(BaseViewHolder holder, MetropayType bean) {
                if (!TextUtils.isEmpty(bean.code)) {
                    if (bean.code.equals("alipay")) {
                        holder.setBackgroundRes(R.id.layCeritBack, R.drawable.alipay_back);

                        holder.setImageResource(R.id.ivCeritHead, R.drawable.ic_alipay_circle)
                                .setVisible(R.id.ivCeritHead2, false);

                        holder.setImageResource(R.id.ivTipLogo, getTipsIconRes(bean.tipsLogo));
                        holder.setText(R.id.tvCeritName, bean.configName)
                                .setText(R.id.tvCeritDesc, bean.tips);
                    } else if (bean.code.equals("union")) {
                        holder.setBackgroundRes(R.id.layCeritBack, R.drawable.union_back_red)
                                .setImageResource(R.id.ivCeritHead, R.drawable.ic_yunshanfu);

                        holder.setImageResource(R.id.ivCeritHead2, R.drawable.card_unionpay)
                                .setVisible(R.id.ivCeritHead2, true);
                        holder.setImageResource(R.id.ivTipLogo, getTipsIconRes(bean.tipsLogo));
                        holder.setText(R.id.tvCeritName, bean.configName)
                                .setText(R.id.tvCeritDesc, bean.tips);

                        holder.setVisible(R.id.ivArrow, true);
                    } else if (bean.code.equals("wechat")) {
                        // With a Chinese UI the WeChat row looks like the others; in any other
                        // language it shows only a background image, with both icons, the badge
                        // and the texts emptied.
                        if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {
                            holder.setBackgroundRes(R.id.layCeritBack, R.drawable.weichat_back);
                            holder.setImageResource(R.id.ivCeritHead, R.drawable.ic_wechat)
                                    .setVisible(R.id.ivCeritHead2, false);
                            holder.setImageResource(R.id.ivTipLogo, getTipsIconRes(bean.tipsLogo));
                            holder.setText(R.id.tvCeritName, bean.configName)
                                    .setText(R.id.tvCeritDesc, bean.tips);
                        } else {
                            holder.setBackgroundRes(R.id.layCeritBack, R.drawable.bg_weixin_sanshida)
                                    .setImageResource(R.id.ivCeritHead, 0)
                                    .setImageResource(R.id.ivCeritHead2, 0)
                                    .setVisible(R.id.ivCeritHead2, false);

                            holder.setImageResource(R.id.ivTipLogo, 0);
                            holder.setText(R.id.tvCeritName, "")
                                    .setText(R.id.tvCeritDesc, "");
                        }
                    }
                }

            }
        };
        // This RecyclerView later receives either travelTypeAdapter or payTypeAdapter, whichever
        // show method ran last.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_15dp)));

        payTypeAdapter.setOnItemClickListener((adapter, view1, position) -> onPayTypeClick(adapter, view1, position));
    }

    /**
     * Maps the pay code to the type number 1, 2 or 3 and passes the host activity's simple class
     * name as the source, which onSureSuccess compares before acting.
     */
    private void onPayTypeClick(BaseQuickAdapter adapter, View view, int position) {
        if (!TextUtils.isEmpty(metropayTypes.get(position).code)) {
            if (metropayTypes.get(position).code.equals("alipay")) {
                MetroNavigator.openOpenSure(activity, 1, activity.getClass().getSimpleName());
            } else if (metropayTypes.get(position).code.equals("union")) {
                MetroNavigator.openOpenSure(activity, 2, activity.getClass().getSimpleName());
            } else if (metropayTypes.get(position).code.equals("wechat")) {
                MetroNavigator.openOpenSure(activity, 3, activity.getClass().getSimpleName());
            }
        }
    }

    /**
     * 显示基本信息 成功状态
     */
    @Override
    public void showOpenSuccess(boolean openSuccess) {
        // Saves the certification mark, hides the list and recharge panels and shows only the
        // success panel; the cast below requires the host activity to be an OpenRidingActivity.
        AppUserInfoUitl.getInstance().saveIsCerity();
        mPayTypeLayout.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);

        if (activity != null) {
            ((OpenRidingActivity) activity).onOpenSuccess();
        }

        // A true argument re-checks the open status through the presenter; false marks
        // authorization as done and logs the union open event instead.
        if (openSuccess) {
            presenter.queryOpenStatus();
        } else {
            alipayAuthorized = true;
            BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30000.getErrorCode());
            LogUtil.e(getLogTag(), "开通银联");
        }
    }

    @Override
    public void onAlipayPaid() {
        BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30001.getErrorCode());
        LogUtil.e(getLogTag(), "开通支付宝");
        // After an Alipay payment, the credit authorization link is requested with the first-ride
        // deep link as its return target, and day tickets are loaded.
        presenter.loadCreditAuthLink("metro://metro.shanghai.app.com.firstride");
        presenter.loadDayTickets();
    }

    /**
     * 充值押金成功
     */
    @Override
    public void onRechargeSuccess(PayResult payResult) {

        BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30003.getErrorCode());
        LogUtil.e(getLogTag(), "充值余额成功");

        // The chosen amount is formatted into the pledge text, which is in turn formatted into the
        // success text; selectedAmounts is the entry that showAmounts picked.
        showToast(String.format(getString(R.string.success), String.format(getString(R.string.recharge_pledge_info), selectedAmounts.amount)));


        presenter.reportPayResult(payResult);
        showOpenSuccess(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_type;
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on presenter having been filled by injectDependencies; the view is attached
        // before the presenter is handed to the base class.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * 显示支付方式
     */
    @Override
    public void showMetropayTypes(MetropayTypeRes payTypeRes) {
        mPayTypeLayout.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.VISIBLE);
        // The field is replaced before setNewData, so onPayTypeClick indexes the same list the
        // adapter shows.
        metropayTypes = payTypeRes.metropayTypeList;
        payTypeAdapter.setNewData(metropayTypes);
        mRecyclerView.setAdapter(payTypeAdapter);
        tvPayTitle.setText(getString(R.string.slect_pay_list));
    }

    /**
     * 更新天票
     */
    @Override
    public void showDayTickets(List<DayTicketListModel> dayTicketListModels) {
        // A null or empty list changes nothing, so the day-ticket area keeps its previous state.
        if (dayTicketListModels != null && dayTicketListModels.size() > 0) {

            // For the "payset" launch the list still gets its data but keeps the layout's own
            // visibility.
            if (!StringUtils.equals(payFrom, "payset")) {
                recyDay.setVisibility(View.VISIBLE);
                tvDayTips.setVisibility(View.VISIBLE);
            }
            // The layout manager and the divider are added on every non-empty call.
            recyDay.setAdapter(dayTicketAdapter);
            recyDay.setLayoutManager(new LinearLayoutManager(activity));
            recyDay.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_15dp)));
            dayTicketAdapter.setNewData(dayTicketListModels);

        }
    }

    @Override
    public void showAmounts(AmountsListRes amountsRes) {
        mPayTypeLayout.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.VISIBLE);
        if (amountsRes.amountsList != null && amountsRes.amountsList.size() > 0) {
            // Only the first amount is used; for a list of three configs, the first one's payable
            // amount and label are shown and the other two are ignored.
            selectedAmounts = amountsRes.amountsList.get(0);
            mTvRechargeValue.setText(selectedAmounts.amountPayable);
            mTvRechargeTips.setText(selectedAmounts.depositLabel);
            mTvSubmit.setEnabled(true);

            // The discount label goes into the top banner for "top" and into the inline text for
            // "middle"; for any other or null position both labels are hidden.
            if ("top".equals(selectedAmounts.depositDiscountLabelPosition)) {
                tvPreferentialTop.setVisibility(View.VISIBLE);
                tvPreferentialTop.setText(selectedAmounts.depositDiscountLabel);
                flPreferentialTop.setVisibility(View.VISIBLE);
            } else if ("middle".equals(selectedAmounts.depositDiscountLabelPosition)) {
                tvPreferential.setVisibility(View.VISIBLE);
                tvPreferential.setText(selectedAmounts.depositDiscountLabel);
            } else {
                tvPreferentialTop.setVisibility(View.GONE);
                tvPreferential.setVisibility(View.GONE);
            }
        } else {
            //不可支付
            mTvSubmit.setEnabled(false);
        }
    }

    @Override
    public void onRechargeError(String code, String message) {
        // Submit stays disabled until a later showAmounts call with a non-empty list enables it
        // again.
        showToast(message);
        mTvSubmit.setEnabled(false);
    }

    /**
     * 展示出行类型
     *
     * @param res 出行类型数据
     */
    @Override
    public void showTravelTypes(TravelTypeRes res) {
        mPayTypeLayout.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.VISIBLE);
        // Replaced before setNewData, so onTravelTypeClick reads the list that is displayed.
        travelTypes = res.travelTypeList;
        travelTypeAdapter.setNewData(travelTypes);
        mRecyclerView.setAdapter(travelTypeAdapter);
        tvPayTitle.setText(getString(R.string.slect_kou_list));
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void openCreditAuthLink(String message) {

    }

    @Override
    public void initData(Bundle data) {

        if (data != null) {
            // Reads the same "argument" key that newInstance writes; with no arguments payFrom
            // stays null, and goNextStep takes its default branch.
            payFrom = data.getString("argument");

        }
    }

    @Override
    public void onDestroy() {
        // Drops the static reference and resets the click-open-type flag to 0, so a later onResume
        // starts no query.
        instance = null;
        AppUserInfoUitl.getInstance().saveClickOpenType(0);
        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flag 1 follows a union, WeChat or H5 flow and refetches the user info; flag 2 follows
        // the Alipay credit deep link and re-queries the agreement; 0 does nothing.
        if (AppUserInfoUitl.getInstance().getClickOpenType() == 1) {
            presenter.fetchUserInfo(payFrom);
        } else if (AppUserInfoUitl.getInstance().getClickOpenType() == 2) {
            presenter.queryAgreement();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent event) {
        String payAuth = event.source;
        // Events whose source is another activity's name are ignored, because onPayTypeClick
        // opened the confirm screen with this activity's simple name.
        if (activity.getClass().getSimpleName().equals(payAuth)) {
            int type = event.type;
            // Type 1 confirms the Alipay open directly and clears the flag; types 2 and 3 load an
            // access URL and set the flag to 1, so onResume refetches user info after the page
            // returns.
            if (type == 1) {
                //支付宝
                presenter.confirmOpen();
                AppUserInfoUitl.getInstance().saveClickOpenType(0);
                AppUserInfoUitl.getInstance().setMetropayType("metropay");
            } else if (type == 2) {
                //银联
                presenter.loadUnionAccessUrl("unionmetropay");
                AppUserInfoUitl.getInstance().setMetropayType("unionmetropay");
                AppUserInfoUitl.getInstance().saveClickOpenType(1);
            } else if (type == 3) {
                //微信
                presenter.loadUnionAccessUrl("wechatmetropay");
                AppUserInfoUitl.getInstance().setMetropayType("wechatmetropay");
                AppUserInfoUitl.getInstance().saveClickOpenType(1);
            }
        }

    }

    @OnClick({R.id.tvSubmit, R.id.tvToRiding, R.id.tvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // When no amount has been picked yet, the tap reloads amounts instead of creating
                // an order.
                if (selectedAmounts != null) {
                    presenter.createRechargeOrder(selectedAmounts.configId);
                } else {
                    presenter.loadAmounts();
                }
                break;
            case R.id.tvToRiding:
                // Remembered so that a successful Alipay authorization result finishes the
                // activity.
                toRidingClicked = true;
                //去乘车
                if (alipayAuthorized) {
                    MetroNavigator.openMainActivityClearTop(activity);
                } else {
                    presenter.queryOpenStatus();
                }
                break;
            case R.id.tvSkip:
                // Skipping the recharge shows the success panel exactly as a finished recharge
                // does.
                showOpenSuccess(true);
                break;

        }
    }

    @Override
    public void startAlipayPay(String data) {

        // The SDK task is built from the host activity and handed to the presenter with the order
        // string; an empty string creates the task but starts no payment.
        PayTask alipay = new PayTask(activity);
        if (!TextUtils.isEmpty(data))
            presenter.payOrder(alipay, data);
    }


    @Override
    public void startPayment(String link) {
        if (!TextUtils.isEmpty(link)) {
            MetroNavigator.openH5WithLoginCheck(activity, "", link);
            // Flag 1 makes onResume refetch user info once the user comes back from the page; an
            // empty link changes nothing.
            AppUserInfoUitl.getInstance().saveClickOpenType(1);
        }
    }

    @Override
    public void onAlipayAuthResult(boolean openSuccess) {
        // Only a success stores the Alipay open flag and refetches user info; a failure still
        // overwrites alipayAuthorized with false.
        if (openSuccess) {
            AppUserInfoUitl.getInstance().saveIsOpenAlipay();
            presenter.fetchUserInfo(null);
        }
        alipayAuthorized = openSuccess;
        // Finishes only when the user had already pressed "to riding".
        if (openSuccess && toRidingClicked) {
            activity.finish();
        }
    }


    @Override
    public void goNextStep() {
        // A payFrom of "payset" confirms the open, "wechat" loads the WeChat day-ticket access
        // URL, and null or any other value loads travel types with the first-ride deep link.
        if (!TextUtils.isEmpty(payFrom) && TextUtils.equals(payFrom, "payset")) {
            presenter.confirmOpen();
        }else  if (!TextUtils.isEmpty(payFrom) && TextUtils.equals(payFrom, "wechat")) {
            presenter.loadUnionAccessUrl("wechatmetropayDay");
        } else {
            presenter.loadTravelTypes("metro://metro.shanghai.app.com.firstride");
        }
    }


    /**
     * Stores payFrom under "argument" for initData and records the new fragment in the static
     * instance.
     */
    public static PayTypeFragment newInstance(String payFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("argument", payFrom);
        PayTypeFragment fragment = new PayTypeFragment();
        fragment.setArguments(bundle);
        instance = fragment;
        return fragment;
    }

    /**
     * Maps a server badge tag to a drawable: each of the six known tags has one, and null, empty
     * or unknown tags give 0, which the adapters pass to setImageResource.
     */
    public int getTipsIconRes(String tipsLogo) {
        if (TextUtils.isEmpty(tipsLogo)) {
            return 0;
        }
        switch (tipsLogo) {
            case "hui":
                return R.drawable.hui;
            case "zhe":
                return R.drawable.zhe;
            case "song":
                return R.drawable.song;
            case "jian":
                return R.drawable.jian;
            case "mian":
                return R.drawable.mian;
            case "man":
                return R.drawable.man;
        }
        return 0;
    }

    /**
     * Opens the Alipay app by deep link with the authorization link appended as sign_params; when
     * the app is not installed, a dialog offers to open the Alipay mobile site instead.
     */
    private void launchAlipayPay(String link) {
        boolean isInstalled = isAlipayInstalled();
        if (isInstalled) {//安装了支付宝
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + link));
            startActivity(intent);
        } else {
            new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, () -> openAlipayWebsite()).show();
        }
    }

    private boolean isAlipayInstalled() {
        boolean installed = false;
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        //queryIntentActivities方法可以获取能响应该intent的应用信息 如果该链表为null，或size为0，则未安装该应用
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // The app counts as installed when at least one activity answers a VIEW intent with the
        // alipays scheme; a null or empty result counts as not installed.
        if (null != resolveInfos && resolveInfos.size() > 0) {
            installed = true;
        }
        return installed;
    }

    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }


    private void onTravelTypeClick(BaseQuickAdapter adapter, View view, int position) {
        // "CREDIT" launches Alipay and sets flag 2 so that onResume queries the agreement on
        // return; "BALANCE" loads recharge amounts; other codes do nothing.
        TravelTypeModel bean = travelTypes.get(position);
        if (TextUtils.equals("CREDIT", bean.code)) {
            launchAlipayPay(bean.creditAuthLink);
            //标记点击了支付宝免押授权
            AppUserInfoUitl.getInstance().saveClickOpenType(2);
        } else if (TextUtils.equals("BALANCE", bean.code)) {
            presenter.loadAmounts();
        }
    }

    /**
     * Sets flag 1 so the next onResume refetches user info.
     */
    public void markOpenTypeClicked() {
        //标记点击了非支付宝授权
        AppUserInfoUitl.getInstance().saveClickOpenType(1);
    }

    /**
     * Shows the success panel, then picks the QR code index from the ticket tapped in the
     * day-ticket list: code "01" stores 98, "03" stores 99, and other codes keep the stored index.
     * It reads selectedDayTicket, so a ticket must have been tapped first.
     */
    public void onOpenDone(boolean openSuccess) {
        showOpenSuccess(openSuccess);
        if (StringUtils.equals(selectedDayTicket.code, "01")) {
            AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(98);
        } else if (StringUtils.equals(selectedDayTicket.code, "03")) {
            AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(99);
        }
        // 更新是否开通了天票
        AppUserInfoUitl.getInstance().saveDayOpenStatus();
    }

    @Override
    public void injectDependencies() {
        // Fills the @Inject presenter field from the ViewInjector component; createPresenter needs
        // this done first.
        ViewInjector viewInjector = getComponent(ViewInjector.class);
        viewInjector.inject(this);
    }

    public void refreshStatus() {
        // Runs the same agreement query that onResume runs for flag 2.
        presenter.queryAgreement();
    }

    @Override
    public void onPreferentialPaySuccess() {
        showOpenSuccess(true);
        BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30002.getErrorCode());
        LogUtil.e(getLogTag(), "开通先享后付");
    }

}
