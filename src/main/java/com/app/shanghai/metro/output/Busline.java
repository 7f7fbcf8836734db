/*
 * Describes one bus leg of a route, as in the sample in its doc comment, and can be passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * agree field by field, and they use their own order, starting with departureStop and arrivalStop,
 * not the declaration order. Every scalar is a string, so distances, durations and millisecond
 * timestamps need parsing by the caller.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 公交详细路线
 * name：61路(虹许-平南专线)
 * type: ygj
 * nameShort:61路
 * distance: 25913
 * near1st: 平定路今员全
 * near2nd: 长寿路礼泉路
 * duration: 5973
 * startTime: 1523936400000
 * endTime: 1523941350000
 * isMetro: 0
 * lineNo: 61004
 * viaNum: 15
 * departureStop: 平定路今员全（地铁站）
 * arrivalStop: 虹许北路天钥桥路
 */
public class Busline implements Parcelable {
    public String name;
    public String type;//ygj
    public String nameShort;
    public String distance;
    public String near1st;
    public String near2nd;
    public String duration;
    public String startTime;
    public String endTime;
    public String isMetro;
    public String lineNo;
    public String viaNum;
    public String departureStop;//平定路今员全（地铁站）
    public String arrivalStop;//虹许北路天钥桥路
    public List<ViaStops> viaStopsList;//途经站点
    public String lastStName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departureStop);
        dest.writeString(this.arrivalStop);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.distance);
        dest.writeString(this.duration);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.viaNum);
        dest.writeString(this.near1st);
        dest.writeString(this.near2nd);
        dest.writeString(this.isMetro);
        dest.writeString(this.lineNo);
        // The stop list is written as a typed list, so ViaStops must itself be Parcelable. A null
        // list is allowed and reads back as null.
        dest.writeTypedList(this.viaStopsList);
        dest.writeString(this.nameShort);
        dest.writeString(this.lastStName);
    }

    public Busline() {
    }

    /**
     * Reads in exactly the sequence written above. nameShort and lastStName come after the stop
     * list, so a field inserted anywhere must be mirrored at the same spot in writeToParcel.
     */
    protected Busline(Parcel in) {
        this.departureStop = in.readString();
        this.arrivalStop = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.distance = in.readString();
        this.duration = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.viaNum = in.readString();
        this.near1st = in.readString();
        this.near2nd = in.readString();
        this.isMetro = in.readString();
        this.lineNo = in.readString();
        this.viaStopsList = in.createTypedArrayList(ViaStops.CREATOR);
        this.nameShort = in.readString();
        this.lastStName = in.readString();
    }

    public static final Creator<Busline> CREATOR = new Creator<Busline>() {
        @Override
        public Busline createFromParcel(Parcel source) {
            return new Busline(source);
        }

        @Override
        public Busline[] newArray(int size) {
            return new Busline[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the written content holds no file descriptors.
        return 0;
    }
}
