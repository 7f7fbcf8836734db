/*
 * Runs the wallet screen: ButterKnife binds the rows, Dagger injects a WalletPresenter, and
 * initData asks the presenter for account, pay-mode, banner and system-config data, which comes
 * back through the MyWalletView callbacks below. The shared walletType field ties these callbacks
 * together. It is 0 until showLoading2 sets 1, hideLoading2 sets 2 or showEmptyState sets 3.
 * showCardNumber, banner click analytics and the card-package checks in showSystemConfig all read
 * it, so those results depend on which callback ran before them. Row clicks go to presenter pages
 * when the user is on union pay and to MetroNavigator screens otherwise.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import com.bumptech.glide.DrawableRequestBuilder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FinancialSupermarketModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.SystemConfigModel;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的钱包
 */
public class MyWalletAct extends BaseActivity implements MyWalletView {

	/**
	 * Filled by initInjector; setPresenter dereferences it, so injection has to have happened
	 * before setPresenter runs.
	 */
	@Inject
	WalletPresenter presenter;

	@BindView(R.id.slideImageView)
	ConvenientBanner slideImageView;
	@BindView(R.id.view_line)
	View viewLine;
	@BindView(R.id.lay_union)
	LinearLayout layUnion;
	@BindView(R.id.layBalance)
	LinearLayout layBalance;
	@BindView(R.id.layRepayment)
	LinearLayout layRepayment;
	@BindView(R.id.layBankCard)
	LinearLayout layBankCard;
	@BindView(R.id.layHelpCenter)
	LinearLayout layHelpCenter;
	@BindView(R.id.layCardPackage)
	LinearLayout layCardPackage;
	@BindView(R.id.layDebitMode)
	LinearLayout layDebitMode;
	@BindView(R.id.laySequenceWay)
	LinearLayout laySequenceWay;
	@BindView(R.id.view_repayment)
	View viewRepayment;
	@BindView(R.id.view_helpCenter)
	View viewHelpCenter;
	@BindView(R.id.view_DebitMode)
	View viewDebitMode;
	@BindView(R.id.view_balance)
	View viewBalance;
	@BindView(R.id.view_tickCard)
	View viewTickCard;
	@BindView(R.id.layPledgeAmount)
	LinearLayout layPledgeAmount;
	@BindView(R.id.lay_cardCenter)
	LinearLayout layCardCenter;
	@BindView(R.id.view_cardCenter)
	View viewCardCenter;
	@BindView(R.id.tv_cardCenter)
	TextView tvCardCenter;
	@BindView(R.id.iv_cardCenter)
	ImageView ivCardCenter;
	@BindView(R.id.lay_jinrong)
	LinearLayout layJinRong;
	@BindView(R.id.view_jinrong)
	View viewJinRong;
	@BindView(R.id.tv_jinrong_title)
	TextView tvJinRongTitle;
	@BindView(R.id.iv_jinrong)
	ImageView ivJinRong;
	@BindView(R.id.view_travelService)
	View viewTravelService;
	@BindView(R.id.lay_travelService)
	LinearLayout layTravelService;
	@BindView(R.id.iv_travelService)
	ImageView ivTravelService;
	@BindView(R.id.tv_travelService)
	TextView tvTravelService;
	@BindView(R.id.ivPayBgc)
	ImageView ivPayBgc;
	@BindView(R.id.view_lay_card_package)
	View viewlayCardPackage;

	@BindView(R.id.layEleInvoice)
	LinearLayout layEleInvoice;
	@BindView(R.id.tv_card_tips)
	TextView tvCardTips;
	@BindView(R.id.tvOpenName)
	TextView tvOpenName;
	@BindView(R.id.lay_accountId)
	LinearLayout layAccountId;
	@BindView(R.id.tvAccountId)
	TextView tvAccountId;

	@BindView(R.id.view_eleInvoice)
	View viewEleInvoice;

	@BindView(R.id.aLi_breakfastLL)
	LinearLayout aLiBreakfastLL;
	@BindView(R.id.view_aLi_breakfast)
	View viewALiBreakfast;

	@BindView(R.id.aLi_breakfast_icon_iv)
	ImageView aLiBreakfastIconIv;

	@BindView(R.id.aLi_breakfast_tv)
	TextView aLiBreakfastTv;

	@BindView(R.id.helpCenterTv)
	TextView helpCenterTv;

	/**
	 * Kept so onBannerClicked can map a page index back to its ad; each showBannerAds call
	 * replaces it.
	 */
	private List<BannerAd> banners;
	/**
	 * 0 until a pay-mode callback runs; while it is 0, showCardNumber loads nothing and banner
	 * clicks send no type-specific event.
	 */
	private int walletType;

