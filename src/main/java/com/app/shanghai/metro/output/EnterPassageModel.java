/*
 * Pairs a title string with the PoiItem results from the AMap search library that belong to it,
 * behind getters and setters.
 */
package com.app.shanghai.metro.output;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * 进入位置解析
 */

public class EnterPassageModel {
    //标题名称
    private String titleName;
    //标题对应的解析
    private ArrayList<PoiItem> poiItemArrayList;

    public ArrayList<PoiItem> getPoiItemArrayList() {
        return poiItemArrayList;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Stores the caller's list without copying it, so later edits to that list also change this
     * model.
     */
    public void setPoiItemArrayList(ArrayList<PoiItem> poiItemArrayList) {
        this.poiItemArrayList = poiItemArrayList;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
