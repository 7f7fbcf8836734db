/*
 * Drives the screen where the user opens a payment authorization for the merchant passed in, then
 * picks payment channels to bind. initView reads the merchant from the arguments, and initData
 * then either loads an opening page into the WebView (status 0) or goes straight to the
 * organization info. Pressing tvSure registers the user, and the presenter's polling then ends in
 * showOrgInfo, which requests the pay list. Tapping an unbound channel sets waitingBind and starts
 * binding, and the presenter polls until it calls showOpenSuccess. The item click,
 * setUserVisibleHint and presenter calls share selectedPay and orgBean.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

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

public class AliPaySignOpenFragment extends BaseFragment implements AliPaySignOpenView {

    /**
     * Created in initView with an empty list; showPayList replaces its whole data set, so each
     * fetch redraws every row.
     */
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;
    /**
     * Filled by injectDependencies through ViewInjector; createPresenter attaches this view to it,
     * so injection has to come before createPresenter.
     */
    AliPaySignOpenPresenterImpl presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    @BindView(R.id.layWebView)
    View layWebView;
    /**
     * The last tapped row, bound or not; setUserVisibleHint restarts polling for this channel.
     */
    private PayBean selectedPay;

    private QrMarchant qrMarchant;
    /**
     * Set only by tapping an unbound channel; once true, every later visibility change restarts
     * the bind polling.
     */
    private boolean waitingBind;
    /**
     * Set by showOrgInfo; item clicks and setUserVisibleHint read its target org and user IDs from
     * it.
     */
    private OrgBean orgBean;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The merchant is put in the arguments bundle, so it is still there when the system recreates
     * the fragment; initView reads it back first.
     */
    public static AliPaySignOpenFragment newInstance(QrMarchant qrMarchant) {
        AliPaySignOpenFragment aliPaySignOpenFragment = new AliPaySignOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        aliPaySignOpenFragment.setArguments(args);
        return aliPaySignOpenFragment;
    }

    @Override
    public void showPayList(List<PayBean> payList) {
        adapter.setNewData(payList);
    }

    @Override
    public void showWebView(String payOpen) {
        if (!TextUtils.isEmpty(payOpen)) {
            if (payOpen.startsWith("http")) {
                webView.loadUrl(payOpen);
            } else {
                webView.loadDataWithBaseURL(null, payOpen, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void showOrgInfo(OrgBean bean) {
        activity.setActivityTitle(getString(com.app.shanghai.metro.R.string.slect_pay_list));
        // The bean is kept because the bind and polling calls made later need its target IDs; the
        // pay list answer comes back through showPayList.
        orgBean = bean;
        presenter.loadPayList(bean.getTargetOrgID(), bean.getTargetUserID());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change in either direction. startPolling cancels the running
        // timer first, so repeated calls replace the poll rather than stack new ones.
        super.setUserVisibleHint(isVisibleToUser);
        if (waitingBind) {
            presenter.startPolling(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), selectedPay);
        }
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(com.app.shanghai.metro.R.string.open_success));
        // The list is hidden and the success layout shown; nothing here switches them back.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                //这里是获取机构信息
                layWebView.setVisibility(View.GONE);
                // The opening page is hidden before registering. checkRegister shows loading and,
                // on success, polls by transaction hash until showOrgInfo is called.
                presenter.checkRegister(qrMarchant.orgID);
                break;
        }
    }

    @Override
    public void onDetach() {
        // The WebView is blanked and its history cleared, then it is removed from its parent and
        // destroyed. Nulling the field makes this block skip on a later detach.
        if( webView != null ){
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }

    @Override
    public void onError(String errorDesc) {
        showMsg(errorDesc);
    }

    @Override
    public void initData() {
        // Status 0 shows the opening page first and waits for tvSure. Any other status hides the
        // page and loads the organization info at once.
        if (qrMarchant.status==0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.loadOpenPage(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(com.app.shanghai.metro.R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }

    @Override
    public void injectDependencies() {
        ViewInjector component = getComponent(ViewInjector.class);
        component.inject(this);
    }

    @Override
    public void initView(View rootView) {
        // initData and the tvSure click both read qrMarchant, so it has to be read here first.
        qrMarchant = (QrMarchant) getArguments().getSerializable("qrMarchant");
        tvCityTips.setText(qrMarchant.merchantName);
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                // The cast expects layCeritBack to be the row's root view, so that its parent is
                // the RecyclerView.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // The card width is the screen width minus 30dp, and its height is that width
                // divided by 3.89. Example: a 1080px screen at 3x density gives 1080 − 90 = 990
                // wide and (int)(990 / 3.89) = 254 high.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0f);
                params.width = width;
                params.height = (int) (width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(params);
                // Each channel code is compared with the CityPayType codes; a channel matching
                // none of them keeps the background from the layout.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionSuNing.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }

                //是否授权
                if (item.getIsBind() == 1) {
                    // INVISIBLE rather than GONE keeps the arrow's space, so bound and unbound
                    // rows line up.
                    helper.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                // Set on every row; only the visibility above differs between bound and unbound
                // rows.
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
            }
        };


        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean) adapter.getItem(position);
                // The selection is recorded even for a bound row, but a bound row returns before
                // any request is made.
                selectedPay = payBean;
                if (payBean.getIsBind() == 1) {
                    return;
                }
                // Set before the request, so a visibility change while binding is under way
                // restarts polling for this channel.
                waitingBind = true;
                presenter.bindAccount(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on injectDependencies having already set the presenter field.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle args) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }
}
