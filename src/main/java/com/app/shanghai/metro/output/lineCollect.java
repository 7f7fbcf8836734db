/*
 * Parcelable record of a saved line with nine string fields. A Parcel holds values by position,
 * not by name, so writeToParcel and the protected Parcel constructor must handle the fields in the
 * same order. CREATOR is how Android reaches that constructor.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class lineCollect implements Parcelable {
    public String lineCollectId;
    public String collectName;
    public String collectDesc;
    public String isReminder;
    public String reminderTime;
    public String departureTime;
    public String gmtCreate;
    public String userId;
    public String gmtModify;


    /**
     * The no-argument constructor leaves every field null, for building an instance directly.
     */
    public lineCollect() {
    }

    public static final Creator<lineCollect> CREATOR = new Creator<lineCollect>() {
        @Override
        public lineCollect createFromParcel(Parcel in) {
            return new lineCollect(in);
        }

        @Override
        public lineCollect[] newArray(int size) {
            return new lineCollect[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes lineCollectId through gmtModify in this order. A new field must go at the same
        // position in both methods, or each later field is read into the wrong one.
        dest.writeString(lineCollectId);
        dest.writeString(collectName);
        dest.writeString(collectDesc);
        dest.writeString(isReminder);
        dest.writeString(reminderTime);
        dest.writeString(departureTime);
        dest.writeString(gmtCreate);
        dest.writeString(userId);
        dest.writeString(gmtModify);
    }

    protected lineCollect(Parcel in) {

        lineCollectId = in.readString();
        collectName = in.readString();
        collectDesc = in.readString();
        isReminder = in.readString();
        reminderTime = in.readString();
        departureTime = in.readString();
        gmtCreate = in.readString();
        userId = in.readString();
        gmtModify = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
