/*
 * Binds the fragment's lists, layouts and text views by id, and wires both buy buttons to the
 * fragment's onClick. unbind() nulls every bound field and detaches both click listeners, and it
 * can run only once. Every lookup is required, so a missing view or a wrong type fails during
 * construction.
 */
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

    public DayTicketEffectiveFragment_ViewBinding(final DayTicketEffectiveFragment target, View source) {
        this.target = target;

        target.recyCanUse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyCanUse, "field 'recyCanUse'", RecyclerView.class);
        target.recyNoActive = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyNoActive, "field 'recyNoActive'", RecyclerView.class);
        target.layEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
        target.layCanUse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layCanUse, "field 'layCanUse'", LinearLayout.class);
        target.tvActiveTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvActiveTips, "field 'tvActiveTips'", TextView.class);
        target.tvCanUseTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCanUseTips, "field 'tvCanUseTips'", TextView.class);
        View view;
        // The buy button is looked up once and then cast, because the same view both fills the
        // field and receives the click listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = butterknife.internal.Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        // Kept so that unbind() can remove the listener even after the fragment's own field has
        // been nulled.
        tvBuyView = view;
        // The debouncing listener drops rapid repeat taps, and it forwards the remaining ones to
        // the fragment's shared onClick, which switches on the view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvBuy2, "field 'tvBuy2' and method 'onClick'");
        target.tvBuy2 = butterknife.internal.Utils.castView(view, R.id.tvBuy2, "field 'tvBuy2'", TextView.class);
        tvBuy2View = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DayTicketEffectiveFragment target = this.target;
        // Clearing target first makes a second unbind() throw instead of repeating the cleanup.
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

        // Removing the listeners drops their references to the fragment, so the views no longer
        // hold it after unbinding.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvBuy2View.setOnClickListener(null);
        tvBuy2View = null;
    }
}
