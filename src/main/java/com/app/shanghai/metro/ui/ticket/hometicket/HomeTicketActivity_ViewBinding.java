/*
 * Connects the views of HomeTicketActivity to its fields and its click handler. The constructor
 * looks up each required view in source and assigns recyList, tvTips, layEmpty and tvBuy1. It
 * sends taps on tvBuy1 and tvBuy to onClick through debouncing listeners. unbind reverses all of
 * this and may run only once.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeTicketActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HomeTicketActivity target;

    private View viewTvBuy1;

    private View viewTvBuy;

    public HomeTicketActivity_ViewBinding(final HomeTicketActivity target, View source) {
        this.target = target;

        View view;
        target.recyList = Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
        // tvBuy1 is both a field and a click target, while tvBuy is only a click target. That is
        // why its view is held separately for unbind to clear.
        view = Utils.findRequiredView(source, R.id.tvBuy1, "field 'tvBuy1' and method 'onClick'");
        target.tvBuy1 = Utils.castView(view, R.id.tvBuy1, "field 'tvBuy1'", TextView.class);
        viewTvBuy1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeTicketActivity target = this.target;
        // Calling unbind a second time throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyList = null;
        target.tvTips = null;
        target.layEmpty = null;
        target.tvBuy1 = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        viewTvBuy1.setOnClickListener(null);
        viewTvBuy1 = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
