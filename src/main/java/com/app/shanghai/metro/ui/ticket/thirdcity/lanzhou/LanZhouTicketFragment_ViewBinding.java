/*
 * Connects the fragment's annotated fields and click method to the inflated layout for
 * ButterKnife. The constructor looks up each id in source, casts it where a typed field needs it,
 * and stores it on target. Eleven views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and those views are kept in this class's own fields. unbind reverses both steps
 * and may run only once per binding, while the fragment's switch decides what each tap does.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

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

public class LanZhouTicketFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LanZhouTicketFragment target;

    /**
     * Views held so unbind can remove their listeners. Several of them, such as the one for
     * tvKnow, have no field on the fragment.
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

    private View selectQrcodeView;

    public LanZhouTicketFragment_ViewBinding(final LanZhouTicketFragment target, View source) {
        this.target = target;

        View view;
        // 二维码
        view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        // findRequiredView throws IllegalStateException naming the field if the id is missing from
        // the layout. castView throws if the view is not an ImageView.
        target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'",
                ImageView.class);
        imgScanCodeView = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // handled the first, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain View fields need no cast, so findRequiredView is assigned directly.
        target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
        target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
        target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
        // 二维码标题
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'",
                TextView.class);
        target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'",
                TextView.class);
        target.lyChooseTicketType = Utils.findRequiredView(source,
                R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
        // 二维码显示的提示信息
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'",
                TextView.class);
        // 内容布局, 显示二维码背景
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field " +
                "'contentLayout'", RelativeLayout.class);
        target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field " +
                "'tvEnQrCodeTitle'", TextView.class);
        // 滚动信息显示控件
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'",
                ConvenientBanner.class);
        target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'",
                ImageView.class);

        view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
        // vMore is both a field and a click source. The fragment's initView hides it.
        target.vMore = view;
        vMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method " +
                "'onClick'");
        // The error hint view. Its tap reaches the fragment case that hides it.
        target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'",
                TextView.class);
        tvNewCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 行程记录布局
        target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord,
                "field 'layTravelReord'", LinearLayout.class);

        // Method-only bindings look up these ids just to attach the listener, yet the ids must
        // still exist in the layout or the constructor throws.
        view = Utils.findRequiredView(source, R.id.tvNoticeHandle, "method 'onClick'");
        tvNoticeHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvOpenRiding, "method 'onClick'");
        tvOpenRidingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 我知道了
        view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
        tvKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 查看记录
        view = Utils.findRequiredView(source, R.id.tvRideRecord, "method 'onClick'");
        tvRideRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 帮助
        view = Utils.findRequiredView(source, R.id.tvUseHelp, "method 'onClick'");
        tvUseHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 我的钱包
        view = Utils.findRequiredView(source, R.id.tvMyWallet, "method 'onClick'");
        tvMyWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layQrcode, "method 'onClick'");
        layQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_select_qrcode, "method 'onClick'");
        // This view's tap makes the fragment request the merchant list.
        selectQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target and then clears it, so a repeated unbind hits the IllegalStateException
        // instead of clearing twice.
        LanZhouTicketFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Field references are nulled so the fragment no longer holds views from a destroyed
        // layout.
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
        target.layTravelReord = null;

        // Listeners are removed because each anonymous DebouncingOnClickListener captures target.
        // Leaving them in place would keep the fragment reachable from the views.
        imgScanCodeView.setOnClickListener(null);
        imgScanCodeView = null;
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
        selectQrcodeView.setOnClickListener(null);
        selectQrcodeView = null;
    }
}
