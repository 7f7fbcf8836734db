/*
 * Lets the user report the station where they exited, so a ticket can be replaced through
 * BRTReplacementTicket. initView builds the replacer and registers a listener: status callbacks
 * record the code state in currentStatus, and site-info callbacks turn each line's sites into a
 * StationGroup list that, once complete, backs the station picker dialog. Choosing a station
 * stores it and shows its name. The commit button checks currentStatus and the selection before
 * calling replacementTicket, and the success callback saves a travel record, may start the station
 * service, and closes the screen.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import abc.travel.DayTickGuard;
import abc.station.StationGroup;
import abc.station.StationItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.ui.bomXiaMen.widget.SelectXiaMenDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.quavevo.xmbrtlib.BRTReplacementTicket;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;
import com.quavevo.xmbrtlib.bean.StationInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnCurrentStatusListener;
import com.quavevo.xmbrtlib.listener.OnReplacementTicketListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BomOutXiaMenActivity extends BaseActivity implements SelectXiaMenDialog.OnStationChoiceListener, OnReplacementTicketListener {
	@BindView(R.id.tvOutStation)
	TextView tvOutStation;
	private BRTReplacementTicket ticketReplacer;
	/**
	 * Zero until the status listener reports 1 or 2; other flags leave the last value unchanged.
	 */
	private int currentStatus;
	/**
	 * Receives one group per line from the site-info stream; the dialog is built on this same
	 * list.
	 */
	private List<StationGroup> lines;
	/**
	 * Null until the site-info stream completes, so tapping the station field does nothing before
	 * then.
	 */
	private SelectXiaMenDialog siteDialog;
	/**
	 * Set only by onStationChosen; while it is null the commit is refused.
	 */
	private SiteInfoBean selectedSite;

	@Override
	public BasePresenter setPresenter() {
		return null;
	}

	@Override
	public void initInjector() {

	}

	@Override
	public void onStationChosen(SiteInfoBean site) {
		selectedSite = site;
		tvOutStation.setText(site.getSiteName());
	}

	@Override
	public void initView() {
		lines = new ArrayList<>();
		ticketReplacer = BRTReplacementTicket.with().setOnCurrentCodeStatusListener(new OnCurrentStatusListener() {
			@Override
			public void onCurrentCodeStatus(int currentStatusFlag) {
				// Only flags 1 and 2 are stored; other values fall through without changing
				// currentStatus.
				switch (currentStatusFlag) {
					case 1:
						currentStatus = 1;
						break;
					case 2:
						currentStatus = 2;
						break;
				}
			}

			@Override
			public void onEffectiveSiteInfo(List<StationInfoBean> stationInfo) {
				if (stationInfo != null) {
					// Each StationInfoBean becomes one StationGroup. For example, a line with two
					// sites yields a group with two StationItems that hold each site's id and
					// name, in the same order.
					Observable.fromIterable(stationInfo).map(new Function<StationInfoBean, StationGroup>() {
						@Override
						public StationGroup apply(StationInfoBean stationInfoBean) {
							List<SiteInfoBean> siteInfo = stationInfoBean.getSiteInfo();
							List<StationItem> items = new ArrayList<StationItem>();
							for (SiteInfoBean info : siteInfo) {
								items.add(new StationItem(info.getSiteId(), info.getSiteName()));
							}
							return new StationGroup(stationInfoBean.getLineId(), stationInfoBean.getLineName(), items);
						}
					}).compose(applySchedulersObserval()).subscribe(new Observer<StationGroup>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(StationGroup stationGroup) {
							lines.add(stationGroup);
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {
							// Built only after every group has been added, so the dialog sees the
							// full list.
							siteDialog = new SelectXiaMenDialog(BomOutXiaMenActivity.this, lines);
							siteDialog.setmOnStationChoiceListener(BomOutXiaMenActivity.this);
						}
					});
				}
			}

		}).build();
	}

	@OnClick
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvOutStation:
				if (siteDialog != null) {
					siteDialog.show();
				}
				break;
			case R.id.tvCommit:
				// Here state 2, not 1 as on the entry screen, shows a message and stops, so no
				// replacement is requested.
				if (currentStatus == 2) {
					showMsg("当前二维码正常请正常出站");
					return;
				}
				if (selectedSite == null) {
					showMsg("请选择站点");
					return;
				}
				// This activity is passed as the result listener, so the outcome arrives in
				// onReplacementSuccess or onReplacementFailed.
				ticketReplacer.replacementTicket(selectedSite, this);
				break;
		}
	}

	@Override
	public void initData() {


	}

	@Override
	public void setActionBar() {
		setActivityTitle(getString(R.string.Unabletogetoutofthestation));
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_out;
	}


	@Override
	public void onReplacementSuccess(String siteName, String lineId, String siteId, int status, int type, TransactionBean transactionBean) {
		TravelRecordModel model = new TravelRecordModel();
		model.setMobile(AppUserInfoUitl.getInstance().getMobile());
		model.setSerialNo(type + "");
		// Status 1 fills the entry side of the record and status 2 the exit side. Any other status
		// leaves both sides empty, so only mobile and serial number are set. For example, type 5
		// gives serial number "5".
		if (status == 1) {
			model.setInStationName(siteName + "(手机自助补票) " + siteId);
			model.setInStationNameTemp(siteName);
			model.setInNumber(siteId);
			model.setInTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			model.setMark("01000000");
		} else if (status == 2) {
			model.setOutStationName(siteName + "(手机自助补票) " + siteId);
			model.setOutStationNameTemp(siteName);
			model.setOutNumber(siteId);
			model.setOutTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			model.setMark("10000000");
		}
		com.tbruyelle.rxpermissions2.RxPermissions checker = new com.tbruyelle.rxpermissions2.RxPermissions(this);
		// The record is saved in app storage in any case; the service is started only when this
		// returns true.
		DayTickGuard.saveTravelRecord(this, model);
		if (checker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			MetroNavigator.startStationService(this);
		}
		showMsg("补票成功");
		// Closes the screen only after success; a failure keeps it open with the message so the
		// user can try again.
		finish();
	}

	@Override
	public void onReplacementFailed(int i, String s) {
		showMsg(s);
	}
}
