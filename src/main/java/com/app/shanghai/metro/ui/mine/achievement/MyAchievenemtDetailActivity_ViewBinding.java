/*
 * Binds the detail activity's seven view fields from a root view and clears them again. The
 * constructor looks up each id and checks its type; unbind nulls every field.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class MyAchievenemtDetailActivity_ViewBinding implements Unbinder {
    private MyAchievenemtDetailActivity target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the stated class.
     */
    public MyAchievenemtDetailActivity_ViewBinding(MyAchievenemtDetailActivity target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.recyAchievenment = Utils.findRequiredViewAsType(source, R.id.recyAchievenment, "field 'recyAchievenment'", RecyclerView.class);
        target.recyShare = Utils.findRequiredViewAsType(source, R.id.recyShare, "field 'recyShare'", RecyclerView.class);
        target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", FrameLayout.class);
        target.flShare = Utils.findRequiredViewAsType(source, R.id.flShare, "field 'flShare'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyAchievenemtDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled.
        this.target = null;

        target.ivHead = null;
        target.tvNickName = null;
        target.tvCount = null;
        target.recyAchievenment = null;
        target.recyShare = null;
        target.layContent = null;
        target.flShare = null;
    }
}
