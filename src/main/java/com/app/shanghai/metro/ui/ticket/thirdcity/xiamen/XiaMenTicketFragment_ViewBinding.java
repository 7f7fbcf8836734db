/*
 * Binds the fragment's view fields and click handlers to a layout root, and later releases them.
 * The constructor looks up every view by id under source and stores most of them on the fragment.
 * It routes eleven clickable views to the fragment's single onClick, which must tell them apart by
 * view id. The clickable views are also kept in this object's own fields, because several of them
 * are never stored on the fragment but still need their listener removed. unbind can run only
 * once: it clears the fragment fields, then detaches every listener.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
 * detected.
 */
public class XiaMenTicketFragment_ViewBinding implements Unbinder {
  private XiaMenTicketFragment target;

  /**
   * One field per click-bound view, kept only so unbind can remove its listener; views such as
   * tvNoticeHandle or llSelectQrcode are held nowhere else here.
   */
  private View scanCodeView;
  private View vMoreView;
  private View tvNewCityView;
  private View tvNoticeHandleView;
  private View tvOpenRidingView;
  private View tvKnowView;
  private View tvRideRecordView;
  private View tvUseHelpView;
  private View tvMyWalletView;
  private View layQrcodeView;
  private View llSelectQrcodeView;

  /**
   * Every lookup uses a Required variant, so the constructor throws if the layout lacks any of
   * these ids or holds a view of a type other than the cast asks for, rather than leaving a field
   * null; the quoted strings only name the field or method in that error.
   */
  public XiaMenTicketFragment_ViewBinding(final XiaMenTicketFragment target, View source) {
    this.target = target;

    View view;
    /*扫一扫*/
    view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    scanCodeView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main thread
    // after the first one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // Plain View fields like this one are bound without a type check, since no cast is requested.
    target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");

    /*帮助*/
    target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");

    /*通知*/
    target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");

    /*二维码标题*/
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);

    /*开通提示语*/
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);

    target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);

    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);

    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");

    /*英文*/
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);

    /*乘车记录*/
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);

    /*轮播图*/
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);

    /*交通通知*/
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);

    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);

    /*更多*/
    view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
    // vMore stays a plain View on the fragment, but it is still wired to onClick like the typed
    // views.
    target.vMore = view;
    vMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.flScanCode = Utils.findRequiredView(source, R.id.flScanCode, "field 'flScanCode'");

    /*选择城市*/
    view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
    tvNewCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*公告事项*/
    view = Utils.findRequiredView(source, R.id.tvNoticeHandle, "method 'onClick'");
    tvNoticeHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*开通乘车*/
    view = Utils.findRequiredView(source, R.id.tvOpenRiding, "method 'onClick'");
    tvOpenRidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*厦门出行乘车记录*/
    view = Utils.findRequiredView(source, R.id.tvRideRecord, "method 'onClick'");
    tvRideRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*使用帮助*/
    view = Utils.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
    tvUseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*我的钱包*/
    view = Utils.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
    tvMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*二维码*/
    view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
    layQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    /*选择二维码*/
    view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
    llSelectQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    XiaMenTicketFragment target = this.target;
    // Nulling target before anything is cleared makes a repeated unbind throw
    // IllegalStateException instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fragment fields set in the constructor are cleared, so any use of them after
    // unbind sees null.
    target.imgScanCode = null;
    target.layScan = null;
    target.layHelp = null;
    target.layNotice = null;
    target.tvQrCodeTitle = null;
    target.tvOpenTip = null;
    target.ivSj = null;
    target.tvQrCodeTip = null;
    target.contentLayout = null;
    target.lyChooseTicketType = null;
    target.tvEnQrCodeTitle = null;
    target.layTravelReord = null;
    target.tickBanner = null;
    target.scrollTextView = null;
    target.ivAdvert = null;
    target.vMore = null;
    target.flScanCode = null;
    target.tvNewCity = null;

    // Listeners are removed from all eleven clickable views so they no longer call back into the
    // fragment, and then the binding's own references are dropped.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    vMoreView.setOnClickListener(null);
    vMoreView = null;
    tvNewCityView.setOnClickListener(null);
    tvNewCityView = null;
    tvNoticeHandleView.setOnClickListener(null);
    tvNoticeHandleView = null;
    tvOpenRidingView.setOnClickListener(null);
    tvOpenRidingView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
    tvRideRecordView.setOnClickListener(null);
    tvRideRecordView = null;
    tvUseHelpView.setOnClickListener(null);
    tvUseHelpView = null;
    tvMyWalletView.setOnClickListener(null);
    tvMyWalletView = null;
    layQrcodeView.setOnClickListener(null);
    layQrcodeView = null;
    llSelectQrcodeView.setOnClickListener(null);
    llSelectQrcodeView = null;
  }
}
