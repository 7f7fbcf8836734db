/*
 * Wires a ticket fragment's layout to its fields and click handling. The constructor looks up each
 * required view by id and stores it in the fragment's field, cast to the field's type where
 * needed. It also attaches a debouncing listener that forwards every click to the fragment's
 * single onClick. Views that carry a listener are also kept in this object's own fields so unbind
 * can detach them. unbind leaves the fragment's view fields null, and a second call throws.
 */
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

public class WenZhouTicketFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can tell whether the bindings are still live; clearing it there is what makes
     * a second unbind fail.
     */
    private WenZhouTicketFragment target;
    /**
     * Each of these View fields holds a view that got a click listener, so unbind can remove that
     * listener; views without listeners need no field here.
     */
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

    /**
     * view must be the root that contains every id looked up below; any missing id makes the
     * lookup throw, so the layout and this binding must stay in step.
     */
    public WenZhouTicketFragment_ViewBinding(WenZhouTicketFragment target, View view) {
        this.target = target;
        // The description string only feeds the error message raised when the view is missing or
        // of the wrong type.
        View scanCode = butterknife.internal.Utils.findRequiredView(view, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        // castView reuses the view already found instead of doing a second lookup, so the same
        // object serves as both the fragment field and the click source.
        target.imgScanCode = butterknife.internal.Utils.castView(scanCode, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        this.scanCodeView = scanCode;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap yields a single onClick.
        scanCode.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor parameter, not this.target, so clearing
                // that field alone would not stop clicks; unbind must also detach the listener.
                target.onClick(v);
            }
        });
        // Plain findRequiredView leaves the result typed as View, so these fields accept any view
        // class the layout uses for that id.
        target.layScan = butterknife.internal.Utils.findRequiredView(view, R.id.layScan, "field 'layScan'");
        target.layHelp = butterknife.internal.Utils.findRequiredView(view, R.id.layHelp, "field 'layHelp'");
        target.layNotice = butterknife.internal.Utils.findRequiredView(view, R.id.layNotice, "field 'layNotice'");
        target.tvQrCodeTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        target.tvOpenTip = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        target.lyChooseTicketType = butterknife.internal.Utils.findRequiredView(view, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.ivSj = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivSj, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.tvEnQrCodeTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
        // The id and the field name differ here, so a rename on either side must keep this
        // mapping.
        target.scrollTextView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        target.ivAdvert = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
        // vMore is declared as a bare View, so no cast is needed and the found view goes straight
        // into the field.
        View more = butterknife.internal.Utils.findRequiredView(view, R.id.vMore, "field 'vMore' and method 'onClick'");
        target.vMore = more;
        this.moreView = more;
        more.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View newCity = butterknife.internal.Utils.findRequiredView(view, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = butterknife.internal.Utils.castView(newCity, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        this.newCityView = newCity;
        newCity.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View noticeHandle = butterknife.internal.Utils.findRequiredView(view, R.id.tvNoticeHandle, "field 'tvNoticeHandle' and method 'onClick'");
        target.tvNoticeHandle = butterknife.internal.Utils.castView(noticeHandle, R.id.tvNoticeHandle, "field 'tvNoticeHandle'", TextView.class);
        this.noticeHandleView = noticeHandle;
        noticeHandle.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNoticeTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeTips = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);
        target.layTravelReord = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
        // From here on, views only receive listeners and are not written to the fragment, so the
        // fragment cannot reach them through fields.
        View openRiding = butterknife.internal.Utils.findRequiredView(view, R.id.tvOpenRiding, "method 'onClick'");
        this.openRidingView = openRiding;
        openRiding.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View know = butterknife.internal.Utils.findRequiredView(view, R.id.tvKnow, "method 'onClick'");
        this.knowView = know;
        know.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View rideRecord = butterknife.internal.Utils.findRequiredView(view, R.id.tvRideRecord, "method 'onClick'");
        this.rideRecordView = rideRecord;
        rideRecord.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View useHelp = butterknife.internal.Utils.findRequiredView(view, R.id.tvUseHelp, "method 'onClick'");
        this.useHelpView = useHelp;
        useHelp.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View myWallet = butterknife.internal.Utils.findRequiredView(view, R.id.tvMyWallet, "method 'onClick'");
        this.myWalletView = myWallet;
        myWallet.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View qrcode = butterknife.internal.Utils.findRequiredView(view, R.id.layQrcode, "method 'onClick'");
        this.qrcodeView = qrcode;
        qrcode.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All eleven listeners forward to the same onClick with the clicked view, so the handler
        // must tell the sources apart by that view.
        View selectQrcode = butterknife.internal.Utils.findRequiredView(view, R.id.ll_select_qrcode, "method 'onClick'");
        this.selectQrcodeView = selectQrcode;
        selectQrcode.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears both sides: the fragment loses its twenty view references, and the eleven listened
     * views lose their listeners.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        WenZhouTicketFragment target = this.target;
        if (target != null) {
            // Nulling target first marks this binding as spent, so a repeat call falls through to
            // the exception below.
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
            // These calls assume the constructor completed; because it throws on any missing view,
            // an existing binding always has all eleven of these fields set.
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
        // Reached only when unbind runs again after an earlier successful call, since the
        // constructor cannot finish with a null target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
