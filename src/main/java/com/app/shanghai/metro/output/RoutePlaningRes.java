/*
 * Route planning result that travels between Android components as a Parcelable. writeToParcel
 * writes the three String fields and then the Transit list. The protected Parcel constructor reads
 * them back in that same order through CREATOR.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class RoutePlaningRes extends BaseResponse2 implements Parcelable{

    /**
     * 线路换乘次数
     */
    public String count;
    /**
     * 总里程
     */
    public String distance;
    /**
     * 打车费用
     */
    public String taxiCost;

    public ArrayList<Transit> transitList;

    @Override
    public String toString() {
        return "RoutePlaningRes{" +
                "count='" + count + '\'' +
                ", distance='" + distance + '\'' +
                ", taxiCost='" + taxiCost + '\'' +
                ", transitList=" + transitList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these four fields are written, so any state held in BaseResponse2 is not carried across
     * a parcel; the order here must match the Parcel constructor exactly, or values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        dest.writeString(this.distance);
        dest.writeString(this.taxiCost);
        dest.writeTypedList(this.transitList);
    }

    public RoutePlaningRes() {
    }

    protected RoutePlaningRes(Parcel in) {
        this.count = in.readString();
        this.distance = in.readString();
        this.taxiCost = in.readString();
        // Needs Transit to supply its own CREATOR; a null list written by writeTypedList comes
        // back as null.
        this.transitList = in.createTypedArrayList(Transit.CREATOR);
    }

    public static final Creator<RoutePlaningRes> CREATOR = new Creator<RoutePlaningRes>() {
        @Override
        public RoutePlaningRes createFromParcel(Parcel source) {
            return new RoutePlaningRes(source);
        }

        @Override
        public RoutePlaningRes[] newArray(int size) {
            return new RoutePlaningRes[size];
        }
    };
}
