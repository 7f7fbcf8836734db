/*
 * Abstract multi-type list adapter whose subclasses register their row layouts from the
 * constructor; when the list or a row is attached, it passes itself and item type 1 to
 * HeaderSpanHelper.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import abc.recycler.HeaderSpanHelper;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public BaseHeaderAdapter(List<T> items) {
        super(items);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialized; the fragment's override only calls addItemType.
        registerItemTypes();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // item type 1 is the header row
        HeaderSpanHelper.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        HeaderSpanHelper.onViewAttachedToWindow(holder, this, 1);

    }
    protected abstract void registerItemTypes();
}
