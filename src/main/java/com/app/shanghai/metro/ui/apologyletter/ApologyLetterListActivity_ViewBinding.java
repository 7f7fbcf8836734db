/*
 * Binds ApologyLetterListActivity to its layout. Required views are looked up and cast into the
 * activity's fields, and tvMoreSub and layAlarm get debounced listeners that forward to onClick.
 * subArray is filled from the sub_type string array. unbind clears the view fields and listeners
 * but leaves subArray in place.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApologyLetterListActivity_ViewBinding implements Unbinder {
    private ApologyLetterListActivity target;

    private View viewTvMoreSub;
    private View viewLayAlarm;

    public ApologyLetterListActivity_ViewBinding(final ApologyLetterListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here, so a layout mismatch fails at
        // binding time rather than on first use.
        target.recyApoloyLetter = Utils.findRequiredViewAsType(source, R.id.recyApoloyLetter, "field 'recyApoloyLetter'", RecyclerView.class);
        target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImageView'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.tvMoreSub, "method 'onClick'");
        viewTvMoreSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layAlarm, "method 'onClick'");
        viewLayAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The array is read through the source view's context, so it follows that context's
        // resource configuration, such as locale.
        Resources res = source.getContext().getResources();
        target.subArray = res.getStringArray(R.array.sub_type);
    }

    @Override
    public void unbind() {
        ApologyLetterListActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyApoloyLetter = null;
        target.slideImageView = null;

        viewTvMoreSub.setOnClickListener(null);
        viewTvMoreSub = null;
        viewLayAlarm.setOnClickListener(null);
        viewLayAlarm = null;
    }
}
