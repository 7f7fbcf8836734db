/*
 * Wires the activity's @BindView fields and its click method to the inflated view tree. The
 * constructor looks up each id under source and fails fast if a view is missing or of the wrong
 * type. It attaches debouncing click listeners to the three buttons that forward to OnButtonClick,
 * keeping those button views so unbind can detach them. unbind clears every field and listener
 * once, and a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class OneDayTicketsDetailActivity_ViewBinding implements Unbinder {
    private OneDayTicketsDetailActivity target;

    private View dishonourView;

    private View activateView;

    private View useView;

    /**
     * Must run after the layout is inflated, since every lookup is required and throws when an id
     * is absent from source.
     */
    public OneDayTicketsDetailActivity_ViewBinding(final OneDayTicketsDetailActivity target, View source) {
        this.target = target;

        // The quoted field description only appears in the exception thrown when the id is missing
        // or the view is not a TextView.
        target.tv_one_day = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_one_day, "field 'tv_one_day'", TextView.class);
        target.tv_card_tag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_tag, "field 'tv_card_tag'", TextView.class);
        target.tv_status = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_card_tips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_tips, "field 'tv_card_tips'", TextView.class);
        target.tv_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_riding_num = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_riding_num, "field 'tv_riding_num'", TextView.class);
        target.tv_total_prices = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tv_total_prices'", TextView.class);
        target.tv_ticket_info = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'tv_ticket_info'", TextView.class);
        target.tv_ticket_info1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info1, "field 'tv_ticket_info1'", TextView.class);
        target.tv_ticket_info2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info2, "field 'tv_ticket_info2'", TextView.class);
        target.tv_ticket_info3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info3, "field 'tv_ticket_info3'", TextView.class);
        target.tv_no_consumption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_no_consumption, "field 'tv_no_consumption'", TextView.class);
        target.recycler_consumption_detail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_consumption_detail, "field 'recycler_consumption_detail'", RecyclerView.class);
        target.ll_bottom_button = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
        target.ll_retreat_and_activate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_retreat_and_activate, "field 'll_retreat_and_activate'", LinearLayout.class);
        View view;
        // The button is found once and then cast, so the same reference fills the field and
        // receives the listener. It is also kept for unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_dishonour, "field 'btn_dishonour' and method 'OnButtonClick'");
        target.btn_dishonour = butterknife.internal.Utils.castView(view, R.id.btn_dishonour, "field 'btn_dishonour'", Button.class);
        dishonourView = view;
        // A debouncing listener ignores a second click that arrives before the first has been
        // handled. Double taps therefore cannot open two dialogs or send two requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnButtonClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_activate, "field 'btn_activate' and method 'OnButtonClick'");
        target.btn_activate = butterknife.internal.Utils.castView(view, R.id.btn_activate, "field 'btn_activate'", Button.class);
        activateView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnButtonClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_use, "field 'btn_use' and method 'OnButtonClick'");
        target.btn_use = butterknife.internal.Utils.castView(view, R.id.btn_use, "field 'btn_use'", Button.class);
        useView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnButtonClick(v);
            }
        });
        target.ivBgc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBgc, "field 'ivBgc'", ImageView.class);
        target.tvUseTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUseTips, "field 'tvUseTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before anything else is what makes a repeated unbind hit the exception
        // instead of nulling fields twice.
        OneDayTicketsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_one_day = null;
        target.tv_card_tag = null;
        target.tv_status = null;
        target.tv_card_tips = null;
        target.tv_price = null;
        target.tv_riding_num = null;
        target.tv_total_prices = null;
        target.tv_ticket_info = null;
        target.tv_ticket_info1 = null;
        target.tv_ticket_info2 = null;
        target.tv_ticket_info3 = null;
        target.tv_no_consumption = null;
        target.recycler_consumption_detail = null;
        target.ll_bottom_button = null;
        target.ll_retreat_and_activate = null;
        target.btn_dishonour = null;
        target.btn_activate = null;
        target.btn_use = null;
        target.ivBgc = null;
        target.tvUseTips = null;
        // Removing the listeners drops the button views' references to the activity, since each
        // listener calls back into target.
        dishonourView.setOnClickListener(null);
        dishonourView = null;
        activateView.setOnClickListener(null);
        activateView = null;
        useView.setOnClickListener(null);
        useView = null;
    }
}
