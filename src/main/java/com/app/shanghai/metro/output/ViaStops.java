/*
 * Parcelable holder for a single viaName string.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;


public class ViaStops implements Parcelable {


    /**
     * Android calls CREATOR to rebuild a ViaStops from a Parcel through the protected constructor.
     */
    public static final Creator<ViaStops> CREATOR = new Creator<ViaStops>() {
        @Override
        public ViaStops createFromParcel(Parcel in) {
            return new ViaStops(in);
        }

        @Override
        public ViaStops[] newArray(int size) {
            return new ViaStops[size];
        }
    };

    public String viaName;
    public ViaStops() {
    }


    /**
     * Writes only viaName, so the Parcel constructor reads back exactly one string, in the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.viaName);
    }

    protected ViaStops(Parcel in) {
        this.viaName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
