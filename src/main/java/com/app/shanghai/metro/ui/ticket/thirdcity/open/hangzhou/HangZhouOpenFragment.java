/*
 * Shows the Hangzhou pay-channel opening flow for one merchant: either an authorization page in a
 * web view or a list of pay channels the user can open. The fragment only renders and forwards
 * taps; HangZhouOpenPresenter makes the network calls and answers through the HangZhouOpenView
 * methods. With merchant status 0 the web page comes first, and the confirm button leads through
 * the registration and account checks to showOrg; any other status reaches showOrg by loading the
 * org directly. showOrg keeps the org and loads the channel list. Tapping an unopened channel
 * starts opening it, and after that, visibility changes poll for success.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HangZhouOpenFragment extends BaseFragment implements HangZhouOpenView {
    /**
     * Filled by the members injector; createPresenter needs it already set, because it attaches
     * this fragment to it and returns it.
     */
    HangZhouOpenPresenter presenter;

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layWebView)
    View layWebView;

    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;
    /**
     * Set when a channel tap starts opening it and cleared nowhere in this class, so from then on
     * every visibility change restarts generateQrCode polling.
     */
    private boolean waitingForBind;
    private QrMarchant qrMarchant;
    /**
     * Filled by showOrg; its target org and user ids are what openPayChannel receives when a
     * channel row is tapped.
     */
    private OrgBean orgBean;

    /**
     * The merchant is put in the arguments bundle, so it survives the system recreating the
     * fragment; initData(Bundle) reads it back before initData() uses it.
     */
    public static HangZhouOpenFragment newInstance(QrMarchant qrMarchant) {
        HangZhouOpenFragment fragment = new HangZhouOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // BaseFragment passes the arguments here.
        qrMarchant = (QrMarchant) savedInstanceState.getSerializable("qrMarchant");
    }

    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_hz_code_title));

        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<PayBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is screen width minus 30dp and height keeps a 3.89:1 ratio, e.g. a
                // 1080px screen at density 3 gives 1080 - 90 = 990px wide and (int)(990 / 3.89) =
                // 254px high.
                int viewWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                layoutParams.width = viewWidth;
                layoutParams.height = (int) (viewWidth / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // The background is picked by pay channel code; a channel matching none of the
                // four codes leaves the row background untouched.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Only isBind == 1 counts as opened: the row shows the opened label and hides the
                // arrow, while any other value shows the open prompt with the arrow visible.
                if (item.getIsBind() == 1) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean item = (PayBean) adapter.getItem(position);
                // Rows already opened do nothing on tap, so no second open request is sent for
                // them.
                if (item.getIsBind() == 1) {
                    return;
                }
                // The flag is raised before the request so that a later visibility change polls
                // for the result even if the channel flow takes the user away from this screen.
                waitingForBind = true;
                // orgBean is set here because the list is only filled after showOrg has stored it
                // and called loadPayList.
                presenter.openPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), item);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so presenter callbacks reach this
        // fragment from the first request.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Status 0 loads the authorization page into the web view, and the confirm button
        // continues the flow; any other status hides the web layer and goes straight to the org
        // and its channel list.
        if (qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.loadQrCode(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // This runs on changes in either direction, not only when the fragment becomes visible.
        if (waitingForBind) {
            presenter.generateQrCode(qrMarchant.orgID);
        }
    }

    @Override
    public void showWebContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Anything starting with "http" (https included) is loaded as a URL; other non-empty
            // text is rendered as HTML markup, and null or empty content is ignored.
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else {
                webView.loadData(content, "text/html", "UTF-8");
            }
        }
    }

    @Override
    public void showPayList(List<PayBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showOrg(OrgBean orgBean) {
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        // Kept for channel taps, then used to request this org's channel list.
        this.orgBean = orgBean;
        presenter.loadPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }


    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        // On success the list is swapped for the success layout; nothing in this class shows the
        // list again.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        // The WebView is emptied, detached from its parent before destroy, and nulled so that a
        // second detach, or one after the view binding has cleared the field, skips this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @OnClick({R.id.tvSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Confirming hides the authorization page and starts the registration lookup,
                // which on success chains into the account verification polling.
                layWebView.setVisibility(View.GONE);
                presenter.fetchUserRegistration(qrMarchant.orgID);
                break;
        }
    }
}
