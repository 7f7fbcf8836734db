/*
 * Connects the activity's views and buy click through ButterKnife. The constructor looks up each
 * view in the given root, assigns it to the matching activity field and wires the buy button to
 * onClick. unbind undoes all of this and may be called only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class DayTicketDetailActivity_ViewBinding implements Unbinder {
    private DayTicketDetailActivity target;

    private View tvBuyView;

    public DayTicketDetailActivity_ViewBinding(DayTicketDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout has to hold all six views and the buy button.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.ivBgc = Utils.findRequiredViewAsType(source, R.id.ivBgc, "field 'ivBgc'", ImageView.class);
        target.recyColor = Utils
                .findRequiredViewAsType(source, R.id.recyColor, "field 'recyColor'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvUseTips = Utils.findRequiredViewAsType(source, R.id.tvUseTips, "field 'tvUseTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
        tvBuyView = view;
        // The debouncing listener drops clicks that arrive right after one has been handled, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        DayTicketDetailActivity target = this.target;
        if (null == target) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMoney = null;
        target.tvTotal = null;
        target.ivBgc = null;
        target.recyColor = null;
        target.tvName = null;
        target.tvUseTips = null;

        // Removing the listener drops its reference to the activity.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;

    }
}
