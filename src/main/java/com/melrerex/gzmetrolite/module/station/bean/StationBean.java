/*
 * Holds one station from the line and station JSON: two codes, name, type, mark, description,
 * status, and a list of LineCross icon and colour pairs. StationCache maps both codes to the name,
 * and StationItemClickListener needs bstationcode to be non-empty before it opens the reason
 * screen.
 */
package com.melrerex.gzmetrolite.module.station.bean;

import java.util.List;

/**
 * 站点数据
 */
public class StationBean {
    private String stationcode;
    private String stationname;
    private String stationtype;
    private String mark;
    /**
     * Second station code, passed to ReasonActivity as enStationId and stored under a b prefix in
     * the code-to-name map.
     */
    private String bstationcode;
    private String descn;
    private String status;
    /**
     * Left null when the JSON has no linestyle key.
     */
    private List<LineCross> linestyle;

    public String getBstationcode() {
        return bstationcode;
    }

    public void setBstationcode(String bstationcode) {
        this.bstationcode = bstationcode;
    }

    public String getDescn() {
        return descn;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }

    public List<LineCross> getLinestyle() {
        return linestyle;
    }

    public void setLinestyle(List<LineCross> linestyle) {
        this.linestyle = linestyle;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStationcode() {
        return stationcode;
    }

    public void setStationcode(String stationcode) {
        this.stationcode = stationcode;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getStationtype() {
        return stationtype;
    }

    public void setStationtype(String stationtype) {
        this.stationtype = stationtype;
    }


    /**
     * One icon-name and background-colour pair; a station holds a list of these in linestyle.
     */
    public static class LineCross{
        //图标名
        String iconname;
        //颜色
        String bgcolor;

        public String getBgcolor() {
            // Uses the same trimming and # prefixing as LineStationBean.getBgcolor; a null colour
            // throws a NullPointerException.
            return "#" + bgcolor.trim();
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getIconname() {
            return iconname;
        }

        public void setIconname(String iconname) {
            this.iconname = iconname;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
