/*
 * One row of the sectioned list: a header with its letter in headerText, or a country with its
 * data. itemType decides which layout the adapter uses. The row is Serializable so a chosen row
 * can be put in an Intent.
 */
package com.app.shanghai.metro.ui.user.country;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CountryItem<T> implements MultiItemEntity, Serializable {

    /**
     * 头部type
     */
    public static final int HEAD_ITEM = 1;
    /**
     * 内容type
     */
    public static final int CONTENT_ITEM = 2;

    /**
     * Final, so a row never switches between header and content.
     */
    private final int itemType;
    private String headerText;
    private T data;


    public CountryItem(T data, int itemType, String headerText) {
        this.data = data;
        this.itemType = itemType;
        this.headerText = headerText;
    }


    public T getData() {
        return data;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
