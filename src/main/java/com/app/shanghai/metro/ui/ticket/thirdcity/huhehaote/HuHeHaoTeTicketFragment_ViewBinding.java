/*
 * Binds the ticket fragment's views from a root view into its fields and wires click handling,
 * with every click routed to the fragment's single onClick method. The constructor looks up each
 * required id and casts it where a typed field needs it. For each clickable view it also keeps the
 * raw view here, so unbind can detach its listener. unbind reverses this work: it nulls each
 * fragment field and listener it set, and it may run only once per binding.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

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

public class HuHeHaoTeTicketFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private HuHeHaoTeTicketFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners. They are the nine
     * views given listeners in the constructor.
     */
    private View imgScanCodeView;
    private View vMoreView;
    private View tvNewCityView;
    private View tvRideRecordView;
    private View flSwitchView;
    private View tvMyWalletView;
    private View layQrcodeView;
    private View llSelectQrcodeView;
    private View tvUseHelpView;

    /**
     * Each lookup throws, naming the field or method, when the id is absent from source, so the
     * layout must contain every id used below.
     */
    public HuHeHaoTeTicketFragment_ViewBinding(final HuHeHaoTeTicketFragment target, View source) {
        this.target = target;

        // Reused for every clickable lookup. Each value is copied into its own field before the
        // next lookup overwrites it.
        View view;
        // The description string appears only in the error raised for a missing view. castView
        // then checks that the view really is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        imgScanCodeView = view;
        // Clicks go through a debouncing listener, so a second tap in the same main-thread frame
        // is ignored. onClick receives the clicked view and can tell the sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound without a cast go into plain View fields, and no listener is attached to
        // them.
        target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
        target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        // The field name differs from the layout id: scrollTextView is looked up under
        // scrollNoticeView.
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        // vMore is stored as a plain View, so no cast is needed before its listener is set.
        view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
        target.vMore = view;
        vMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        tvNewCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);
        target.tvNoticeHandle = Utils.findRequiredViewAsType(source, R.id.tvNoticeHandle, "field 'tvNoticeHandle'", TextView.class);
        target.ivPayLogo = Utils.findRequiredViewAsType(source, R.id.ivPayLogo, "field 'ivPayLogo'", ImageView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.rlNear = Utils.findRequiredViewAsType(source, R.id.rlNear, "field 'rlNear'", RelativeLayout.class);
        target.flScanCode = Utils.findRequiredViewAsType(source, R.id.flScanCode, "field 'flScanCode'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRideRecord, "field 'tvRideRecord' and method 'onClick'");
        target.tvRideRecord = Utils.castView(view, R.id.tvRideRecord, "field 'tvRideRecord'", TextView.class);
        tvRideRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSelectCardList = Utils.findRequiredViewAsType(source, R.id.tvSelectCardList, "field 'tvSelectCardList'", TextView.class);
        target.tvOneDayTips = Utils.findRequiredViewAsType(source, R.id.tvOneDayTips, "field 'tvOneDayTips'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        // flSwitch must be a FrameLayout in the layout, or castView throws when the binding is
        // created.
        view = Utils.findRequiredView(source, R.id.flSwitch, "field 'flSwitch' and method 'onClick'");
        target.flSwitch = Utils.castView(view, R.id.flSwitch, "field 'flSwitch'", FrameLayout.class);
        flSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyWallet, "field 'tvMyWallet' and method 'onClick'");
        target.tvMyWallet = Utils.castView(view, R.id.tvMyWallet, "field 'tvMyWallet'", TextView.class);
        tvMyWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last three clickable views have no fragment field. Only this binding keeps them, so
        // their listeners can be cleared later.
        view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
        layQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
        llSelectQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
        tvUseHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulling the fields drops the fragment's references to the view tree. The listeners are
     * cleared too, because each one captures the fragment.
     */
    @Override
    public void unbind() {
        HuHeHaoTeTicketFragment target = this.target;
        // A second call finds target already null and throws, rather than touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.ivPayLogo = null;
        target.tvPayTitle = null;
        target.ivRight = null;
        target.rlNear = null;
        target.flScanCode = null;
        target.tvRideRecord = null;
        target.tvSelectCardList = null;
        target.tvOneDayTips = null;
        target.viewLine = null;
        target.flSwitch = null;
        target.tvMyWallet = null;

        // Listeners are detached through the saved views, not the fragment fields. Three of these
        // views have no field, and the fields were nulled just above.
        imgScanCodeView.setOnClickListener(null);
        imgScanCodeView = null;
        vMoreView.setOnClickListener(null);
        vMoreView = null;
        tvNewCityView.setOnClickListener(null);
        tvNewCityView = null;
        tvRideRecordView.setOnClickListener(null);
        tvRideRecordView = null;
        flSwitchView.setOnClickListener(null);
        flSwitchView = null;
        tvMyWalletView.setOnClickListener(null);
        tvMyWalletView = null;
        layQrcodeView.setOnClickListener(null);
        layQrcodeView = null;
        llSelectQrcodeView.setOnClickListener(null);
        llSelectQrcodeView = null;
        tvUseHelpView.setOnClickListener(null);
        tvUseHelpView = null;
    }
}
