/*
 * ButterKnife binding for NanJingTicketFragment: the constructor looks up views in the inflated
 * layout source, writes them into the fragment's fields and sends clicks from eleven views to
 * target.onClick. Every clickable view is also held in a private field, so unbind can remove its
 * listener later. unbind clears those fields, empties the fragment's view fields and drops the
 * target. A second unbind throws instead of running again.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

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
 * The binder owns its click listeners. Each anonymous listener captures the final target, so until
 * unbind runs it keeps the fragment reachable.
 */
public class NanJingTicketFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses null here to detect a second call.
     */
    private NanJingTicketFragment target;

    /**
     * Each private view field holds a view with an onClick listener, so unbind can detach it. Some
     * of these views have no matching field on the fragment.
     */
    private View imgScanCodeView;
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
     * Each lookup throws if the id is missing from source, and its error message uses the quoted
     * description. The fragment's layout must therefore contain every id referenced here.
     */
    public NanJingTicketFragment_ViewBinding(final NanJingTicketFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        // castView fails if the found view is not an ImageView. The same view is then stored for
        // the fragment and kept again for the listener.
        target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        imgScanCodeView = view;
        // DebouncingOnClickListener collapses rapid repeat clicks into one. Every wired view
        // routes to the same target.onClick, which must branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These three fields are bound as plain View, so no cast is checked.
        target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
        target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
        target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
        // findRequiredViewAsType combines the lookup and the type check in one step.
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
        target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
        target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        // The field name and the layout id differ here. The id scrollNoticeView fills the field
        // scrollTextView.
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
        // vMore is used as both a field and a click source, with no cast because the field type is
        // View.
        view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
        target.vMore = view;
        vMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        tvNewCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tvNoticeHandle and the views after it are wired only for clicks. The fragment gets no
        // field for them, so unbind only detaches their listeners.
        view = Utils.findRequiredView(source, R.id.tvNoticeHandle, "method 'onClick'");
        tvNoticeHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpenRiding, "method 'onClick'");
        tvOpenRidingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
        tvKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRideRecord, "method 'onClick'");
        tvRideRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
        tvUseHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
        tvMyWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
        layQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This lookup uses a snake_case id, ll_select_qrcode, but it is wired exactly like the
        // others.
        view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
        llSelectQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Views are nulled before listeners are removed. Calling it after the views are destroyed only
     * drops references, because it does no layout lookup.
     */
    @Override
    public void unbind() {
        NanJingTicketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call throw at the check above, before any field is
        // touched.
        this.target = null;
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
        target.tvNewCity = null;
        // Removing each listener breaks the view-to-fragment reference held by the anonymous
        // listener.
        this.imgScanCodeView.setOnClickListener(null);
        this.imgScanCodeView = null;
        this.vMoreView.setOnClickListener(null);
        this.vMoreView = null;
        this.tvNewCityView.setOnClickListener(null);
        this.tvNewCityView = null;
        this.tvNoticeHandleView.setOnClickListener(null);
        this.tvNoticeHandleView = null;
        this.tvOpenRidingView.setOnClickListener(null);
        this.tvOpenRidingView = null;
        this.tvKnowView.setOnClickListener(null);
        this.tvKnowView = null;
        this.tvRideRecordView.setOnClickListener(null);
        this.tvRideRecordView = null;
        this.tvUseHelpView.setOnClickListener(null);
        this.tvUseHelpView = null;
        this.tvMyWalletView.setOnClickListener(null);
        this.tvMyWalletView = null;
        this.layQrcodeView.setOnClickListener(null);
        this.layQrcodeView = null;
        this.llSelectQrcodeView.setOnClickListener(null);
        this.llSelectQrcodeView = null;
    }
}
