/*
 * ButterKnife binding for the fragment. The constructor looks up each bound view in source,
 * assigns it to the matching fragment field, and routes tvSure clicks to fragment.onClick. unbind
 * reverses this by nulling those fields and removing the click listener, and it throws if called a
 * second time.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class XuZhouPayListOpenFragment_ViewBinding implements Unbinder {
    private XuZhouPayListOpenFragment target;

    private View sureView;

    public XuZhouPayListOpenFragment_ViewBinding(final XuZhouPayListOpenFragment fragment, View source) {
        target = fragment;

        // findRequiredViewAsType fails if the id is missing from source or the view has a
        // different type, so a layout change here surfaces at bind time.
        fragment.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        fragment.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        fragment.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
        fragment.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        fragment.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");

        View view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
        // The view is kept in sureView so that unbind can detach its listener.
        sureView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
        // rapid taps do not start several registrations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        XuZhouPayListOpenFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind hit the IllegalStateException above.
        target = null;

        fragment.recyOpenList = null;
        fragment.successLayout = null;
        fragment.tvCityTips = null;
        // Once this is nulled, the fragment's onDetach null check skips WebView teardown.
        fragment.webView = null;
        fragment.layWebView = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
