/*
 * Binds the notice dialog's three views by id and sends taps on tvSure to onViewClicked through a
 * debounced listener; unbind clears those fields and the listener. Each lookup throws when its id
 * is absent from the layout.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View tvSureView;

    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Searches the decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'mNoticeLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'mTvMsg'", TextView.class);

        tvSureView =Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
        tvSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeLayout = null;
        target.mTvTitle = null;
        target.mTvMsg = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;

    }
}
