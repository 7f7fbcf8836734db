/*
 * Shows the payment channels a user can open for the CityCodeQd city code and takes an unopened
 * Alipay channel through signing. initData asks the presenter to load channels, which come back
 * through showChannelList into the card list. Tapping an unopened card stores its channel code in
 * payCode and asks the presenter whether that channel is already signed. The presenter answers
 * with showSignSuccess, which swaps the list for the success layout, or with showSignInfo, which
 * opens the Alipay app or offers its download page. When the fragment becomes visible again,
 * refreshPayResult starts the presenter's polling, and onDestroy cancels the TimeCountUtil timer
 * that this polling shares.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.DensityUtil2;
import app.di.ViewInjector;

import com.app.shanghai.library.widget.HorizontalDivider;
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
 * 第三方城市支付宝开通首页
 */
public class QingDaoPayListOpenFragment extends BaseFragment implements QingDaoPayListOpenView {

    /**
     * Set by the members injector; createPresenter dereferences it, so injection has to happen
     * before the presenter is created.
     */
    QingDaoPayListOpenPresenterImpl presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    /**
     * The city used for every presenter call from this screen; the enum's code becomes a String by
     * concatenation so it can be compared with StringUtils.equals.
     */
    private String cityCode = CityCode.CityCodeQd.getCityCode() + "";
    /**
     * Channel code of the last tapped card; it is the payCode passed to checkPayResult and to the
     * polling in refreshPayResult.
     */
    private String payCode;
    /**
     * Set only when an Alipay sign string is handed to launchAlipay; refreshPayResult polls only
     * while this is true, so becoming visible before any launch starts no query.
     */
    private boolean awaitingPayResult = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK rechecks the sign state; any other result gets
        // nothing beyond the superclass handling.
        if (requestCode==1000 && resultCode==Activity.RESULT_OK) {
            presenter.checkPayResult(payCode, cityCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches the view before the base class receives the presenter; presenter stays null
        // until injectDependencies has run, so this call throws if that order is reversed.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(View rootView) {
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<ChannelPayDetail>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Cards span the screen width minus 30dp and keep a width-to-height ratio of 3.89;
                // for example, a 1080px screen at density 3 gives 1080 − 90 = 990px wide and
                // (int)(990 / 3.89) = 254px high.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30f);
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // The background is chosen by channel code; a code that matches none of the four
                // types keeps the background the layout defines.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {//银联
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {//微信
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {//支付宝
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {//京东
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Opened channels show the opened label and hide the arrow with INVISIBLE, which
                // keeps its space so the label does not shift; unopened channels show the arrow.
                helper.setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen));
                helper.setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                if (item.Status) {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // payCode is recorded even for opened cards, but only unopened cards start the
                // check-then-sign path.
                ChannelPayDetail item = ((ChannelPayDetail) adapter.getData().get(position));
                payCode = item.ChannelPay;
                if (!item.Status) {
                    presenter.checkPayResult(payCode, cityCode);

                }
            }
        });
    }

    @Override
    public void showSignInfo(String signInfo, String payCode) {
        // Only the Alipay channel code launches anything; sign info for other channels is dropped.
        if (StringUtils.equals(payCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            awaitingPayResult = true;
            launchAlipay(signInfo);
        }
    }

    /**
     * Treats Alipay as installed when at least one activity resolves a VIEW intent for its URI
     * scheme.
     */
    private boolean isAlipayInstalled() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        return resolveInfos != null && resolveInfos.size() > 0;
    }

    private void openAlipayDownloadPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    /**
     * The sign string is used as a URI, and concatenating an empty string turns a null msg into
     * the text "null" instead of throwing; when no app handles the scheme, a dialog offers to open
     * the download page.
     */
    public void launchAlipay(String msg) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(msg + ""));
            startActivity(intent);
        } else {
            MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, () -> openAlipayDownloadPage());
            messageDialog.show();
        }
    }

    /**
     * Starts polling only after an Alipay launch and only once a channel has been tapped; the
     * presenter's own 800ms guard drops repeated calls.
     */
    public void refreshPayResult() {
        if (awaitingPayResult && !android.text.TextUtils.isEmpty(payCode)) {
            // 发起查询接口，轮询直到成功或超时
            presenter.queryPayResult(cityCode, payCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is reached through TimeCountUtil's static methods, so cancelling it here stops
        // ticks that would keep calling the presenter after the fragment is gone.
        TimeCountUtil.cancel();
    }

    @Override
    public void initData() {
        // Loads channels for the fixed city; the presenter stores this code for later reloads and
        // for checkPayResult.
        presenter.loadPayChannels(cityCode);
    }

    @Override
    public void onError(String errMsg) {
        showMsg(errMsg);
    }

    @Override
    public void onVisibilityChanged(boolean onResume) {
        super.onVisibilityChanged(onResume);
        // Runs on every visibility change, whether shown or hidden, because the onResume flag is
        // not checked.
        refreshPayResult();
    }

    @Override
    public void showChannelList(List<ChannelPayDetail> data) {
        adapter.setNewData(data);
    }

    /**
     * 显示提示对话框
     *
     * @param msg 提示信息
     */
    @Override
    public void showNotice(String msg) {
        // The presenter sends the errMsg of a 5016 response here; the confirm button text is set
        // through the object that showDialog returns.
        MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        MessageDialog anInterface = messageDialog.showDialog();
        anInterface.setSureValue(getString(R.string.know));
    }

    @Override
    public void showSignSuccess() {
        // The list is hidden rather than cleared, and the title changes through
        // setActivityTitleNoFinish.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }
}
