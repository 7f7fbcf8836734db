/*
 * Holds a title and a content string and passes them between Android components as a Parcelable.
 * Both fields are written in a fixed order, and the Parcel constructor reads them back in that
 * order.
 */
package com.app.shanghai.metro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HtmlBean implements Parcelable {
    private String titleName;
    private String tinyContent;

    public HtmlBean(String titleName, String tinyContent) {
        this.titleName = titleName;
        this.tinyContent = tinyContent;
    }

    public String getTinyContent() {
        return tinyContent;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTinyContent(String tinyContent) {
        this.tinyContent = tinyContent;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written title first, then content; the Parcel constructor must read them in
        // this same order or the two values come back swapped.
        dest.writeString(this.titleName);
        dest.writeString(this.tinyContent);
    }

    protected HtmlBean(Parcel in) {
        this.titleName = in.readString();
        this.tinyContent = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel,
     * either one at a time or as arrays.
     */
    public static final Parcelable.Creator<HtmlBean> CREATOR = new Parcelable.Creator<HtmlBean>() {
        @Override
        public HtmlBean createFromParcel(Parcel source) {
            return new HtmlBean(source);
        }

        @Override
        public HtmlBean[] newArray(int size) {
            return new HtmlBean[size];
        }
    };
}
