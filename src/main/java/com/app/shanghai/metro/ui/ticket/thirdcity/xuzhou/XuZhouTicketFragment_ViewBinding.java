/*
 * Wires the fragment's views and click handling from an inflated layout and releases them later.
 * The constructor looks up each id in source and stores it in the matching fragment field, cast to
 * the field's type. For eleven ids it also attaches a listener that forwards to fragment.onClick,
 * and it keeps those eleven views here. unbind reverses both steps: it clears the fragment fields,
 * then detaches and drops each kept listener, and it may run only once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class XuZhouTicketFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private XuZhouTicketFragment target;

    /**
     * Views holding click listeners, kept so unbind can detach them; views without a fragment
     * field are reachable only through these.
     */
    private View imgScanCodeClick;
    private View vMoreClick;
    private View tvNewCityClick;
    private View tvNoticeHandleClick;
    private View tvOpenRidingClick;
    private View tvKnowClick;
    private View tvRideRecordClick;
    private View tvUseHelpClick;
    private View tvMyWalletClick;
    private View layQrcodeClick;
    private View llSelectQrcodeClick;

    /**
     * Every lookup is required: a missing id throws, and the description string names the field or
     * method that needed it.
     */
    public XuZhouTicketFragment_ViewBinding(final XuZhouTicketFragment fragment, View source) {
        this.target = fragment;

        View view;
        view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        fragment.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        imgScanCodeClick = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view
        // to onClick, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        // Fields typed as plain View need no cast.
        fragment.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
        fragment.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
        fragment.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
        fragment.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        fragment.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        fragment.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        fragment.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
        fragment.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        fragment.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        fragment.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
        fragment.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        fragment.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        fragment.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
        // vMore is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
        fragment.vMore = view;
        vMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        fragment.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        tvNewCityClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
        // These ids only get click handling; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.tvNoticeHandle, "method 'onClick'");
        tvNoticeHandleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpenRiding, "method 'onClick'");
        tvOpenRidingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
        tvKnowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRideRecord, "method 'onClick'");
        tvRideRecordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
        tvUseHelpClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
        tvMyWalletClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
        layQrcodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
        llSelectQrcodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        XuZhouTicketFragment fragment = target;
        // A second call throws IllegalStateException, because target is already null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the fields stops the fragment from holding views of a torn-down layout; delayed
        // runs in the fragment that come later see null views.
        fragment.imgScanCode = null;
        fragment.layScan = null;
        fragment.layHelp = null;
        fragment.layNotice = null;
        fragment.tvQrCodeTitle = null;
        fragment.tvOpenTip = null;
        fragment.lyChooseTicketType = null;
        fragment.ivSj = null;
        fragment.tvQrCodeTip = null;
        fragment.contentLayout = null;
        fragment.tvEnQrCodeTitle = null;
        fragment.scrollTextView = null;
        fragment.tickBanner = null;
        fragment.ivAdvert = null;
        fragment.vMore = null;
        fragment.tvNewCity = null;
        fragment.layTravelReord = null;

        // Detaching each listener breaks the reference from view to fragment, which the anonymous
        // listeners hold by capturing fragment.
        imgScanCodeClick.setOnClickListener(null);
        imgScanCodeClick = null;
        vMoreClick.setOnClickListener(null);
        vMoreClick = null;
        tvNewCityClick.setOnClickListener(null);
        tvNewCityClick = null;
        tvNoticeHandleClick.setOnClickListener(null);
        tvNoticeHandleClick = null;
        tvOpenRidingClick.setOnClickListener(null);
        tvOpenRidingClick = null;
        tvKnowClick.setOnClickListener(null);
        tvKnowClick = null;
        tvRideRecordClick.setOnClickListener(null);
        tvRideRecordClick = null;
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
