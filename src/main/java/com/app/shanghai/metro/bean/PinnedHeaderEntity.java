/*
 * Wraps one list item of any type together with a view type, a header name and a month, so a
 * multi-item RecyclerView adapter can choose the item's layout through getItemType. The view type
 * is final, while the other values can be replaced.
 */
package com.app.shanghai.metro.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PinnedHeaderEntity<T> implements MultiItemEntity {
    private T data;
    private final int itemType;
    private String pinnedHeaderName;
    /**
     * Boxed Integer: the constructor always stores a value, but setMonth accepts null, after which
     * getMonth returns null.
     */
    private Integer month;

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName,int month) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
        this.month = month;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public Integer getMonth() {
        return month;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setPinnedHeaderName(String pinnedHeaderName) {
        this.pinnedHeaderName = pinnedHeaderName;
    }
}
