/*
 * Lists the payment channels that can be opened for the CityCodeWh city and launches the chosen
 * channel's signing app. It switches to a success layout once the server reports that channel
 * open. initData asks the presenter to check the city's open state, a chain that ends in
 * showChannelPays filling the list. A click stores selectedChannel and opens a confirm screen;
 * later visibility changes or an OK result for request code 1000 make the presenter query that
 * channel. showPayInfo records Alipay or WeChat in isAlipay, and openPayUrl then branches on that
 * flag.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan;

import app.di.ViewInjector;
import app.util.DensityUtil2;
import abc.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.ScreenUtils;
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

public class WuHanOpenFragment extends BaseFragment implements WuHanOpenView {

    /**
     * Set by WuHanOpenFragment_MembersInjector; createPresenter dereferences it, so injection must
     * have run first or it throws NullPointerException.
     */
    WuHanOpenPresenter presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * Starts with an empty list; showChannelPays replaces its data with the server list.
     */
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Decimal string of the CityCodeWh code; it is passed to the confirm screen and is the first
     * argument to both pollPayResult and checkPayResult's recOrderNo.
     */
    private String cityCode = CityCode.CityCodeWh.getCityCode() + "";
    /**
     * Pay code of the last clicked row; it stays null until the first click, so
     * onVisibilityChanged does not poll before then.
     */
    private String selectedChannel;
    /**
     * Written by showPayInfo just before it calls openPayUrl. It is false by default, so calling
     * openPayUrl before any showPayInfo takes the WeChat branch.
     */
    private boolean isAlipay;

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_wh_code_title));
        recyOpenList.setAdapter(adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Cards span the screen minus 30dp and keep a 3.89:1 ratio. For example, on a
                // 1080px screen where dp2px gives 90px for 30dp, the width is 990 and the height
                // is (int)(990 / 3.89) = 254, with the cast dropping the fraction.
                params.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                params.height = (int) (params.width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(params);
                // The background follows the pay code; a code matching none of the four branches
                // leaves the background as the layout or an earlier bind set it.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, "WX")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, "APMP")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Every row gets the same label, colour and visible right arrow, whatever its
                // channel.
                helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
            }
        });
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the channel and opens the confirm screen; whether it got opened is
                // checked later, on a visibility change or an activity result.
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannel = item.ChannelPay;
                MetroNavigator.openThirdCityCommonOpenSure(activity, cityCode);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this view so presenter callbacks have a target before the presenter is handed
        // to the base class.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Starts the chain checkCityOpen, then getChannelPayList, then showChannelPays.
        presenter.checkOpenState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void showChannelPays(List<ChannelPayDetail> list) {
        adapter.setNewData(list);
    }

    /**
     * Runs on every visibility change, hiding as well as showing, once a channel is chosen; the
     * presenter drops repeat calls within 800 ms.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // once a channel was chosen, poll whether it has been opened in the meantime
        if (!TextUtils.isEmpty(selectedChannel))
            presenter.pollPayResult(cityCode, selectedChannel);
    }

    /**
     * Requires the host activity to be a ThirdCityCommonOpenActivity, because the cast throws
     * ClassCastException otherwise.
     */
    @Override
    public void showSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK triggers a check; other results are ignored.
        // Arguments go as payCode = selectedChannel and recOrderNo = cityCode.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.checkPayResult(selectedChannel, cityCode);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showPayInfo(String info, String payCode) {
        // Any pay code other than "APMP" or "WX" is ignored and isAlipay keeps its earlier value.
        if (StringUtils.equals(payCode, "APMP")) {
            isAlipay = true;
            openPayUrl(info);
        } else if (StringUtils.equals(payCode, "WX")) {
            isAlipay = false;
            // the WeChat sign info carries the id after the first '='
            String[] urls = info.split("=");
            // For example, "a=b=c" splits into three parts and opens "b", only the text up to the
            // next '='. An info with no '=' opens nothing and shows no message.
            if (urls.length > 1) {
                openPayUrl(urls[1]);
            }
        }
    }

    public void openPayUrl(String url) {
        if (isAlipay) {
            boolean installed = isAlipayInstalled();
            if (installed) {
                // Catches UnsupportedEncodingException from encode and any exception from
                // startActivity, only printing the trace, so the user stays on this screen with no
                // message.
                try {
                    String alipayqr = "alipays://platformapi/startapp?appId=60000157&url="
                            + URLEncoder.encode(url, "utf-8");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(alipayqr));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Confirming the dialog opens the Alipay mobile site in a browser instead.
                MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        openAlipayWebsite();
                    }
                });
                dialog.show();
            }
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                ToastUtil.show("打开失败，请先安装微信客户端");
                return;
            }
            // The request holds a fixed businessType and the id under the pre_entrustweb_id key;
            // sendReq hands it to the WeChat app.
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            req.businessType = 12;
            HashMap<String, String> queryInfo = new HashMap<String, String>();
            queryInfo.put("pre_entrustweb_id",url);
            req.queryInfo = queryInfo; //设置
            api.sendReq(req);
        }
    }

    private void openAlipayWebsite() {
        // Used only from the missing-app dialog; any activity that handles VIEW for the https
        // address may open it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = activity.getPackageManager();
        Intent mAlipayIntent = new Intent("android.intent.action.VIEW");
        Uri alipayUri = Uri.parse("alipays://");
        mAlipayIntent.setData(alipayUri);
        List<ResolveInfo> wxList = pm.queryIntentActivities(mAlipayIntent, PackageManager.GET_SIGNATURES);
        return wxList != null && wxList.size() > 0;
    }
}