	/**
	 * Static handle to the live screen, set in initView and cleared in onDestroy, so it is null
	 * whenever no instance is active.
	 */
	public static MyWalletAct instance = null;

	@Override
	public BasePresenter setPresenter() {
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initInjector() {
		getDataServiceComponent().inject(this);
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_my_wallet;
	}

	@Override
	public void initView() {
		// Published before any presenter call in initData, so code reaching the screen through
		// this field finds it during loading.
		instance = this;
		updateLayoutSizes();
	}

	/**
	 * 動態調整佈局長度
	 */
	public void updateLayoutSizes() {
		// The cast requires ivPayBgc to sit inside a FrameLayout. Example: a 1080 px screen at
		// density 3 loses 72 px (24 dp), giving width 1008 and height (int)(1008 / 2.3) = 438.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPayBgc.getLayoutParams();
		int width = ScreenUtils.getScreenWidth(this) - app.util.DensityUtil2.dp2px(this, 24.0F);
		layoutParams.width = width;
		layoutParams.height = (int) (width / 2.3);
		ivPayBgc.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) slideImageView.getLayoutParams();
		// Banner height follows screen width: 1080 / 4.01 ≈ 269.3, truncated to 269 px.
		linearParams.height = (int) (ScreenUtils.getScreenWidth(this) / 4.01);
		slideImageView.setLayoutParams(linearParams);
	}

	@Override
	public void initData() {
		// Read first so the account-ID row can be filled after the default rows are shown.
		String accountId = presenter.readStoredQrCode();

		layBalance.setVisibility(View.VISIBLE);
		laySequenceWay.setVisibility(View.VISIBLE);
		viewLine.setVisibility(View.VISIBLE);
		// These requests do not return values here; their results arrive later through
		// showCardNumber, showLoading2, hideLoading2, showEmptyState and the other view callbacks.
		presenter.loadMetroPayAccount(null);
		presenter.openMetroPayByType();
		tvCardTips.setText("ID :");

		// An empty or null ID leaves the row at its layout default; a present ID is made
		// selectable so the user can copy it.
		if (!TextUtils.isEmpty(accountId)) {
			layAccountId.setVisibility(View.VISIBLE);
			tvAccountId.setText(accountId);
			tvAccountId.setTextIsSelectable(true);
		}

		presenter.loadBanners();
		// 显示系统配置标识
		presenter.loadSystemConfig();
	}

	@Override
	public void setActionBar() {
		setActivityTitle(getString(R.string.wallet_title));
	}

