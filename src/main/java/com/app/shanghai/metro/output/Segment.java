/*
 * Parcelable route segment holding the walking type, distance, duration, entry and exit names, a
 * Busline list and a visibility flag. writeToParcel and the protected Parcel constructor move the
 * seven fields in one fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Segment implements Parcelable{
    /**
     * 0:=步行  1:=公交 2-地铁
     */
    public String walking;
    /**
     * 路程
     */
    public String distance;
    /**
     * 时长
     */
    public String duration;

    /**
     * 公交/ 地铁 进站 （转换以后） 下面可能需要使用
     */
    public String entranceName;

    /**
     * 公交/ 地铁 出站 （转换以后） 下面可能需要使用
     */
    public String exitName;

    /**
     * 公交/ 地铁 线路 名称 （转换以后） 下面可能需要使用
     */
    public List<Busline> buslineList;

    /**
     * 是否可见
     */
    public boolean isVisible;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Segment{" +
                "walking='" + walking + '\'' +
                ", distance='" + distance + '\'' +
                ", duration='" + duration + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", exitName='" + exitName + '\'' +
                ", buslineList=" + buslineList +
                ", isVisible=" + isVisible +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.walking);
        dest.writeString(this.distance);
        dest.writeString(this.duration);
        dest.writeString(this.entranceName);
        dest.writeString(this.exitName);
        dest.writeTypedList(this.buslineList);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
    }

    public Segment() {
    }

    /**
     * Must read in the exact order that writeToParcel writes; adding a field means adding it at
     * the same position in both methods.
     */
    protected Segment(Parcel in) {
        this.walking = in.readString();
        this.distance = in.readString();
        this.duration = in.readString();
        this.entranceName = in.readString();
        this.exitName = in.readString();
        // Reads the list with Busline.CREATOR, matching the writeTypedList call above.
        this.buslineList = in.createTypedArrayList(Busline.CREATOR);
        // Any non-zero byte reads as true, so 1 restores true and 0 restores false.
        this.isVisible = in.readByte() != 0;
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel source) {
            return new Segment(source);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };
}
