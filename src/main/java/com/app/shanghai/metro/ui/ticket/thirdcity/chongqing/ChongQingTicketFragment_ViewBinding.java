package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import abc.bind.ClickCallback;
import abc.bind.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds the fragment's views and click handlers from an inflated layout, and clears them again in
 * unbind so the fragment holds no views after its layout is gone.
 */
public class ChongQingTicketFragment_ViewBinding implements Unbinder {
  private ChongQingTicketFragment target;

  private View imgScanCodeClick;

  private View vMoreClick;

  private View tvNewCityClick;

  private View tvNoticeHandleClick;

  private View flSwitchClick;

  private View tvUseHelpClick;

  private View tvMyWalletClick;

  private View layQrcodeClick;

  private View llSelectQrcodeClick;

  /**
   * Views fetched with findRequiredView must exist in the layout or binding fails; the ones
   * fetched with findViewAsType may be absent and are then left null.
   */
  public ChongQingTicketFragment_ViewBinding(final ChongQingTicketFragment target, View source) {
    this.target = target;

    View view;
    // The view is kept in a separate field so unbind can remove its listener even after the
    // target's own field has been set to null.
    view = ViewFinder.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = ViewFinder.findRequiredViewAsType(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    imgScanCodeClick = view;
    // Every clickable view sends its clicks to the single target.onClick, which has to tell the
    // views apart by their id.
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layScan = ViewFinder.findRequiredView(source, R.id.layScan, "field 'layScan'");
    target.layNotice = ViewFinder.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
    target.tvQrCodeTitle = ViewFinder.findViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
    target.lyChooseTicketType = ViewFinder.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
    target.ivSj = ViewFinder.findViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = ViewFinder.findViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = ViewFinder.findViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.scrollTextView = ViewFinder.findViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = ViewFinder.findViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
    view = ViewFinder.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    vMoreClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = ViewFinder.findRequiredViewAsType(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
    tvNewCityClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoticeTitle = ViewFinder.findViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeTips = ViewFinder.findViewAsType(source, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tvNoticeHandle, "field 'tvNoticeHandle' and method 'onClick'");
    target.tvNoticeHandle = ViewFinder.findRequiredViewAsType(view, R.id.tvNoticeHandle, "field 'tvNoticeHandle'", TextView.class);
    tvNoticeHandleClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOneDayTips = ViewFinder.findViewAsType(source, R.id.tvOneDayTips, "field 'tvOneDayTips'", TextView.class);
    target.ivPayLogo = ViewFinder.findViewAsType(source, R.id.ivPayLogo, "field 'ivPayLogo'", ImageView.class);
    target.tvPayTitle = ViewFinder.findViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.ivRight = ViewFinder.findViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.rlNear = ViewFinder.findViewAsType(source, R.id.rlNear, "field 'rlNear'", RelativeLayout.class);
    target.flScanCode = ViewFinder.findViewAsType(source, R.id.flScanCode, "field 'flScanCode'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.flSwitch, "field 'flSwitch' and method 'onClick'");
    target.flSwitch = ViewFinder.findRequiredViewAsType(view, R.id.flSwitch, "field 'flSwitch'", FrameLayout.class);
    flSwitchClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRideRecord = ViewFinder.findViewAsType(source, R.id.tvRideRecord, "field 'tvRideRecord'", TextView.class);
    target.tvSelectCardList = ViewFinder.findViewAsType(source, R.id.tvSelectCardList, "field 'tvSelectCardList'", TextView.class);
    target.viewLine = ViewFinder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // These four views get a click listener but no field on the target, so the fragment reaches
    // them only through onClick.
    view = ViewFinder.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
    tvUseHelpClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
    tvMyWalletClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
    layQrcodeClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
    llSelectQrcodeClick = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can be called only once: a second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    ChongQingTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check rather than go
    // through the clearing a second time.
    this.target = null;

    target.imgScanCode = null;
    target.layScan = null;
    target.layNotice = null;
    target.tvQrCodeTitle = null;
    target.lyChooseTicketType = null;
    target.ivSj = null;
    target.tvQrCodeTip = null;
    target.contentLayout = null;
    target.scrollTextView = null;
    target.tickBanner = null;
    target.vMore = null;
    target.tvNewCity = null;
    target.tvNoticeTitle = null;
    target.tvNoticeTips = null;
    target.tvNoticeHandle = null;
    target.tvOneDayTips = null;
    target.ivPayLogo = null;
    target.tvPayTitle = null;
    target.ivRight = null;
    target.rlNear = null;
    target.flScanCode = null;
    target.flSwitch = null;
    target.tvRideRecord = null;
    target.tvSelectCardList = null;
    target.viewLine = null;

    // Removing the listeners drops the views' references to the anonymous callbacks, which still
    // hold the fragment.
    imgScanCodeClick.setOnClickListener(null);
    imgScanCodeClick = null;
    vMoreClick.setOnClickListener(null);
    vMoreClick = null;
    tvNewCityClick.setOnClickListener(null);
    tvNewCityClick = null;
    tvNoticeHandleClick.setOnClickListener(null);
    tvNoticeHandleClick = null;
    flSwitchClick.setOnClickListener(null);
    flSwitchClick = null;
    tvUseHelpClick.setOnClickListener(null);
    tvUseHelpClick = null;
    tvMyWalletClick.setOnClickListener(null);
    tvMyWalletClick = null;
    layQrcodeClick.setOnClickListener(null);
    layQrcodeClick = null;
    llSelectQrcodeClick.setOnClickListener(null);
    llSelectQrcodeClick = null;
  }
}
