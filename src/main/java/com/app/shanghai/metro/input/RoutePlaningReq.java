/*
 * Carries a route planning request between screens as an Android Parcelable. Either public
 * constructor fills the fields. writeToParcel flattens all seven strings in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.app.shanghai.metro.input;

import android.os.Parcel;
import android.os.Parcelable;

public class RoutePlaningReq implements Parcelable {
    public String origin;
    public String destination;
    public String originName;
    public String destinationName;
    public String strategy;
    public String tripTime;
    public String fromFlag;

    /**
     * Parameters come name first for each end, which differs from the field order; swapping the
     * origin and originName arguments still compiles but mixes up the values.
     */
    public RoutePlaningReq(String originName, String origin, String destinationName, String destination, String strategy, String tripTime, String fromFlag) {
        this.origin = origin;
        this.originName = originName;
        this.destinationName = destinationName;
        this.destination = destination;
        this.strategy = strategy;
        this.tripTime = tripTime;
        this.fromFlag = fromFlag;
    }

    /**
     * Leaves strategy, tripTime and fromFlag null; null strings still parcel and read back as
     * null.
     */
    public RoutePlaningReq(String originName, String origin, String destinationName, String destination) {
        this.origin = origin;
        this.originName = originName;
        this.destinationName = destinationName;
        this.destination = destination;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, so a new field has to go in at the
        // same position in both methods.
        dest.writeString(this.origin);
        dest.writeString(this.destination);
        dest.writeString(this.strategy);
        dest.writeString(this.tripTime);
        dest.writeString(this.originName);
        dest.writeString(this.destinationName);
        dest.writeString(this.fromFlag);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    protected RoutePlaningReq(Parcel in) {
        this.origin = in.readString();
        this.destination = in.readString();
        this.strategy = in.readString();
        this.tripTime = in.readString();
        this.originName = in.readString();
        this.destinationName = in.readString();
        this.fromFlag = in.readString();
    }

    public static final Parcelable.Creator<RoutePlaningReq> CREATOR = new Parcelable.Creator<RoutePlaningReq>() {
        @Override
        public RoutePlaningReq createFromParcel(Parcel source) {
            return new RoutePlaningReq(source);
        }

        @Override
        public RoutePlaningReq[] newArray(int size) {
            return new RoutePlaningReq[size];
        }
    };
}
