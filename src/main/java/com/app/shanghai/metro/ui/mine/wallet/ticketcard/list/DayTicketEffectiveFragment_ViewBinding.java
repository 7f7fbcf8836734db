package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class DayTicketEffectiveFragment_ViewBinding implements Unbinder {
    private DayTicketEffectiveFragment target;
    private View tvBuyView;
    private View tvBuy2View;

    /**
     * Binds the views and routes clicks on tvBuy and tvBuy2 to target.onClick. The click views are
     * kept so unbind can detach their listeners.
     */
    public DayTicketEffectiveFragment_ViewBinding(final DayTicketEffectiveFragment target, View source) {
        this.target = target;

        target.recyCanUse = abc.t0.c.c(source, R.id.recyCanUse, "field 'recyCanUse'", RecyclerView.class);
        target.recyNoActive = abc.t0.c.c(source, R.id.recyNoActive, "field 'recyNoActive'", RecyclerView.class);
        target.layEmpty = abc.t0.c.c(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
        target.layCanUse = abc.t0.c.c(source, R.id.layCanUse, "field 'layCanUse'", LinearLayout.class);
        target.tvActiveTips = abc.t0.c.c(source, R.id.tvActiveTips, "field 'tvActiveTips'", TextView.class);
        target.tvCanUseTips = abc.t0.c.c(source, R.id.tvCanUseTips, "field 'tvCanUseTips'", TextView.class);
        View view;
        // The click views are first fetched as plain Views so a listener can be attached, then
        // cast to TextView for the fields.
        view = abc.t0.c.b(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = abc.t0.c.a(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = abc.t0.c.b(source, R.id.tvBuy2, "field 'tvBuy2' and method 'onClick'");
        target.tvBuy2 = abc.t0.c.a(view, R.id.tvBuy2, "field 'tvBuy2'", TextView.class);
        tvBuy2View = view;
        view.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCount = abc.t0.c.c(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DayTicketEffectiveFragment target = this.target;
        // Calling unbind twice throws. The cleared target marks that bindings were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyCanUse = null;
        target.recyNoActive = null;
        target.layEmpty = null;
        target.layCanUse = null;
        target.tvActiveTips = null;
        target.tvCanUseTips = null;
        target.tvBuy = null;
        target.tvBuy2 = null;
        target.tvCount = null;

        // The listeners are removed so the views no longer reference the fragment through the
        // anonymous click handlers.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvBuy2View.setOnClickListener(null);
        tvBuy2View = null;
    }
}
