package com.app.shanghai.metro.ui.payset.other.ningbo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewInjector;

import app.util.DensityUtil2;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 宁波支付
 */
public class NingBoPayListOpenFragment extends BaseFragment implements NingBoPayView {
    /**
     * Set by the members injector before createPresenter dereferences it to attach this view.
     */
    NingBoPayPresenter presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    /**
     * Fixed to the Ningbo entry and turned into a String by concatenation, because the presenter
     * compares city codes as strings.
     */
    private String cityCode = CityCode.CityCodeNb.getCityCode() + "";
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    /**
     * Null until a row is tapped; while it is null or empty, pollPayResult does nothing.
     */
    private String selectedChannelPay;

    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfos != null && resolveInfos.size() > 0;
    }

    /**
     * 打开支付宝官网
     */
    private void openAlipayWebsite() {
        // Hands the https URL to whatever activity the system resolves for ACTION_VIEW, normally a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    //结果轮询
    public void pollPayResult() {
        // Guards polling so nothing is queried before the user has picked a channel.
        if (!TextUtils.isEmpty(selectedChannelPay)) {
            presenter.startPayPolling(cityCode, selectedChannelPay);
        }
    }

    @Override
    public void showChannelList(List<ChannelPayDetail> list) {
        channelAdapter.setNewData(list);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs on every visibility change, shown or hidden, since isVisible is not checked; the
        // presenter's 800 ms guard drops repeats that come close together.
        pollPayResult();
    }

    @Override
    public void showOpenSuccess() {
        // Hides the channel list behind the success layout and sets the host activity's title to
        // the open_success string.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        this.activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK triggers a check; a cancel or any other code is
        // ignored. The tapped channel code and the city code are passed in that order.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.checkPayResult(selectedChannelPay, cityCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TimeCountUtil is called statically, so this stops any interval the presenter started and
        // no further ticks refresh the view.
        TimeCountUtil.cancel();
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    public void onSignInfoReceived(String signInfo, String payType) {
        // Acts only on the alipay pay type; sign info for any other type is dropped.
        if (StringUtils.equals(payType, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            launchAlipaySign(signInfo);
        }
    }

    @Override
    public void initData() {
        // Starts the load; rows or messages arrive later through the view callbacks.
        presenter.loadCityPayStatus(cityCode);
    }

    @Override
    public void injectDependencies() {
        // Fills the injected fields, including presenter, from the host's ViewInjector component.
        ViewInjector viewInjector = getComponent(ViewInjector.class);
        viewInjector.inject(this);
    }

    /**
     * 支付方式签名
     */
    public void launchAlipaySign(String signInfo) {
        // signInfo is appended to the sign_params query exactly as received, with no encoding.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signInfo));
            startActivity(intent);
        } else {
            // The dialog's confirm action opens the website instead of the app.
            new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, () -> openAlipayWebsite()).show();
        }
    }

    @Override
    public void initView(View root) {
        // Starts with an empty list so the RecyclerView can attach before any data arrives.
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.layCeritBack).getLayoutParams();
                // The card is the screen width less 30 dp, with a height of width / 3.89. For
                // example, on a 1080 px screen at density 3 the width is 1080 − 90 = 990 and the
                // height is (int)(990 / 3.89) = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30f);
                layoutParams.width = width;
                layoutParams.height = (int) (width / 3.89);
                baseViewHolder.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // Picks the background by channel code. An unmatched code sets none, so a recycled
                // view keeps the background it already had.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // The label reads has_open for an opened channel and Goopen otherwise, always in
                // the bg_theme colour.
                baseViewHolder.setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                baseViewHolder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                // INVISIBLE rather than GONE keeps the arrow's space, so opened and unopened rows
                // line up.
                if (item.Status) {
                    baseViewHolder.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    baseViewHolder.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped code even for an opened row, so later polls use the last row
                // tapped. Only an unopened row navigates to the open screen with the city code.
                ChannelPayDetail channelPay = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannelPay = channelPay.ChannelPay;
                if (!channelPay.Status) {
                    MetroNavigator.openThridOpenRiding(context(), cityCode);
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the view of the injected presenter and hands that same
        // instance to the base class.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Nothing is restored from savedInstanceState; loading is done by the no-argument initData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain recyOpenList and successLayout, or the required-view binding
        // fails.
        return R.layout.fragment_third_cirycommon_open;
    }
}
