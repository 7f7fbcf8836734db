/*
 * Holds the subscription record from MetroapologyEmailsubscriptionGetReq together with the full
 * line list. It also keeps an all-lines flag and a line-ID string, which only their setters fill.
 * It is a plain mutable holder with no BaseResponse2 parent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionGetReq;

import java.util.ArrayList;

/**
 * 地铁快报返回信息
 */
public class MetroLetterBindInfo {
    /** 绑定的邮箱，以及选中的线路*/
    private MetroapologyEmailsubscriptionGetReq subInfo;
    /** 所有的本地线路数据*/
    private ArrayList<Line> lineList;

    /**
     * Stores both references as given, without copying them; isAll stays false and lineAllInfo
     * stays null until their setters run.
     */
    public MetroLetterBindInfo(MetroapologyEmailsubscriptionGetReq subInfo, ArrayList<Line> lineList){
        this.subInfo = subInfo;
        this.lineList = lineList;
    }

    /** true 表示非常规项--选择所有线路 */
    private boolean isAll;
    /**所有线路的ID串 */
    private String lineAllInfo;

    public String getLineAllInfo() {
        return lineAllInfo;
    }

    public void setLineAllInfo(String lineAllInfo) {
        this.lineAllInfo = lineAllInfo;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object's list.
     */
    public ArrayList<Line> getLineList() {
        return lineList;
    }

    public void setLineList(ArrayList<Line> lineList) {
        this.lineList = lineList;
    }

    public MetroapologyEmailsubscriptionGetReq getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(MetroapologyEmailsubscriptionGetReq subInfo) {
        this.subInfo = subInfo;
    }
}
