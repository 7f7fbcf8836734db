/*
 * Binds the three views of whichever layout the dialog was given and sends taps on tvNoticeHandle
 * to onViewClicked through a debounced listener; unbind clears them. Every layout passed to
 * setLayout must contain these four ids, since each lookup throws when one is absent.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class NoticeMessageDialog_ViewBinding implements Unbinder {
    private NoticeMessageDialog target;

    private View tvNoticeHandleView;

    public NoticeMessageDialog_ViewBinding(NoticeMessageDialog target) {
        // Searches the decor view, which setContentView fills in onCreate before binding.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeMessageDialog_ViewBinding(final NoticeMessageDialog target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tvNoticeTips, "field 'tvNoticeTips'", TextView.class);

        tvNoticeHandleView =Utils.findRequiredView(source, R.id.tvNoticeHandle, "method 'onViewClicked'");
        tvNoticeHandleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
    	NoticeMessageDialog target = this.target;
        // Throws on a second call; the target is cleared before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.tvNoticeTitle = null;
        target.tvNoticeTips = null;

        tvNoticeHandleView.setOnClickListener(null);
        tvNoticeHandleView = null;

    }
}
