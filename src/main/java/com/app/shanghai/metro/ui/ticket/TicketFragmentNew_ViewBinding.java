/*
 * Binds the ticket fragment's layout to its fields and click handling, and later releases them.
 * The constructor looks up each required view in the given root and stores it in a fragment field,
 * cast to its declared type where needed. Each clickable view also gets a debouncing listener that
 * forwards to the fragment's single onClick method. The clickable views are kept in this object's
 * own fields so that unbind can remove their listeners. unbind may run once: it clears the target,
 * nulls every fragment field it set, then detaches and drops each held clickable view.
 */
package com.app.shanghai.metro.ui.ticket;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.library.widget.tablayout.SlidingTabLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.WrapContentHeightViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class TicketFragmentNew_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and nulled by unbind, where a null
     * value marks the binding as already released.
     */
    private TicketFragmentNew target;
    /**
     * These nineteen fields each keep a view that received a click listener, so unbind can detach
     * it. The first fourteen are also fragment fields; the last five exist only here.
     */
    private View layNoticeView;
    private View tvNoticeHandleView;
    private View layOpenView;
    private View vMoreView;
    private View tvCardEnterView;
    private View rlNearView;
    private View tvNewCityView;
    private View tvSelectCardListView;
    private View flSwitchView;
    private View tvChoseSkinView;
    private View tvBuyTickView;
    private View tvRideRecordView;
    private View tvMyWalletView;
    private View tvUseHelpView;
    private View tvOpenRidingView;
    private View tvKnowView;
    private View layQrcodeView;
    private View llSelectQrcodeView;
    private View flChangePayTypeView;

    /**
     * All lookups run against the passed root in one pass. A missing id makes findRequiredView
     * throw an IllegalStateException whose message includes the quoted description, so a layout
     * lacking any of these ids fails at bind time rather than later. The final fragment parameter
     * is captured by every listener below.
     */
    public TicketFragmentNew_ViewBinding(final TicketFragmentNew ticketFragmentNew, View view) {
        this.target = ticketFragmentNew;
        // Plain View lookup, so the fragment field keeps the View type with no cast. The same
        // local is kept here for unbind.
        View layNoticeView = Utils.findRequiredView(view, R.id.layNotice, "field 'layNotice' and method 'onClick'");
        ticketFragmentNew.layNotice = layNoticeView;
        this.layNoticeView = layNoticeView;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, so a fast double tap runs doClick once.
        layNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick, so the fragment can
                // tell which control was tapped only from the View argument.
                ticketFragmentNew.onClick(v);
            }
        });
        // Non-clickable views are looked up and cast in one step and are not kept by this binding;
        // unbind only nulls the fragment field.
        ticketFragmentNew.tvNoticeTitle = Utils.findRequiredViewAsType(view, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
        ticketFragmentNew.tvNoticeTips = Utils.findRequiredViewAsType(view, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);
        // A typed clickable view is looked up once as a plain View for the listener, then cast to
        // TextView for the fragment field. castView throws if the layout's element is not of that
        // class.
        View tvNoticeHandleView = Utils.findRequiredView(view, R.id.tvNoticeHandle, "field 'tvNoticeHandle' and method 'onClick'");
        ticketFragmentNew.tvNoticeHandle = Utils.castView(tvNoticeHandleView, R.id.tvNoticeHandle, "field 'tvNoticeHandle'", TextView.class);
        this.tvNoticeHandleView = tvNoticeHandleView;
        tvNoticeHandleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Handled like layNotice: an untyped field plus a listener.
        View layOpenView = Utils.findRequiredView(view, R.id.layOpen, "field 'layOpen' and method 'onClick'");
        ticketFragmentNew.layOpen = layOpenView;
        this.layOpenView = layOpenView;
        layOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // layHelp and layScan are stored as plain Views with no click handling.
        ticketFragmentNew.layHelp = Utils.findRequiredView(view, R.id.layHelp, "field 'layHelp'");
        ticketFragmentNew.layScan = Utils.findRequiredView(view, R.id.layScan, "field 'layScan'");
        ticketFragmentNew.tvQrCodeTitle = Utils.findRequiredViewAsType(view, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        ticketFragmentNew.ivSj = Utils.findRequiredViewAsType(view, R.id.ivSj, "field 'ivSj'", ImageView.class);
        ticketFragmentNew.tvOpenTip = Utils.findRequiredViewAsType(view, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        // Untyped clickable view: the fragment field and this binding's field hold the same View.
        View vMoreView = Utils.findRequiredView(view, R.id.vMore, "field 'vMore' and method 'onClick'");
        ticketFragmentNew.vMore = vMoreView;
        this.vMoreView = vMoreView;
        vMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Clickable TextView, bound with the same find-then-cast pattern as tvNoticeHandle.
        View tvCardEnterView = Utils.findRequiredView(view, R.id.tvCardEnter, "field 'tvCardEnter' and method 'onClick'");
        ticketFragmentNew.tvCardEnter = Utils.castView(tvCardEnterView, R.id.tvCardEnter, "field 'tvCardEnter'", TextView.class);
        this.tvCardEnterView = tvCardEnterView;
        tvCardEnterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // The field name differs from the id here: scrollTextView is filled from
        // R.id.scrollNoticeView, so renaming either side must keep this pairing.
        ticketFragmentNew.scrollTextView = Utils.findRequiredViewAsType(view, R.id.scrollNoticeView, "field 'scrollTextView'", ScrollTextView.class);
        ticketFragmentNew.layBoom = Utils.findRequiredView(view, R.id.layBoom, "field 'layBoom'");
        ticketFragmentNew.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        ticketFragmentNew.flScanCode = Utils.findRequiredViewAsType(view, R.id.flScanCode, "field 'flScanCode'", FrameLayout.class);
        // The banner field takes the ConvenientBanner library type; the layout element must be
        // that class or the cast fails at bind time.
        ticketFragmentNew.tickBanner = Utils.findRequiredViewAsType(view, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        ticketFragmentNew.lyChooseTicketType = Utils.findRequiredView(view, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        ticketFragmentNew.ivStationOpen = Utils.findRequiredViewAsType(view, R.id.ivStationOpen, "field 'ivStationOpen'", ImageView.class);
        ticketFragmentNew.ivLimit = Utils.findRequiredViewAsType(view, R.id.ivLimit, "field 'ivLimit'", ImageView.class);
        ticketFragmentNew.ivAlarm = Utils.findRequiredViewAsType(view, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
        ticketFragmentNew.tvStName = Utils.findRequiredViewAsType(view, R.id.tvStName, "field 'tvStName'", TextView.class);
        ticketFragmentNew.layAllLines = Utils.findRequiredViewAsType(view, R.id.layAllLines, "field 'layAllLines'", LinearLayout.class);
        // Clickable view cast to RelativeLayout, so changing its element type in the layout breaks
        // binding immediately.
        View rlNearView = Utils.findRequiredView(view, R.id.rlNear, "field 'rlNear' and method 'onClick'");
        ticketFragmentNew.rlNear = Utils.castView(rlNearView, R.id.rlNear, "field 'rlNear'", RelativeLayout.class);
        this.rlNearView = rlNearView;
        rlNearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        ticketFragmentNew.ivShadow = Utils.findRequiredView(view, R.id.ivShadow, "field 'ivShadow'");
        // Clickable TextView; its click also reaches the shared onClick.
        View tvNewCityView = Utils.findRequiredView(view, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        ticketFragmentNew.tvNewCity = Utils.castView(tvNewCityView, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        this.tvNewCityView = tvNewCityView;
        tvNewCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        ticketFragmentNew.tvAuth = Utils.findRequiredViewAsType(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        ticketFragmentNew.menuLayout = Utils.findRequiredView(view, R.id.menuLayout, "field 'menuLayout'");
        ticketFragmentNew.ivScanBgc = Utils.findRequiredViewAsType(view, R.id.ivScanBgc, "field 'ivScanBgc'", ImageView.class);
        ticketFragmentNew.ivTickBgc = Utils.findRequiredViewAsType(view, R.id.ivTickBgc, "field 'ivTickBgc'", ImageView.class);
        // The snake-case names iv_authentication, iv_vip and iv_citypass are used as they stand;
        // the fragment fields must carry exactly these names.
        ticketFragmentNew.iv_authentication = Utils.findRequiredViewAsType(view, R.id.iv_authentication, "field 'iv_authentication'", ImageView.class);
        ticketFragmentNew.iv_vip = Utils.findRequiredViewAsType(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        // Cast to the androidx RecyclerView class, so the layout must use that class and not
        // another list widget.
        ticketFragmentNew.cityPassRv = Utils.findRequiredViewAsType(view, R.id.cityPassRv, "field 'cityPassRv'", RecyclerView.class);
        ticketFragmentNew.iv_citypass = Utils.findRequiredViewAsType(view, R.id.iv_citypass, "field 'iv_citypass'", ImageView.class);
        // Clickable TextView, stored both on the fragment and here.
        View tvSelectCardListView = Utils.findRequiredView(view, R.id.tvSelectCardList, "field 'tvSelectCardList' and method 'onClick'");
        ticketFragmentNew.tvSelectCardList = Utils.castView(tvSelectCardListView, R.id.tvSelectCardList, "field 'tvSelectCardList'", TextView.class);
        this.tvSelectCardListView = tvSelectCardListView;
        tvSelectCardListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Both views use custom widget classes (SlidingTabLayout and WrapContentHeightViewPager),
        // and each cast requires the layout to declare those exact types.
        ticketFragmentNew.slidingTab = Utils.findRequiredViewAsType(view, R.id.slidingTab, "field 'slidingTab'", SlidingTabLayout.class);
        ticketFragmentNew.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
        ticketFragmentNew.ivPayLogo = Utils.findRequiredViewAsType(view, R.id.ivPayLogo, "field 'ivPayLogo'", ImageView.class);
        ticketFragmentNew.tvPaySecondTitle = Utils.findRequiredViewAsType(view, R.id.tvPaySecondTitle, "field 'tvPaySecondTitle'", TextView.class);
        // Clickable view cast to FrameLayout for the fragment field, while the listener is set on
        // the same uncast instance.
        View flSwitchView = Utils.findRequiredView(view, R.id.flSwitch, "field 'flSwitch' and method 'onClick'");
        ticketFragmentNew.flSwitch = Utils.castView(flSwitchView, R.id.flSwitch, "field 'flSwitch'", FrameLayout.class);
        this.flSwitchView = flSwitchView;
        flSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        ticketFragmentNew.ivTipsLogo = Utils.findRequiredViewAsType(view, R.id.ivTipsLogo, "field 'ivTipsLogo'", ImageView.class);
        ticketFragmentNew.ivRight = Utils.findRequiredViewAsType(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        // This and the next five clickable TextViews follow one pattern: look up, cast for the
        // fragment, keep locally, attach a forwarding listener.
        View tvChoseSkinView = Utils.findRequiredView(view, R.id.tvChoseSkin, "field 'tvChoseSkin' and method 'onClick'");
        ticketFragmentNew.tvChoseSkin = Utils.castView(tvChoseSkinView, R.id.tvChoseSkin, "field 'tvChoseSkin'", TextView.class);
        this.tvChoseSkinView = tvChoseSkinView;
        tvChoseSkinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        View tvBuyTickView = Utils.findRequiredView(view, R.id.tvBuyTick, "field 'tvBuyTick' and method 'onClick'");
        ticketFragmentNew.tvBuyTick = Utils.castView(tvBuyTickView, R.id.tvBuyTick, "field 'tvBuyTick'", TextView.class);
        this.tvBuyTickView = tvBuyTickView;
        tvBuyTickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        View tvRideRecordView = Utils.findRequiredView(view, R.id.tvRideRecord, "field 'tvRideRecord' and method 'onClick'");
        ticketFragmentNew.tvRideRecord = Utils.castView(tvRideRecordView, R.id.tvRideRecord, "field 'tvRideRecord'", TextView.class);
        this.tvRideRecordView = tvRideRecordView;
        tvRideRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        View tvMyWalletView = Utils.findRequiredView(view, R.id.tvMyWallet, "field 'tvMyWallet' and method 'onClick'");
        ticketFragmentNew.tvMyWallet = Utils.castView(tvMyWalletView, R.id.tvMyWallet, "field 'tvMyWallet'", TextView.class);
        this.tvMyWalletView = tvMyWalletView;
        tvMyWalletView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        View tvUseHelpView = Utils.findRequiredView(view, R.id.tvUseHelp, "field 'tvUseHelp' and method 'onClick'");
        ticketFragmentNew.tvUseHelp = Utils.castView(tvUseHelpView, R.id.tvUseHelp, "field 'tvUseHelp'", TextView.class);
        this.tvUseHelpView = tvUseHelpView;
        tvUseHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Display-only views with no listeners, closing the set of fragment fields.
        ticketFragmentNew.tvOneDayTips = Utils.findRequiredViewAsType(view, R.id.tvOneDayTips, "field 'tvOneDayTips'", TextView.class);
        ticketFragmentNew.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        ticketFragmentNew.ivDefaultPayLogo = Utils.findRequiredViewAsType(view, R.id.ivDefaultPayLogo, "field 'ivDefaultPayLogo'", ImageView.class);
        ticketFragmentNew.layChangePayType = Utils.findRequiredViewAsType(view, R.id.layChangePayType, "field 'layChangePayType'", LinearLayout.class);
        // The description names only the method, not a field: tvOpenRiding exists only to route
        // clicks, so the fragment never holds it and this binding's field is its only reference.
        View tvOpenRidingView = Utils.findRequiredView(view, R.id.tvOpenRiding, "method 'onClick'");
        this.tvOpenRidingView = tvOpenRidingView;
        tvOpenRidingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Click-only like tvOpenRiding; the fragment receives it solely as the onClick argument.
        View tvKnowView = Utils.findRequiredView(view, R.id.tvKnow, "method 'onClick'");
        this.tvKnowView = tvKnowView;
        tvKnowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Click-only view with no fragment field.
        View layQrcodeView = Utils.findRequiredView(view, R.id.layQrcode, "method 'onClick'");
        this.layQrcodeView = layQrcodeView;
        layQrcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // The id uses the snake-case name ll_select_qrcode while the binding field is
        // llSelectQrcodeView; the fragment has no field for it.
        View llSelectQrcodeView = Utils.findRequiredView(view, R.id.ll_select_qrcode, "method 'onClick'");
        this.llSelectQrcodeView = llSelectQrcodeView;
        llSelectQrcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
        // Last click-only view; together with the four above it is released in the final block of
        // unbind.
        View flChangePayTypeView = Utils.findRequiredView(view, R.id.flChangePayType, "method 'onClick'");
        this.flChangePayTypeView = flChangePayTypeView;
        flChangePayTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ticketFragmentNew.onClick(v);
            }
        });
    }

    /**
     * May be called at most once per binding, after which the fragment fields and listeners are
     * gone and this object keeps no view references.
     */
    @Override
    public void unbind() {
        TicketFragmentNew ticketFragmentNew = this.target;
        // A second call lands here, because the first call set the target to null.
        if (ticketFragmentNew == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so from this point any repeated call takes the throw
        // branch above.
        this.target = null;
        // Nulls every field the constructor set on the fragment, including the clickable ones also
        // held here, so the fragment keeps no references into the layout.
        ticketFragmentNew.layNotice = null;
        ticketFragmentNew.tvNoticeTitle = null;
        ticketFragmentNew.tvNoticeTips = null;
        ticketFragmentNew.tvNoticeHandle = null;
        ticketFragmentNew.layOpen = null;
        ticketFragmentNew.layHelp = null;
        ticketFragmentNew.layScan = null;
        ticketFragmentNew.tvQrCodeTitle = null;
        ticketFragmentNew.ivSj = null;
        ticketFragmentNew.tvOpenTip = null;
        ticketFragmentNew.vMore = null;
        ticketFragmentNew.tvCardEnter = null;
        ticketFragmentNew.scrollTextView = null;
        ticketFragmentNew.layBoom = null;
        ticketFragmentNew.contentLayout = null;
        ticketFragmentNew.flScanCode = null;
        ticketFragmentNew.tickBanner = null;
        ticketFragmentNew.lyChooseTicketType = null;
        ticketFragmentNew.ivStationOpen = null;
        ticketFragmentNew.ivLimit = null;
        ticketFragmentNew.ivAlarm = null;
        ticketFragmentNew.tvStName = null;
        ticketFragmentNew.layAllLines = null;
        ticketFragmentNew.rlNear = null;
        ticketFragmentNew.ivShadow = null;
        ticketFragmentNew.tvNewCity = null;
        ticketFragmentNew.tvAuth = null;
        ticketFragmentNew.menuLayout = null;
        ticketFragmentNew.ivScanBgc = null;
        ticketFragmentNew.ivTickBgc = null;
        ticketFragmentNew.iv_authentication = null;
        ticketFragmentNew.iv_vip = null;
        ticketFragmentNew.cityPassRv = null;
        ticketFragmentNew.iv_citypass = null;
        ticketFragmentNew.tvSelectCardList = null;
        ticketFragmentNew.slidingTab = null;
        ticketFragmentNew.viewPager = null;
        ticketFragmentNew.ivPayLogo = null;
        ticketFragmentNew.tvPaySecondTitle = null;
        ticketFragmentNew.flSwitch = null;
        ticketFragmentNew.ivTipsLogo = null;
        ticketFragmentNew.ivRight = null;
        ticketFragmentNew.tvChoseSkin = null;
        ticketFragmentNew.tvBuyTick = null;
        ticketFragmentNew.tvRideRecord = null;
        ticketFragmentNew.tvMyWallet = null;
        ticketFragmentNew.tvUseHelp = null;
        ticketFragmentNew.tvOneDayTips = null;
        ticketFragmentNew.tvName = null;
        ticketFragmentNew.ivDefaultPayLogo = null;
        ticketFragmentNew.layChangePayType = null;
        // Listeners are removed through this binding's own references, because the fragment fields
        // were just nulled and five of these views were never on the fragment. Otherwise each view
        // would keep its listener and, through it, the fragment.
        this.layNoticeView.setOnClickListener(null);
        this.layNoticeView = null;
        this.tvNoticeHandleView.setOnClickListener(null);
        this.tvNoticeHandleView = null;
        this.layOpenView.setOnClickListener(null);
        this.layOpenView = null;
        this.vMoreView.setOnClickListener(null);
        this.vMoreView = null;
        this.tvCardEnterView.setOnClickListener(null);
        this.tvCardEnterView = null;
        this.rlNearView.setOnClickListener(null);
        this.rlNearView = null;
        this.tvNewCityView.setOnClickListener(null);
        this.tvNewCityView = null;
        this.tvSelectCardListView.setOnClickListener(null);
        this.tvSelectCardListView = null;
        this.flSwitchView.setOnClickListener(null);
        this.flSwitchView = null;
        this.tvChoseSkinView.setOnClickListener(null);
        this.tvChoseSkinView = null;
        this.tvBuyTickView.setOnClickListener(null);
        this.tvBuyTickView = null;
        this.tvRideRecordView.setOnClickListener(null);
        this.tvRideRecordView = null;
        this.tvMyWalletView.setOnClickListener(null);
        this.tvMyWalletView = null;
        this.tvUseHelpView.setOnClickListener(null);
        this.tvUseHelpView = null;
        // The five click-only views are released the same way, completing all nineteen.
        this.tvOpenRidingView.setOnClickListener(null);
        this.tvOpenRidingView = null;
        this.tvKnowView.setOnClickListener(null);
        this.tvKnowView = null;
        this.layQrcodeView.setOnClickListener(null);
        this.layQrcodeView = null;
        this.llSelectQrcodeView.setOnClickListener(null);
        this.llSelectQrcodeView = null;
        this.flChangePayTypeView.setOnClickListener(null);
        this.flChangePayTypeView = null;
    }
}
