package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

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
 * Binds the fragment's views and click handlers from the inflated layout, and holds each clickable
 * view so unbind() can detach its listener and release it.
 */
public class WenZhouTicketFragment_ViewBinding implements Unbinder {
    private WenZhouTicketFragment target;
    private View moreView;
    private View scanCodeView;
    private View openRidingView;
    private View qrcodeView;
    private View knowView;
    private View newCityView;
    private View noticeHandleView;
    private View useHelpView;
    private View rideRecordView;
    private View myWalletView;
    private View selectQrcodeView;

    public WenZhouTicketFragment_ViewBinding(WenZhouTicketFragment target, View view) {
        this.target = target;
        // The view is looked up once and reused both for the typed field and for the click
        // listener, so the field and the listener are always on the same view.
        View scanCode = abc.t0.c.b(view, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        target.imgScanCode = abc.t0.c.a(scanCode, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        this.scanCodeView = scanCode;
        scanCode.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain View fields need no cast, so they go through the untyped lookup; typed fields go
        // through the variant that takes the class.
        target.layScan = abc.t0.c.b(view, R.id.layScan, "field 'layScan'");
        target.layHelp = abc.t0.c.b(view, R.id.layHelp, "field 'layHelp'");
        target.layNotice = abc.t0.c.b(view, R.id.layNotice, "field 'layNotice'");
        target.tvQrCodeTitle = abc.t0.c.c(view, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        target.tvOpenTip = abc.t0.c.c(view, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        target.lyChooseTicketType = abc.t0.c.b(view, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.ivSj = abc.t0.c.c(view, R.id.ivSj, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = abc.t0.c.c(view, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = abc.t0.c.c(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.tvEnQrCodeTitle = abc.t0.c.c(view, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
        target.scrollTextView = abc.t0.c.c(view, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = abc.t0.c.c(view, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        target.ivAdvert = abc.t0.c.c(view, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
        View more = abc.t0.c.b(view, R.id.vMore, "field 'vMore' and method 'onClick'");
        target.vMore = more;
        this.moreView = more;
        more.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View newCity = abc.t0.c.b(view, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = abc.t0.c.a(newCity, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        this.newCityView = newCity;
        newCity.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View noticeHandle = abc.t0.c.b(view, R.id.tvNoticeHandle, "field 'tvNoticeHandle' and method 'onClick'");
        target.tvNoticeHandle = abc.t0.c.a(noticeHandle, R.id.tvNoticeHandle, "field 'tvNoticeHandle'", TextView.class);
        this.noticeHandleView = noticeHandle;
        noticeHandle.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNoticeTitle = abc.t0.c.c(view, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeTips = abc.t0.c.c(view, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);
        target.layTravelReord = abc.t0.c.c(view, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
        // These views have a click handler but no fragment field, so the binding keeps the only
        // reference to them for unbind().
        View openRiding = abc.t0.c.b(view, R.id.tvOpenRiding, "method 'onClick'");
        this.openRidingView = openRiding;
        openRiding.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View know = abc.t0.c.b(view, R.id.tvKnow, "method 'onClick'");
        this.knowView = know;
        know.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View rideRecord = abc.t0.c.b(view, R.id.tvRideRecord, "method 'onClick'");
        this.rideRecordView = rideRecord;
        rideRecord.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View useHelp = abc.t0.c.b(view, R.id.tvUseHelp, "method 'onClick'");
        this.useHelpView = useHelp;
        useHelp.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View myWallet = abc.t0.c.b(view, R.id.tvMyWallet, "method 'onClick'");
        this.myWalletView = myWallet;
        myWallet.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All clickable views route to the same target.onClick, so it has to tell them apart by
        // the clicked view.
        View qrcode = abc.t0.c.b(view, R.id.layQrcode, "method 'onClick'");
        this.qrcodeView = qrcode;
        qrcode.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View selectQrcode = abc.t0.c.b(view, R.id.ll_select_qrcode, "method 'onClick'");
        this.selectQrcodeView = selectQrcode;
        selectQrcode.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every fragment field and detaches every listener, so the fragment no longer points at
     * the views and the views no longer call into the fragment.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        WenZhouTicketFragment target = this.target;
        if (target != null) {
            // The target is cleared first, so a second call to unbind() takes the throwing branch.
            this.target = null;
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
            target.scrollTextView = null;
            target.tickBanner = null;
            target.ivAdvert = null;
            target.vMore = null;
            target.tvNewCity = null;
            target.tvNoticeHandle = null;
            target.tvNoticeTitle = null;
            target.tvNoticeTips = null;
            target.layTravelReord = null;
            // Listeners are removed before the references are dropped; once this.*View is null the
            // listener could no longer be detached.
            this.scanCodeView.setOnClickListener(null);
            this.scanCodeView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            this.newCityView.setOnClickListener(null);
            this.newCityView = null;
            this.noticeHandleView.setOnClickListener(null);
            this.noticeHandleView = null;
            this.openRidingView.setOnClickListener(null);
            this.openRidingView = null;
            this.knowView.setOnClickListener(null);
            this.knowView = null;
            this.rideRecordView.setOnClickListener(null);
            this.rideRecordView = null;
            this.useHelpView.setOnClickListener(null);
            this.useHelpView = null;
            this.myWalletView.setOnClickListener(null);
            this.myWalletView = null;
            this.qrcodeView.setOnClickListener(null);
            this.qrcodeView = null;
            this.selectQrcodeView.setOnClickListener(null);
            this.selectQrcodeView = null;
            return;
        }
        // unbind() may run only once per binding; any further call ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
