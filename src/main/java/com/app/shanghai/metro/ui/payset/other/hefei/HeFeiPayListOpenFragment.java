/*
 * Lists the payment channels for the CityCodeHf city and lets the user open one by signing with
 * Alipay. initData asks the presenter to prepare the city, and the presenter answers through
 * showChannels. Tapping an unopened row stores its code in channelPay and requests a sign, which
 * onPaySign turns into an Alipay deep link. When the fragment's visibility changes or an activity
 * returns, channelPay drives either a poll or a single check of the pay result. showOpenSuccess
 * then swaps the list for a success panel.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import static com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeHf;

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

import butterknife.BindView;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeFeiPayListOpenFragment extends BaseFragment implements HeFeiPayListView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Channel code of the last tapped row. It stays null until a row is tapped, and while it is
     * null pollPayResult starts nothing.
     */
    private String channelPay;
    HeFeiPayListPresenter presenter;
    /**
     * City code in the decimal string form that the presenter compares with its own city codes.
     */
    private String cityCode = CityCodeHf.getCityCode() + "";

    /**
     * True when at least one activity can handle a VIEW intent on the alipays scheme, meaning the
     * sign link has somewhere to go.
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
        alipayIntent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(alipayIntent, PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }

    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    /**
     * A first showing of the fragment, before any row is tapped, starts no poll.
     */
    public void pollPayResult() {
        if (!TextUtils.isEmpty(channelPay)) {
            presenter.pollPayResult(cityCode, channelPay);
        }
    }

    @Override
    public void showChannels(List<ChannelPayDetail> list) {
        adapter.setNewData(list);
    }

    /**
     * Every visibility change, whether shown or hidden, starts a poll once a channel has been
     * chosen. The presenter drops repeat calls for 800 ms after the last accepted one.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        pollPayResult();
    }

    @Override
    public void showOpenSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK triggers a one-off result check. Other results are
        // ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.checkPayResult(channelPay, cityCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer that the presenter's polling started, so ticks stop once the fragment
        // is gone.
        TimeCountUtil.cancel();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * Signs for channels other than Alipay are ignored, so tapping those rows ends with loading
     * hidden and nothing launched.
     */
    @Override
    public void onPaySign(String sign, String payCode) {
        if (StringUtils.equals(payCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            launchAlipaySign(sign);
        }
    }

    @Override
    public void initData() {
        presenter.initCity(cityCode);
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    public void launchAlipaySign(String signInfo) {
        boolean installed = isAlipayInstalled();
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // signInfo is appended as-is as the value of the sign_params query parameter.
            String info = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signInfo;
            intent.setData(Uri.parse(info));
            startActivity(intent);
        } else {
            // Without Alipay installed, a dialog offers the website through openAlipayWebsite
            // instead of launching the link.
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, this::openAlipayWebsite);
            dialog.show();
        }
    }

    /**
     * presenter must already be set by injectDependencies, otherwise attachView throws
     * NullPointerException.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView(View view) {
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, final ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Row width is the screen width less 30 dp, and the height keeps a 3.89 ratio. For
                // example, on a 1080 px screen at density 3 the width is 1080 - 90 = 990 px and
                // the height is (int)(990 / 3.89) = 254 px.
                int mSceW = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                layoutParams.width=mSceW;
                layoutParams.height= (int) (mSceW/3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // The background is chosen by channel code. An unknown code keeps whatever
                // background the recycled view last had.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                helper.setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen))
                        .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                // Opened rows hide the arrow but keep its space, because it is set INVISIBLE
                // rather than GONE.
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap records the channel, even for an opened row, so later polls follow the
                // last tapped row. Only unopened rows request a sign.
                ChannelPayDetail channel = (ChannelPayDetail) adapter.getData().get(position);
                channelPay = channel.ChannelPay;
                if (!channel.Status) {
                    presenter.requestPaySign(channel.ChannelPay, cityCode, null);
                }
            }
        });
    }

    @Override
    public void initData(Bundle args) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }
}
