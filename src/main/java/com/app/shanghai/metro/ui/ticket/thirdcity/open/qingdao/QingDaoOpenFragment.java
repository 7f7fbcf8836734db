/*
 * Lists the payment channels for opening the CityCodeQd third-city service and runs the opening
 * flow through QingDaoOpenPresenter. initData starts activation, and when activation succeeds the
 * channel list arrives in showChannels. Tapping an unopened channel stores its code in channelPay
 * and checks whether it is already paid. If it is unpaid, the presenter fetches a signing string,
 * and for Alipay the fragment opens that string and sets alipaySelected. From then on each
 * visibility change polls the payment result, and showPaySuccess replaces the list with the
 * success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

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

import app.di.ViewInjector;
import app.util.DensityUtil2;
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

import java.util.ArrayList;
import java.util.List;

public class QingDaoOpenFragment extends BaseFragment implements QingDaoOpenView {
  @BindView(R.id.recyOpenList) RecyclerView recyOpenList;
  @BindView(R.id.successLayout) LinearLayout successLayout;
  @BindView(R.id.tvCityTips) TextView tvCityTips;
  /**
   * The + "" turns the enum's code into a String, which is passed to every presenter call made
   * from this fragment.
   */
  private String cityCode = CityCode.CityCodeQd.getCityCode() + "";
  private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

  /**
   * Code of the last tapped channel; it is null until the first tap and is reused by
   * onActivityResult and by polling.
   */
  private String channelPay;
  /**
   * Set only once an Alipay signing string has been opened; together with a non-empty channelPay
   * it gates tryPollPayResult.
   */
  private boolean alipaySelected;

  QingDaoOpenPresenter presenter;

  @Override
  public BasePresenter createPresenter() {
    // presenter must already be set by injectDependencies, or attachView fails on a null
    // reference.
    presenter.attachView(this);
    return presenter;
  }

  @Override
  public void showChannels(List<ChannelPayDetail> channels) {
    adapter.setNewData(channels);
  }

  @Override
  public void onVisibilityChanged(boolean visible){
    super.onVisibilityChanged(visible);

      // Runs on every change, whether shown or hidden, so coming back from the Alipay app triggers
      // a poll.
      tryPollPayResult();
  }

  /**
   * 判断支付宝支付状态，如果支付成功的话，显示开通成功状态
   */
  public void tryPollPayResult(){
    if (alipaySelected && !TextUtils.isEmpty(channelPay)){
      presenter.pollPayResult(cityCode, channelPay);
    }
  }

  @Override
  public void showPaySuccess() {
    // Hides the list in favour of the success layout, then has the host activity, cast to
    // ThirdCityCommonOpenActivity, switch its title.
    successLayout.setVisibility(View.VISIBLE);
    recyOpenList.setVisibility(View.GONE);
    ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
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
  public void initView(View rootView) {
    tvCityTips.setText(getString(R.string.scan_qd_code_title));
    adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
      @Override
      protected void convert(BaseViewHolder helper, ChannelPayDetail detail) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
        // Each card spans the screen width less 30dp, and its height is width / 3.89 cut to an
        // int; a 1080px screen where 30dp is 90px gives a card 990 by 254px.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext,30.0F);
        layoutParams.height = (int) (layoutParams.width / 3.89);
        (helper.getView(R.id.layCeritBack)).setLayoutParams(layoutParams);

        // The background is chosen by matching the channel code against each CityPayType in turn;
        // a code that matches none keeps the view's previous background.
        if (StringUtils.equals(detail.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())){
          // 银联
          helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
        } else if (StringUtils.equals(detail.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())){
          helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
        } else if (StringUtils.equals(detail.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())){
          helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
        } else if (StringUtils.equals(detail.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
          helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
        }
        helper.setText(R.id.tvOpen, getString(R.string.Goopen))
                .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
        helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
        helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
      }
    };
    recyOpenList.setAdapter(adapter);
    recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
    recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChannelPayDetail detail= (ChannelPayDetail) adapter.getData().get(position);
        channelPay = detail.ChannelPay;
        // An open channel (Status true) goes to the confirmation screen; otherwise the presenter
        // checks for an earlier payment before asking for a signing string.
        if (detail.Status){
                MetroNavigator.openThirdCityCommonOpenSure(QingDaoOpenFragment.this.activity, cityCode);
        }else {
          presenter.queryPayResult(channelPay, cityCode);
        }
      }
    });
  }

  private boolean isAlipayInstalled() {
      PackageManager packageManager = activity.getPackageManager();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("alipays://"));
     // If one or more activities resolve a VIEW intent for the alipays: scheme, the app counts as
     // installed.
     List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.GET_RESOLVED_FILTER);
    return list != null && list.size() > 0;
  }

  private void openAlipayWebsite(){
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://m.alipay.com"));
    startActivity(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1000 returning RESULT_OK re-checks payment for the stored channel.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK){
      presenter.queryPayResult(channelPay, cityCode);
    }
  }

  @Override
  public void onError(String msg) {
    showMsg(msg);
  }

  @Override
  public void onSignInfoReceived(String signInfo, String channelPayCode) {
    // Signing strings for non-Alipay channels are dropped. alipaySelected is set after the URL is
    // opened, so the next visibility change starts polling.
    if(StringUtils.equals(channelPayCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
      openPayUrl(signInfo);
      alipaySelected = true;
    }
  }

  @Override
  public void initData() {
    presenter.activateService();
  }

  @Override
  public void showNotice(String message) {
    new MessageDialog(activity, getString(R.string.notice), message, false, null).showDialog().setSureValue(getString(R.string.know));
  }

  public void openPayUrl(String url){
    // If the app is present, the signing string is opened directly as a URI; without it, a dialog
    // offers to open the Alipay mobile site instead.
    if (isAlipayInstalled()) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url + ""));
        startActivity(intent);
    } else {
      final MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, ()->{
              openAlipayWebsite();
      });
      dialog.show();
    }
  }
}
