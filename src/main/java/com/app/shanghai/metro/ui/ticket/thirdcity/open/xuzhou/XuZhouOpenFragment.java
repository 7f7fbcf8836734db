/*
 * Screen for opening a payment channel for Xuzhou. initData picks the starting point from the
 * merchant status: either a web page that the user confirms with tvSure, or an org lookup right
 * away. Confirming registers the user, the presenter polls for the org, and onOrgSelected stores
 * it and loads the channel list. Tapping an unbound channel sets waitingForPay and asks the
 * presenter to bind it. Polling of the open result starts either from that bind response or from
 * the next visibility change. Once the selected channel reports bound, showOpenSuccess swaps the
 * list for the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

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

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil2;
import app.di.ViewInjector;

public class XuZhouOpenFragment extends BaseFragment implements XuZhouOpenView {
    /**
     * Filled by the members injector in injectDependencies, and createPresenter needs it already
     * set.
     */
    XuZhouOpenPresenter presenter;

    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;
    /**
     * Read from the arguments in initData(Bundle). Its orgID and status decide which start path
     * initData() takes.
     */
    private QrMarchant qrMarchant;
    /**
     * Stored by onOrgSelected. It supplies the target org and user IDs for binding and polling.
     */
    private OrgBean orgBean;
    /**
     * Set when an unbound channel is tapped. While true, every visibility change restarts polling
     * for selectedPayBean.
     */
    private boolean waitingForPay;

    /**
     * The last tapped channel, bound or not. Polling checks the bind result for this one.
     */
    private PayBean selectedPayBean;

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

    /**
     * The merchant is put in the arguments bundle, so it survives the system recreating the
     * fragment; initData(Bundle) reads it back before initData() uses it.
     */
    public static XuZhouOpenFragment newInstance(QrMarchant qrMarchant) {
        XuZhouOpenFragment fragment = new XuZhouOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaches this fragment as the view before handing the presenter back, so the presenter's
     * view calls have a target. The injected presenter must already be set.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_xz_code_title));
        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, PayBean item) {
                // The card fills the screen width minus 30 dp, with a 3.89:1 aspect ratio. For a
                // 1080 px screen where 30 dp is 90 px, the width is 990 and the height is 990 /
                // 3.89 = 254.5, which is truncated to 254.
                RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.layCeritBack).getLayoutParams();
                rl.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                rl.height = (int) (rl.width / 3.89);
                baseViewHolder.getView(R.id.layCeritBack).setLayoutParams(rl);

                // The background is chosen by matching the pay channel code. A channel that
                // matches none of the four keeps its current background.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionSuNing.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }

                // Bound channels show the "opened" text with the arrow hidden, and unbound ones
                // show "go open" with the arrow visible. Only isBind == 1 counts as bound.
                if (item.getIsBind() == 1) {
                    baseViewHolder.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    baseViewHolder.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                // Both states use the same arrow image. Only its visibility differs.
                baseViewHolder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
            }
        };
        recyOpenList.setAdapter(payAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean) adapter.getItem(position);
                selectedPayBean = payBean;
                // Tapping a bound channel only records the selection, and nothing is sent.
                if (payBean.getIsBind() == 1) {
                    return;
                }
                // The flag is set before the request. This way a later visibility change starts
                // polling even when the bind response is not code 706.
                waitingForPay = true;
                presenter.bindPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // BaseFragment passes the arguments here.
        qrMarchant = (QrMarchant) savedInstanceState.getSerializable("qrMarchant");
    }

    @OnClick({R.id.tvSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Hides the web layer before registering. The presenter then handles loading, the
                // org poll and the channel list.
                layWebView.setVisibility(View.GONE);
                presenter.registerUser(qrMarchant.orgID);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPayList(List<PayBean> payBeanS) {
        payAdapter.setNewData(payBeanS);
    }

    @Override
    public void showPage(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Null or empty data is ignored. Text that starts with "http" (which also covers
            // "https") is loaded as a URL, and anything else is rendered as inline HTML.
            if (data.startsWith("http")) {
                webView.loadUrl(data);
            } else {
                webView.loadData(data, "text/html", "UTF-8");
            }
        }
    }

    @Override
    public void onOrgSelected(OrgBean org) {
        // Reached from the direct org lookup or from the tx-hash poll. Both paths then load the
        // channel list for this org.
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        this.orgBean = org;
        presenter.loadPayList(org.getTargetOrgID(), org.getTargetUserID());
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // waitingForPay is only set from an item click. Items only appear after onOrgSelected has
        // stored orgBean, so orgBean is set here.
        if (waitingForPay) {
            presenter.startPolling(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), selectedPayBean);
        }
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        // The list is hidden and the success layout shown. Nothing here hides the success layout
        // again.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        // Unbind nulls webView, so cleanup is skipped when the binding is already gone.
        if (webView != null) {
            // The content is blanked and the history cleared first. The view is then taken out of
            // its parent before destroy(), because a WebView must be detached before it is
            // destroyed.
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

    @Override
    public void initData() {
        // Status 0 shows the page from fetchQrCode and waits for tvSure. Any other status hides
        // the web layer and loads the org right away.
        if (qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.fetchQrCode(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }

}
