/*
 * Shows the Wuhan pay channels and lets the user open one or cancel it. initView asks the
 * presenter to prepare the city's pay setup, and the reply ends in showPayChannels filling the
 * list. Tapping a row either confirms a cancellation or stores the chosen channel and opens the
 * confirmation screen. The chosen channel is only stored if no other channel is open or
 * cancelling. When the fragment becomes visible again with a stored channel, the presenter polls
 * the sign result. Sign info from the server arrives through showSignInfo, which passes it to
 * openSignUrl to launch the Alipay or WeChat app; useAlipay and selectedPayChannel carry state
 * between these steps.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import app.di.ViewInjector;
import abc.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WuHanPayListOpenListFragment extends BaseFragment<WuHanPayListPresenter> implements WuHanPayView {
    /**
     * Package-visible so the members injector in this package can set it; createPresenter uses it,
     * so injection must already have run or attachView throws a NullPointerException.
     */
    WuHanPayListPresenter presenter;
    /**
     * Wuhan city code as a string, sent with the navigation to the open screen, with polling and
     * with result checks.
     */
    private String cityCode = CityCode.CityCodeWh.getCityCode() + "";
    /**
     * Set only in the single-channel branch of showPayChannels; while false, tapping the header
     * icon or status text shows a notice.
     */
    private boolean hasDefaultPay = false;
    @BindView(R.id.recyPaySet)
    RecyclerView recyPaySet;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> payAdapter;
    /**
     * ChannelPay code of the row the user chose to open; once it is non-empty, every visibility
     * change starts a poll for that channel.
     */
    private String selectedPayChannel;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.ivPay)
    ImageView ivPay;
    /**
     * Written by showSignInfo and read by openSignUrl, so openSignUrl picks the app that matches
     * the last sign info received.
     */
    private boolean useAlipay;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_set_beijing;
    }

    @Override
    public void initView(View contentView) {

        tvPayName.setText(getString(R.string.WhDefaultpaymentmethod));
        txt1.setVisibility(View.GONE);
        // The text says a WeChat cancellation takes effect at once and an Alipay one takes two to
        // seven days.
        txt2.setText("解约时间：微信解约即时生效，支付宝解约周期2-7天。");
        // The adapter must exist before applySign, because that request ends in showPayChannels
        // calling payAdapter.setNewData.
        setupPayAdapter();
        presenter.applySign();

    }

    private void setupPayAdapter() {
        // Rows map signStatus "00" to opened, "01" to a prompt to open and "04" to cancelling; any
        // other code sets no status text.
        payAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder viewHolder, ChannelPayDetail item) {
                viewHolder.setText(R.id.tvPayName, item.ChannelName);
                String status = item.signStatus;
                if (StringUtils.equals("00", status)) {
                    viewHolder.setText(R.id.tvPayStatus, "已开通");
                } else if (StringUtils.equals("01", status)) {
                    viewHolder.setText(R.id.tvPayStatus, "去开通");
                } else if (StringUtils.equals("04", status)) {
                    viewHolder.setText(R.id.tvPayStatus, "解约中");
                }
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(mContext));
        recyPaySet.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(this::onPayItemClick);
    }

    /**
     * Reached only from the dialog shown when no app handles the alipays scheme; it opens the
     * Alipay mobile site with a plain VIEW intent.
     */
    private void openAlipayHome() {
        Uri uri = Uri.parse("https://m.alipay.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Acts only on rows with status "00" (cancel) or "01" (open); a tap on a cancelling row or any
     * other status does nothing.
     */
    private void onPayItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String status = ((ChannelPayDetail) adapter.getData().get(position)).signStatus;
        final String channelPay = ((ChannelPayDetail) adapter.getData().get(position)).ChannelPay;
        if (StringUtils.equals("00", status)) {
            //cancel
            MessageDialog dialog = new MessageDialog(mContext, getString(R.string.notice), "是否确认解约该支付方式？", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    // The row's ChannelPay code is what the presenter sends as the sign id to
                    // cancel.
                    presenter.cancelSign(channelPay);
                }
            });
            dialog.show();
            dialog.setCancelColor().setSureColor();
        } else if (StringUtils.equals("01", status)) {
            //sign
            boolean opened = false;
            boolean waiting = false;
            // The scan stops at the first row that is "00" or "04", so list order decides the
            // message: for rows [WX "04", APMP "00"] the user sees the cancelling notice, not the
            // already-opened one.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ChannelPayDetail channel = (ChannelPayDetail) adapter.getData().get(i);
                if (StringUtils.equals("00", channel.signStatus)) {
                    opened = true;
                    break;
                } else if (StringUtils.equals("04", channel.signStatus)) {
                    waiting = true;
                    break;
                }
            }
            if (opened) {
                new MessageDialog(mContext, getString(R.string.notice), "您已开通其他支付方式，如需更换，请先解约其他支付方式", false, () -> {
                }).show();
            } else if (waiting) {
                new MessageDialog(mContext, getString(R.string.notice), "其他支付方式正牌解约审核中，解约成功后才可申请开通", false, () -> {
                }).show();
            } else {
                // The stored channel is what onVisibilityChanged later polls for after the
                // confirmation screen closes.
                selectedPayChannel = ((ChannelPayDetail) adapter.getData().get(position)).ChannelPay;
                MetroNavigator.openThirdCityCommonOpenSure(mContext, cityCode);
            }
        }
    }

    @OnClick({R.id.ivPay, R.id.tvPayStatus})
    void clickListener(View view) {
        // Both views lead to the same branch; when a default pay method exists a tap does nothing.
        switch (view.getId()) {
            case R.id.ivPay:
            case R.id.tvPayStatus:
                if (!hasDefaultPay) {
                    showMsg("尚无默认支付方式");
                }
                break;
        }
    }

    @Override
    public WuHanPayListPresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showPayChannels(final List<ChannelPayDetail> list) {
        if (list.size() == 1) {
            ChannelPayDetail notOpened = new ChannelPayDetail();
            for (ChannelPayDetail channelPayDetail : list) {
                final String payChannel = channelPayDetail.ChannelPay;
                // Example: a single APMP row with status "00" makes the header show its name, sets
                // hasDefaultPay to true and appends a WX row with status "01".
                if (StringUtils.equals(payChannel, "APMP")) {//alipay
                    notOpened.ChannelName = "微信";
                    notOpened.ChannelPay = "WX";
                } else {
                    notOpened.ChannelName = "支付宝";
                    notOpened.ChannelPay = "APMP";
                }
                notOpened.signStatus = "01";
                notOpened.StatusName = "未开通";

                if (StringUtils.equals("00", channelPayDetail.signStatus)) {//sign成功
                    tvPayStatus.setText(channelPayDetail.ChannelName);
                    ivPay.setVisibility(View.INVISIBLE);
                    hasDefaultPay = true;
                } else {//未签约
                    tvPayStatus.setText("");
                    ivPay.setVisibility(View.INVISIBLE);
                    hasDefaultPay = false;
                }
            }
            // This appends to the list received from the presenter, so that list must be mutable.
            list.add(notOpened);
        } else {
            // An empty list or one with two or more channels clears the header; hasDefaultPay
            // keeps its earlier value.
            ivPay.setVisibility(View.INVISIBLE);
            tvPayStatus.setText("");
        }
        payAdapter.setNewData(list);
    }

    @Override
    public void onError(String message) {
         showFailToast(message);
    }

    @Override
    public void injectDependencies() {
         getComponent(ViewInjector.class).inject(this);

    }

    @Override
    public void initData(Bundle args) {

    }

    @Override
    public void initListeners(
    ) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        super.onVisibilityChanged(visible);
        // Nothing is polled until a row has been chosen in onPayItemClick.
        if (!TextUtils.isEmpty(selectedPayChannel)) {
            presenter.pollPayResult(cityCode, selectedPayChannel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK triggers a check; the city code is passed as the
        // presenter's extraInfo argument.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.checkPayResult(selectedPayChannel, cityCode);
            }
        }
    }

    @Override
    public void showSignInfo(final String signInfo, final String channelPay) {
        // Alipay receives the whole sign info; WeChat receives only the part after the first "=";
        // any other channel code is ignored.
        if (StringUtils.equals(channelPay, "APMP")) {//alipay
            useAlipay = true;
            openSignUrl(signInfo);
        } else if (StringUtils.equals(channelPay, "WX")) {
            useAlipay = false;
            // Example: "key=value" splits into ["key", "value"] and "value" is used; a string with
            // no "=" gives one piece and nothing is opened.
            String[] prepayString = signInfo.split("=");
            if (prepayString.length > 1) {
                openSignUrl(prepayString[1]);
            }
        }
    }


    @Override
    public void showSignSubmitted() {
        showSuccessToast("申请解约已提交");
        presenter.queryPayChannels();
    }

    @Override
    public void showOpenSuccess() {
        showSuccessToast("开通成功");
        presenter.queryPayChannels();
    }

    /**
     * Chooses the app by the useAlipay field rather than by the argument, so showSignInfo must set
     * that field first.
     */
    public void openSignUrl(final String signString) {
        if (useAlipay) {
            if (isAlipayInstalled()) {
                try {
                    // The sign string is URL-encoded so its own reserved characters stay inside
                    // the url query parameter.
                    String alipayPageUrlScheme = "alipays://platformapi/startapp?appId=60000157&url=" + URLEncoder.encode(signString, "utf-8");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayPageUrlScheme));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new MessageDialog(mContext, getString(R.string.notice), getString(R.string.load_alipay_app), true, () -> openAlipayHome()).show();
            }

        } else {
            final String WECHAT_PAY_APPID = "YOUR_WECHAT_APP_ID";
            IWXAPI api;
            // A new WeChat API object is created on every call to hand over the sign id.
            api = WXAPIFactory.createWXAPI(mContext, WECHAT_PAY_APPID);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show("打开失败，请先安装微信客户端");
            } else {
                // The WeChat request carries the sign string under the key pre_entrustweb_id in
                // its query info.
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                req.businessType = 12;
                String json = signString;
                HashMap<String, String> infos = new HashMap<>();
                infos.put("pre_entrustweb_id", json);
                req.queryInfo = infos;
                api.sendReq(req);
            }
        }
    }

    /**
     * Treats Alipay as installed when at least one activity resolves a VIEW intent for the alipays
     * scheme.
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 64);
        return list != null && list.size() > 0;
    }
}
