/*
 * Binds the ticket fragment's layout views to its fields and routes every clickable view to the
 * fragment's single onClick handler, using ButterKnife helpers. The constructor looks up each view
 * in the source view, assigns the fragment field, and remembers each clicked view in a private
 * field. unbind later uses those private fields to detach the listeners and nulls every fragment
 * field. The constructor runs once when the fragment's view exists; unbind is the matching
 * teardown and may run only once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
 * The target reference is the only state shared between binding and teardown; unbind clears it,
 * and a second unbind call then throws.
 */
public class ChongQingTicketFragment_ViewBinding implements Unbinder {
  private ChongQingTicketFragment target;

  /**
   * Each of these click fields keeps the view that received a listener, so unbind can remove it
   * even though some of these views have no matching fragment field.
   */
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
   * Required lookups throw when the id is missing from the source layout, and the quoted
   * description is used in that error message. Optional lookups instead leave the field null.
   */
  public ChongQingTicketFragment_ViewBinding(final ChongQingTicketFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
    // The view found just above is checked and cast to ImageView here, so a layout element of
    // another type fails at binding time, not on first use.
    target.imgScanCode = Utils.findRequiredViewAsType(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    imgScanCodeClick = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one has
    // been handled, which avoids double actions from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners forward to the same onClick, so the fragment must tell the sources
        // apart by the clicked view's id.
        target.onClick(v);
      }
    });
    target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
    target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
    // Optional fields such as this one are null when the inflated layout lacks the id, so fragment
    // code reading them must check for null.
    target.tvQrCodeTitle = Utils.findOptionalViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
    target.ivSj = Utils.findOptionalViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = Utils.findOptionalViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = Utils.findOptionalViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    // The layout id differs from the field name here: the element with id scrollNoticeView fills
    // the scrollTextView field.
    target.scrollTextView = Utils.findOptionalViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = Utils.findOptionalViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
    // vMore is stored as a plain View with no cast, so any element type with that id is accepted.
    target.vMore = view;
    vMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.findRequiredViewAsType(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
    tvNewCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoticeTitle = Utils.findOptionalViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeTips = Utils.findOptionalViewAsType(source, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNoticeHandle, "field 'tvNoticeHandle' and method 'onClick'");
    target.tvNoticeHandle = Utils.findRequiredViewAsType(view, R.id.tvNoticeHandle, "field 'tvNoticeHandle'", TextView.class);
    tvNoticeHandleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOneDayTips = Utils.findOptionalViewAsType(source, R.id.tvOneDayTips, "field 'tvOneDayTips'", TextView.class);
    target.ivPayLogo = Utils.findOptionalViewAsType(source, R.id.ivPayLogo, "field 'ivPayLogo'", ImageView.class);
    target.tvPayTitle = Utils.findOptionalViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.ivRight = Utils.findOptionalViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.rlNear = Utils.findOptionalViewAsType(source, R.id.rlNear, "field 'rlNear'", RelativeLayout.class);
    target.flScanCode = Utils.findOptionalViewAsType(source, R.id.flScanCode, "field 'flScanCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.flSwitch, "field 'flSwitch' and method 'onClick'");
    target.flSwitch = Utils.findRequiredViewAsType(view, R.id.flSwitch, "field 'flSwitch'", FrameLayout.class);
    flSwitchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRideRecord = Utils.findOptionalViewAsType(source, R.id.tvRideRecord, "field 'tvRideRecord'", TextView.class);
    target.tvSelectCardList = Utils.findOptionalViewAsType(source, R.id.tvSelectCardList, "field 'tvSelectCardList'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // tvUseHelp, tvMyWallet, layQrcode and ll_select_qrcode get click listeners but no fragment
    // fields, so their only trace is the private click field kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
    tvUseHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
    tvMyWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
    layQrcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id ll_select_qrcode uses underscores, while its click field is named in camel
    // case.
    view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
    llSelectQrcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Unbinding twice throws IllegalStateException, because the first call nulls target before
   * anything else is cleared.
   */
  @Override
  public void unbind() {
    ChongQingTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the fragment from keeping view references after its view
    // hierarchy is torn down.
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

    // Removing each listener drops the anonymous listener, which holds the fragment through the
    // final target parameter; the view reference is cleared right after.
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
