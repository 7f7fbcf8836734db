/*
 * Connects EmailSubscriptionActivity to its layout. Each field gets its view from the source, and
 * the clear icon, the line selector and the Subscribe text route clicks to the activity's onClick
 * through debouncing listeners. The toggle is bound only as a field, because the activity's
 * initView sets its click listener. unbind nulls all five fields, removes the three listeners and
 * throws if called again.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class EmailSubscriptionActivity_ViewBinding implements Unbinder {
    private EmailSubscriptionActivity target;

    private View viewImgClear;
    private View viewTvSelectLine;
    private View viewTvSub;

    public EmailSubscriptionActivity_ViewBinding(final EmailSubscriptionActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, during binding, rather than later at
        // first use.
        target.etEmial = Utils.findRequiredViewAsType(source, R.id.etEmial, "field 'etEmial'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
        viewImgClear = view;
        // Debouncing ignores repeat taps in quick succession, so a double tap on Subscribe does
        // not send two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectLine, "field 'tvSelectLine' and method 'onClick'");
        target.tvSelectLine = Utils.castView(view, R.id.tvSelectLine, "field 'tvSelectLine'", TextView.class);
        viewTvSelectLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No listener is set here; the activity handles the toggle's clicks itself.
        target.tgIsPush = Utils.findRequiredViewAsType(source, R.id.tgIsPush, "field 'tgIsPush'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub' and method 'onClick'");
        target.tvSub = Utils.castView(view, R.id.tvSub, "field 'tvSub'", TextView.class);
        viewTvSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmailSubscriptionActivity target = this.target;
        // target is cleared first, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmial = null;
        target.imgClear = null;
        target.tvSelectLine = null;
        target.tgIsPush = null;
        target.tvSub = null;

        // Listeners are removed through the retained views, because the target's fields are
        // already null.
        viewImgClear.setOnClickListener(null);
        viewImgClear = null;
        viewTvSelectLine.setOnClickListener(null);
        viewTvSelectLine = null;
        viewTvSub.setOnClickListener(null);
        viewTvSub = null;
    }
}
