/*
 * Shows the payment-channel setup screen for the merchant passed in as a QrMarchant. When its
 * status is 0, initData() asks the presenter for an authorization page, and loadContent shows it
 * in the WebView. Tapping tvSure hides that layer and calls registerUser, whose org lookup ends in
 * onOrgLoaded. Any other status goes straight to fetchOrgInfo and then onOrgLoaded, which stores
 * orgBean and requests the channel list for the adapter. Tapping an unbound channel signs it and
 * sets pendingOpen; the next onVisibilityChanged then binds it, and the presenter reloads the
 * list.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.di.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class XuZhouPayListOpenFragment extends BaseFragment implements XuZhouPayListView {

    /**
     * Assigned by XuZhouPayListOpenFragment_MembersInjector during injectDependencies. It is
     * package-private so that injector can write to it.
     */
    XuZhouPayListPresenter presenter;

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
    private QrMarchant qrMarchant;
    /**
     * Set only in onOrgLoaded. Item clicks and onVisibilityChanged read its target org and user
     * IDs from here.
     */
    private OrgBean orgBean;
    /**
     * Holds the last tapped row, whether bound or not. onVisibilityChanged passes it to
     * bindPayChannel.
     */
    private PayBean payBean;
    /**
     * Set when a sign request is sent, and cleared when the fragment is next shown or resumed and
     * bindPayChannel is called for the last tapped channel.
     */
    private boolean pendingOpen;

    public static XuZhouPayListOpenFragment newInstance(QrMarchant qrMarchant) {
        XuZhouPayListOpenFragment fragment = new XuZhouPayListOpenFragment();
        Bundle args = new Bundle();
        // Uses the key "qrMarchant", which is the same key initData(Bundle) reads back.
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // BaseFragment passes the arguments here.
        qrMarchant = (QrMarchant) savedInstanceState.getSerializable("qrMarchant");
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_xz_code_title));
        // The adapter starts with an empty list, and showPayList later replaces its data.
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, PayBean dataBean) {
                //layCeritBack
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.layCeritBack).getLayoutParams();
                // Width is the screen width minus the dp2px result, and height keeps a 3.89:1
                // ratio. For example, a 1080 px screen with a dp2px result of 90 gives a width of
                // 990, and 990 / 3.89 ≈ 254.5 is cast down to a height of 254.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) - app.util.DensityUtil2.dp2px(mContext, 30);
                layoutParams.height = (int) (layoutParams.width / 3.89);
                holder.getView(R.id.layCeritBack).setLayoutParams((layoutParams));
                // Picks the card background by comparing the channel code with four CityPayType
                // codes. If a code matches none of them, setBackgroundRes is not called for that
                // row.
                if (StringUtils.equals(dataBean.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(dataBean.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(dataBean.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(dataBean.getPayChannel(), CityPayType.InterconnectionSuNing.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }

                // An isBind of 1 means the channel is already open, so the arrow is hidden with
                // INVISIBLE and the row keeps its layout space. Any other value shows the "go
                // open" text and the arrow.
                if (dataBean.getIsBind() == 1) {
                    holder.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme)).getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    holder.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme)).getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }


                // The arrow image is set on every row. Only the visibility set above decides
                // whether it shows.
                holder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);

            }
        };

        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean dataBean = (PayBean) adapter.getItem(position);
                // payBean is recorded before the bound check, so tapping an already opened row
                // also replaces it, but without setting pendingOpen.
                payBean = dataBean;
                if (dataBean.getIsBind() == 1) {
                    return;
                }
                // orgBean is non-null here, because rows only exist after onOrgLoaded has stored
                // it and triggered fetchPayList. The flag is set before the sign request so that
                // the bind follows on the next visibility change.
                pendingOpen = true;
                presenter.signPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), dataBean);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on injectDependencies having already assigned presenter.
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void showPayList(List<PayBean> list) {
        adapter.setNewData(list);
    }


    @Override
    public void loadContent(String content) {
        // Null or empty content leaves the WebView untouched.
        if (!TextUtils.isEmpty(content)) {
            // Any value starting with "http", including "https", is loaded as a URL. Anything else
            // is treated as HTML markup.
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else {
                webView.loadData(content, "text/html", "UTF-8");
            }
        }

    }

    @Override
    public void onOrgLoaded(OrgBean orgBean) {
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        // orgBean is stored before the list request so that later clicks and binds have the org
        // and user IDs.
        this.orgBean = orgBean;
        presenter.fetchPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on every visibility change, because visible is not checked. Clearing the flag first
        // means each sign request leads to at most one bind.
        if (pendingOpen) {
            pendingOpen = false;
            presenter.bindPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
        }
    }

    @OnClick({R.id.tvSure})
    void onClick(View view) {

        if (view.getId() == R.id.tvSure) {
            layWebView.setVisibility(View.GONE);
            // qrMarchant is read from the arguments by initData(Bundle); this and initData read it.
            presenter.registerUser(qrMarchant.orgID);
        }
    }

    @Override
    public void onDetach() {
        // The field may already be null if the view binding's unbind ran first, or if this cleanup
        // has already happened.
        if (webView != null) {
            // Loads a blank page and clears history first, then removes the WebView from its
            // parent before destroy is called, and finally drops the reference.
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


    /**
     * 检查绑定状态
     */
    @Override
    public void initData() {
        // Status 0 keeps the web layer visible for the authorization page. Any other value hides
        // that layer and loads org info, which leads to the channel list.
        if (qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.fetchPayPage(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            //支付方式页面
            presenter.fetchOrgInfo(qrMarchant.orgID);
        }
    }

}
