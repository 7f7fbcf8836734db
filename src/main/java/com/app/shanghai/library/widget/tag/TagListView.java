/*
 * Shows a list of LabelTag items in a flow layout, one inflated item view per tag, with the tag
 * object stored on the item's inner TextView. Every add goes through addTag(LabelTag, boolean),
 * which appends to mTags and then inflates a view, so the list and the child views stay in the
 * same order. setTags first empties both and then re-adds. A click on an inner TextView comes back
 * to onClick, which reads the LabelTag off that view and passes it to the click listener.
 * removeTag finds a view by its tag and climbs to the direct child of this layout before removing
 * it.
 */
package com.app.shanghai.library.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.library.R;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Holds the tags in the order they were added; getTags hands out this same list, so changing
     * it there does not touch the views.
     */
    private final List<LabelTag> mTags = new ArrayList<>();

    /**
     * A value of 0 or less means the default select_tag_bg, which inflateTagView stores here the
     * first time it inflates a tag.
     */
    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;
    private boolean mIsDeleteMode;
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private OnTagClickListener mOnTagClickListener;

    /**
     * 构造方法
     *
     * @param context
     */
    public TagListView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The TextView carries the LabelTag through setTag, and both getViewByTag and onClick depend
     * on that; the background goes on the outer inflated view.
     */
    private void inflateTagView(LabelTag tag, boolean isChecked) {
        View descView = View.inflate(getContext(), R.layout.item_text, null);
        TextView tvContent = (TextView) descView.findViewById(R.id.tvTag);
        tvContent.setText(tag.getTitle());
        tvContent.setTag(tag);
        // The background is applied when a tag is inflated, so a change through
        // setTagViewBackgroundRes only shows on tags added afterwards.
        if (mTagViewBackgroundResId <= 0) {
            mTagViewBackgroundResId = R.drawable.select_tag_bg;
        }
        descView.setBackgroundResource(mTagViewBackgroundResId);
        // The listener sits on the inner TextView, so onClick receives the TextView and not the
        // outer item.
        tvContent.setOnClickListener(this);
        this.addView(descView);
    }

    private void init() {
    }

    /**
     * 添加标签
     */
    public void addTag(LabelTag tag) {
        this.addTag(tag, false);
    }

    /**
     * 添加标签
     */
    public void addTag(LabelTag tag, boolean isChecked) {
        mTags.add(tag);
        this.inflateTagView(tag, isChecked);
    }

    /**
     * 添加标签
     */
    public void addTag(String labelString, String colorString) {
        this.addTag(labelString, colorString, false);
    }

    /**
     * 添加标签
     */
    public void addTag(String labelString, String colorString, boolean isChecked) {
        this.addTag(new LabelTag(labelString, colorString), isChecked);
    }

    /**
     * 添加标签
     */
    public void addTags(List<LabelTag> tagList) {
        this.addTags(tagList, false);
    }

    /**
     * 添加标签(数组)
     */
    public void addTags(List<LabelTag> labelList, boolean isChecked) {
        // Appends without clearing; for example, adding [a, b] to a widget holding [c] gives [c,
        // a, b].
        for (int i = 0; i < labelList.size(); i++) {
            this.addTag(labelList.get(i), isChecked);
        }
    }

    /**
     * 设置标签
     */
    public void setTags(List<? extends LabelTag> labelList) {
        this.setTags(labelList, false);
    }

    /**
     * 设置标签
     */
    public void setTags(List<? extends LabelTag> labelList, boolean isChecked) {
        // Clearing comes before the null and empty checks, so passing null or an empty list leaves
        // the widget empty.
        this.removeAllViews();
        mTags.clear();
        if (labelList == null) return;
        if (labelList.size() == 0) return;
        for (int i = 0; i < labelList.size(); i++) {
            this.addTag(labelList.get(i), isChecked);
        }
    }

    /**
     * 根据标签获得对应的视图
     *
     * @return 标签对应的视图
     */
    public View getViewByTag(LabelTag tag) {
        // findViewWithTag compares tags with equals and returns the inner TextView, not the child
        // item this layout holds.
        return this.findViewWithTag(tag);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            // Only tvTag views get this listener, and each of them carries a LabelTag.
            LabelTag tag = (LabelTag) v.getTag();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TextView) v, tag);
            }
        }
    }

    /**
     * 移除标签
     *
     * @param tag
     */
    public void removeTag(LabelTag tag) {
        // List.remove uses equals and drops only the first matching entry.
        mTags.remove(tag);
        View view = this.getViewByTag(tag);
        // Climbs from the found TextView to the ancestor whose parent is this layout, because that
        // inflated item is the actual child.
        while (view != null && view.getParent() != this) {
            view = (View) view.getParent();
        }
        this.removeView(view);
    }

    /**
     * 设置为删除模式
     *
     * @param isDeleteMode true表示为删除模式
     */
    public void setDeleteMode(boolean isDeleteMode) {
        mIsDeleteMode = isDeleteMode;
    }

    /**
     * 设置选中标签变化监听器
     */
    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
        this.mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    /**
     * 设置标签点击监听器
     *
     * @param l
     */
    public void setOnTagClickListener(OnTagClickListener l) {
        this.mOnTagClickListener = l;
    }

    /**
     * 设置标签视图的背景
     *
     * @param resId 资源ID
     */
    public void setTagViewBackgroundRes(int resId) {
        this.mTagViewBackgroundResId = resId;
    }

    /**
     * 设置标签视图的文字颜色
     *
     * @param resId 资源ID
     */
    public void setTagViewTextColorRes(int resId) {
        this.mTagViewTextColorResId = resId;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<LabelTag> getTags() {
        return mTags;
    }

    /**
     * Receives the clicked TextView together with the LabelTag stored on it.
     */
    public interface OnTagClickListener {
        void onTagClick(TextView textView, LabelTag tag);
    }


    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TextView textView, LabelTag tag);
    }
}
