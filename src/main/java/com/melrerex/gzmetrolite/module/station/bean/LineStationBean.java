/*
 * Holds one metro line from the line and station JSON: its name, code, colour, icon, type,
 * description and the stations on it. StationCache and StationListCallback build it by parsing
 * JSON, so the field names must match the JSON keys.
 */
package com.melrerex.gzmetrolite.module.station.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * [线路][站点] 数据
 */

    public class LineStationBean {
        private String descn;
        private String linename;
        private String linecode;
        private String bgcolor;
        private String iconname;
        private String linetype;
        /**
         * Stations of this line in list order; left null when the JSON has no child key.
         */
        private List<StationBean> child;

        public String getBgcolor() {
            // Builds a colour string by trimming the stored value and prefixing #, so a stored
            // value of " FF0000 " gives #FF0000; a null bgcolor throws a NullPointerException.
            return "#" + bgcolor.trim();
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public List<StationBean> getChild() {
            return child;
        }

        public void setChild(List<StationBean> child) {
            this.child = child;
        }

        public String getDescn() {
            return descn;
        }

        public void setDescn(String descn) {
            this.descn = descn;
        }

        public String getIconname() {
            return iconname;
        }

        public void setIconname(String iconname) {
            this.iconname = iconname;
        }

        public String getLinecode() {
            return linecode;
        }

        public void setLinecode(String linecode) {
            this.linecode = linecode;
        }

        public String getLinename() {
            return linename;
        }

        public void setLinename(String linename) {
            this.linename = linename;
        }

        public String getLinetype() {
            // An empty or missing type reads as 01, so this getter never returns null or an empty
            // string.
            return TextUtils.isEmpty(linetype) ? "01" : linetype;
        }

        public void setLinetype(String linetype) {
            this.linetype = linetype;
        }


    }