	@OnClick({ R.id.layBalance, R.id.laySequenceWay, R.id.layBankCard, R.id.layEleInvoice, R.id.layCardPackage,
			R.id.tvLeftTitle, R.id.layHelpCenter, R.id.layRepayment, R.id.layBill, R.id.layDebitMode,
			R.id.layPledgeAmount })
	public void onViewClicked(View view) {
		// Several rows branch on checkIsUnionPay: union-pay users get presenter-opened pages and
		// everyone else gets the native screen.
		switch (view.getId()) {
		case R.id.layBalance:
			if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
				presenter.openBalancePage();
			} else {
				MetroNavigator.openBalance(this);
			}
			break;
		case R.id.laySequenceWay:
			if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
				presenter.openPayOrderPage();
			} else {
				MetroNavigator.openChargeBack(this);
			}
			break;
		case R.id.layBankCard:
			presenter.openUnionPage("cardList");
			break;
		case R.id.layCardPackage:
			MetroNavigator.openCardPackage(this);
			break;
		case R.id.layEleInvoice:
			MetroNavigator.openElectronicInvoice(mActivity);
			break;
		case R.id.tvLeftTitle:
			this.finish();
			break;
		case R.id.layHelpCenter:
			presenter.openUnionPage("help");
			break;
		case R.id.layRepayment:
			presenter.openUnionPage("repay");
			break;
		case R.id.layBill:
			if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
				presenter.openTransRecordPage();
			} else {
				MetroNavigator.openMyWalletDetail(this);
			}
			break;
		case R.id.layDebitMode:
			// getOpenCode() must return non-null here, since equals is called on it. openCodeType
			// is recorded before navigating and is 1 only for "wechatmetropay".
			if (AppUserInfoUitl.getInstance().getOpenCode().equals("wechatmetropay")) {
				openCodeType = 1;
			} else {
				openCodeType = -1;
			}
			if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
				presenter.openPayChannelPage();
			} else {
				MetroNavigator.openDebitMode(this);
			}
			break;
		case R.id.layPledgeAmount:
			MetroNavigator.openCashPledgePay(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void showCardNumber(String cardNumber) {
		// The string is loaded as an image into the card background, and the error drawable is
		// picked by walletType. Type 1 falls back to the Alipay background, 2 to the union one and
		// 3 to the WeChat one.
		if (walletType == 1) {
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(cardNumber);
			request.error(R.drawable.ic_wallet_alipay_bg);
			request.into(ivPayBgc);
		} else if (walletType == 2) {
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(cardNumber);
			request.error(R.drawable.union_back_white);
			request.into(ivPayBgc);
		} else if (walletType == 3) {
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(cardNumber);
			request.error(R.drawable.wechat_back_white);
			request.into(ivPayBgc);
		}
	}

	@Override
	public void showAccountInfo(MetroPayAccountInfo result) {
	}

	@Override
	public void onError(String message) {
		showToast(message);
	}

	@Override
	public void showUnionPage(String url) {
		// An empty URL from the presenter is ignored rather than opening a blank page.
		if (!TextUtils.isEmpty(url)) {
			MetroNavigator.openH5WithLoginCheck(this, "", url);
		}
	}

	@Override
	public void showLoading2() {
		// Only marks the wallet as type 1; no views change here.
		walletType = 1;
	}

	@Override
	public void hideLoading2() {
		// Reveals the union-pay rows and dividers and marks the wallet as type 2.
		layUnion.setVisibility(View.VISIBLE);
		layBankCard.setVisibility(View.VISIBLE);
		layRepayment.setVisibility(View.VISIBLE);
		layHelpCenter.setVisibility(View.VISIBLE);
		viewRepayment.setVisibility(View.VISIBLE);
		viewHelpCenter.setVisibility(View.VISIBLE);
		viewTickCard.setVisibility(View.VISIBLE);
		walletType = 2;
	}

	@Override
	public void showCashPledgeStatus(boolean status) {
		// Union-pay users are skipped, so their pledge row keeps whatever visibility it already
		// had.
		if (!AppUserInfoUitl.getInstance().checkIsUnionPay()) {
			if (status) {
				layPledgeAmount.setVisibility(View.VISIBLE);
			} else {
				layPledgeAmount.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showBannerAds(List<BannerAd> banners) {
		this.banners = banners;
		// An empty list returns early, leaving the banner hidden, but the empty list is still
		// stored in banners.
		if (banners.size() > 0) {
			slideImageView.setVisibility(View.VISIBLE);
		} else {
			return;
		}
		List<String> list = new ArrayList<String>();
		for (BannerAd bannerAd : banners) {
			list.add(bannerAd.imageUrl);
		}
		slideImageView.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<NetworkImageViewHolder>() {
			@Override
			public NetworkImageViewHolder createHolder() {
				return new NetworkImageViewHolder();
			}
		}, list);
		slideImageView.setPageIndicator(new int[] { R.drawable.banner_normal, R.drawable.banner_position });
		slideImageView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		slideImageView.setOnItemClickListener(position -> onBannerClicked(position));
		// Looping is only turned on with two or more pages, so a single banner stays still.
		slideImageView.setCanLoop(list.size() > 1);
	}

	private void onBannerClicked(int position) {
		// clickUrl takes priority over tinyContent. If both are empty the tap does nothing. A URL
		// tap logs a generic wallet event plus one event keyed by walletType.
		if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {

			MobUtil.onWalletEvent(this, banners.get(position).title);
			JiCeUtil.getInstance().clickStatistics(this, banners.get(position));
			MetroNavigator.openH5WithLoginCheck(this, banners.get(position).title, banners.get(position).clickUrl);

			if (walletType == 1) {
				MobUtil.onAlipayWalletEvent(this, banners.get(position).title);
			} else if (walletType == 2) {
				MobUtil.onUnionWalletEvent(this, banners.get(position).title);
			} else if (walletType == 3) {
				MobUtil.onWechatWalletEvent(this, banners.get(position).title);
			}

		} else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
			MetroNavigator.openHtml(this, new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent));
		}
	}

	/**
	 * Set from the open code on each debit-mode tap: 1 for "wechatmetropay", -1 otherwise.
	 */
	public int openCodeType = -1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Screen width changes on rotation, so both derived heights are recomputed.
		updateLayoutSizes();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("myWallet");
		MobclickAgent.onPause(this);
		// Auto-scroll is stopped while paused and restarted in onResume, so it only runs while the
		// screen is visible.
		slideImageView.stopTurning();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("myWallet");
		MobclickAgent.onResume(this);
		// Advances one banner page every 3000 ms.
		slideImageView.startTurning(3000);

	}

	/**
	 * Each section only acts when its config is present and switched on. Its configDesc is parsed
	 * as JSON, and the label is name_en when the app language is "en" and name_cn otherwise. The
	 * row becomes visible only if that label is non-empty, though the icon and click handler are
	 * set either way. The travel-service link is the configured url with urlParams appended.
	 */
	@Override
	public void showSystemConfig(SystemConfigModel travelService, SystemConfigModel cardCenter, SystemConfigModel jinRong, SystemConfigModel eleInvoice,
								 SystemConfigModel showAlipayCardPackage, SystemConfigModel showUnionCardPackage, SystemConfigModel showWechatCardPackage,
								 SystemConfigModel showALiBreakfast, String urlParams) {
		// 旅行服务的逻辑
		if (travelService != null && StringUtils.equals(travelService.configStatus, "on")) {// 旅行服务开启
			FinancialSupermarketModel travelServiceModel = JsonUtil.jsonToObject(travelService.configDesc, FinancialSupermarketModel.class);
			if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "en")) {
				if (!TextUtils.isEmpty(travelServiceModel.name_en)) {
					tvTravelService.setText(travelServiceModel.name_en);
					layTravelService.setVisibility(View.VISIBLE);
					viewTravelService.setVisibility(View.VISIBLE);
				}
			} else {
				if (!TextUtils.isEmpty(travelServiceModel.name_cn)) {
					tvTravelService.setText(travelServiceModel.name_cn);
					layTravelService.setVisibility(View.VISIBLE);
					viewTravelService.setVisibility(View.VISIBLE);
				}
			}
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(travelServiceModel.icon);
			request.placeholder(R.drawable.ic_travel_service);
			request.into(ivTravelService);
			layTravelService.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MetroNavigator.openH5WithLoginCheck(MyWalletAct.this, "", travelServiceModel.url+urlParams);
				}
			});
		}

		// 卡中心的逻辑
		if (cardCenter != null && StringUtils.equals(cardCenter.configStatus, "on")) {// 卡中心开启
			FinancialSupermarketModel cardCenterModel = JsonUtil.jsonToObject(cardCenter.configDesc, FinancialSupermarketModel.class);
			if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "en")) {
				if (!TextUtils.isEmpty(cardCenterModel.name_en)) {
					tvCardCenter.setText(cardCenterModel.name_en);
					layCardCenter.setVisibility(View.VISIBLE);
					viewCardCenter.setVisibility(View.VISIBLE);
				}
			} else {
				if (!TextUtils.isEmpty(cardCenterModel.name_cn)) {
					tvCardCenter.setText(cardCenterModel.name_cn);
					layCardCenter.setVisibility(View.VISIBLE);
					viewCardCenter.setVisibility(View.VISIBLE);
				}
			}
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(cardCenterModel.icon);
			request.placeholder(R.drawable.ic_card_center);
			request.into(ivCardCenter);
			layCardCenter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.openCardCouponCenter();
				}
			});
		}

		if (jinRong != null && StringUtils.equals(jinRong.configStatus, "on")) {// 金融超市开启
			FinancialSupermarketModel jinRongModel = JsonUtil.jsonToObject(jinRong.configDesc, FinancialSupermarketModel.class);
			if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "en")) {
				if (!TextUtils.isEmpty(jinRongModel.name_en)) {
					tvJinRongTitle.setText(jinRongModel.name_en);
					layJinRong.setVisibility(View.VISIBLE);
					viewJinRong.setVisibility(View.VISIBLE);
				}
			} else {
				if (!TextUtils.isEmpty(jinRongModel.name_cn)) {
					tvJinRongTitle.setText(jinRongModel.name_cn);
					layJinRong.setVisibility(View.VISIBLE);
					viewJinRong.setVisibility(View.VISIBLE);
				}
			}
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(jinRongModel.icon);
			request.placeholder(R.drawable.ic_jinrong);
			request.into(ivJinRong);
			layJinRong.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MetroNavigator.openH5WithLoginCheck(MyWalletAct.this, "", jinRongModel.url);
				}
			});
		}

		// Turns on the invoice row plus its divider and the ticket-card divider; when the config
		// is off, these keep their current visibility.
		if (eleInvoice != null && StringUtils.equals("on", eleInvoice.configStatus)) {// 配置开启
			layEleInvoice.setVisibility(View.VISIBLE);
			viewEleInvoice.setVisibility(View.VISIBLE);
			viewTickCard.setVisibility(View.VISIBLE);
		}

		// The card-package flags are read from configDesc equal to "true", not from configStatus,
		// and each flag only applies to its own walletType. If this runs before a pay-mode
		// callback, none of the three match.
		if (showAlipayCardPackage != null && StringUtils.equals("true", showAlipayCardPackage.configDesc) && walletType == 1) {// 配置开启
			layCardPackage.setVisibility(View.VISIBLE);
			viewEleInvoice.setVisibility(View.VISIBLE);
		}

		// Unlike the other sections, this one also hides its row explicitly when switched off. A
		// missing name_cn falls back to the fixed label.
		if (showALiBreakfast != null && StringUtils.equals("on", showALiBreakfast.configStatus)) {
			aLiBreakfastLL.setVisibility(View.VISIBLE);
			viewALiBreakfast.setVisibility(View.VISIBLE);
			JSONObject jsonObject = JSON.parseObject(showALiBreakfast.configDesc);
			DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(jsonObject.getString("icon"));
			request.into(aLiBreakfastIconIv);

			String nameCn = jsonObject.getString("name_cn");
			aLiBreakfastTv.setText(TextUtils.isEmpty(nameCn) ? "早餐卡" : nameCn);

			aLiBreakfastLL.setOnClickListener(view -> openAlipayUrl(jsonObject, view));
		} else {
			aLiBreakfastLL.setVisibility(View.GONE);
			viewALiBreakfast.setVisibility(View.GONE);
		}

		if (showUnionCardPackage != null && StringUtils.equals("true", showUnionCardPackage.configDesc) && walletType == 2) {// 配置开启
			layCardPackage.setVisibility(View.VISIBLE);
			viewlayCardPackage.setVisibility(View.VISIBLE);
		}

		if (showWechatCardPackage != null && StringUtils.equals("true", showWechatCardPackage.configDesc) && walletType == 3) {// 配置开启
			layCardPackage.setVisibility(View.VISIBLE);
			viewlayCardPackage.setVisibility(View.GONE);
			viewTickCard.setVisibility(View.VISIBLE);
		}

		// The WeChat branch above hides the card-package divider, and this step brings it back
		// when the breakfast row sits next to a visible card-package row.
		if(aLiBreakfastLL.getVisibility() == View.VISIBLE && layCardPackage.getVisibility() == View.VISIBLE) {
			viewlayCardPackage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断启动支付宝的链接
	 *
	 * @param jsonObject 服务端配置的值
	 * @param view       当前点击的view
	 */
	private void openAlipayUrl(JSONObject jsonObject, View view) {
		// An empty url makes the tap do nothing. Otherwise the link opens in a browser only if an
		// app handles the alipays scheme.
		String url = jsonObject.getString("url");
		if (!TextUtils.isEmpty(url)) {
			if (isAlipayInstalled()) {
				MetroNavigator.openUrlInBrowser(this, url);
			} else {
				showMsg("请先安装支付宝");
			}
		}

	}

	/**
	 * 检测是否安装支付宝
	 */
	private boolean isAlipayInstalled() {
		PackageManager pm = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("alipays://");
		intent.setData(uri);

		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
		return (resolveInfos != null && resolveInfos.size() > 0);
	}

	@Override
	public void showEmptyState() {
		// Hides the balance rows, marks the wallet as type 3 and repurposes the card-center and
		// help-center rows. setOnClickListener replaces the ButterKnife handler on the help row
		// and any card-center handler set earlier. A later showSystemConfig call would replace the
		// card-center handler again.
		viewBalance.setVisibility(View.GONE);
		layBalance.setVisibility(View.GONE);
		laySequenceWay.setVisibility(View.GONE);
		layUnion.setVisibility(View.VISIBLE);
		viewLine.setVisibility(View.VISIBLE);
		layCardCenter.setVisibility(View.VISIBLE);
		viewCardCenter.setVisibility(View.VISIBLE);
		layHelpCenter.setVisibility(View.VISIBLE);
		helpCenterTv.setText("帮助中心及乘车通知");
		layCardCenter.setOnClickListener(view -> openSubwayEquity(view));
		layHelpCenter.setOnClickListener(view -> openFocusPublic(view));
		walletType = 3;

	}

	private void openSubwayEquity(View view) {
		// Both helpers open the same WeChat mini program with a different page path, tagged with
		// the wallet channel.
		MetroNavigator.launchWeChatMiniProgram(mActivity, "gh_aeab1a95a8b2", "pages/mine/subway_equity?channel=metro_wallet");
	}

	private void openFocusPublic(View view) {
		MetroNavigator.launchWeChatMiniProgram(mActivity, "gh_aeab1a95a8b2", "pages/mall/focus_public?channel=metro_wallet");
	}

}
