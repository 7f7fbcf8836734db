/*
 * Looks up every view the Suzhou ticket fragment uses inside the inflated source view, writes them
 * into the fragment's fields, and routes taps on eleven views to the fragment's single onClick.
 * The constructor does all the binding in one pass, and unbind reverses it by nulling the
 * fragment's fields and detaching listeners through the View references kept here. The two must
 * stay in step: an id given a listener in the constructor needs a kept field here and matching
 * lines in unbind.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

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
 * Binds views and click handlers for SuZhouTicketFragment; every view is required, so a layout
 * missing any id fails at bind time.
 */
public class SuZhouTicketFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SuZhouTicketFragment target;

    /**
     * Kept so unbind can remove the click listeners it set.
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
     * source is the fragment's root view and every lookup runs against it; the third argument of
     * each lookup is the description used in the exception thrown when an id is absent or has the
     * wrong type.
     */
    public SuZhouTicketFragment_ViewBinding(final SuZhouTicketFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so binding stops at the first missing
        // view and the fields after it stay unset.
        view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        // castView checks the found view against ImageView and throws with the description if it
        // is some other type.
        target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        imgScanCodeView = view;
        // All click views send taps to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores further taps, on this or any other debounced view,
            // until a reset posted to the main thread runs, so a double tap reaches onClick once.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layScan, layHelp, layNotice and lyChooseTicketType are held as plain View, so no cast or
        // type check is made for them.
        target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
        target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
        target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
        // findRequiredViewAsType does the lookup and the type check in one call, for fields that
        // get no listener.
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
        target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
        // The field name differs from its id: scrollTextView is bound from R.id.scrollNoticeView.
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
        // vMore is stored as a plain View on the fragment and also kept here so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
        target.vMore = view;
        vMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvNewCity, like imgScanCode, needs both a TextView cast and a kept reference for unbind.
        view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        tvNewCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the listener is kept for these ids, since the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.tvNoticeHandle, "method 'onClick'");
        tvNoticeHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view variable is reassigned for each id; only the kept fields hold on to the
        // earlier views.
        view = Utils.findRequiredView(source, R.id.tvOpenRiding, "method 'onClick'");
        tvOpenRidingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
        tvKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRideRecord, "method 'onClick'");
        tvRideRecordView = view;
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
        view = Utils.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
        tvMyWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
        layQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The resource id uses underscores while the kept field is camel case, so both must change
        // together if the layout id is renamed.
        view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
        llSelectQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only one unbind is allowed; a second call throws because target is already cleared.
     */
    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the fragment's views are nulled
        // through the local.
        SuZhouTicketFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated call fail right away rather than null the
            // fields again.
            this.target = null;
            // Every fragment field set in the constructor is nulled here, so the fragment cannot
            // reach its views after unbind; a field added to the binding must be added here too.
            target.imgScanCode = null;
            target.layScan = null;
            target.layHelp = null;
            target.layNotice = null;
            target.tvQrCodeTitle = null;
            target.tvOpenTip = null;
            target.lyChooseTicketType = null;
            target.ivSj = null;
            target.tvQrCodeTip = null;
            target.contentLayout = null;
            target.tvEnQrCodeTitle = null;
            target.layTravelReord = null;
            target.scrollTextView = null;
            target.tickBanner = null;
            target.ivAdvert = null;
            target.vMore = null;
            target.tvNewCity = null;
            // Listeners are removed so the views no longer hold the fragment.
            this.imgScanCodeView.setOnClickListener(null);
            // Each kept view is nulled after its listener is removed, so this binding no longer
            // holds the view hierarchy either.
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
}
