/*
 * Parcelable item for one suggestion kind, with id, display name, child flag, parent id and
 * selection state; toString returns kindName, so widgets that render items by toString show the
 * name.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionKindModel implements Parcelable {
    public String kindId;
    public String kindName;
    public Integer childFlag;
    public String parentId;
    public boolean selectFlag;

    @Override
    public String toString() {
        return kindName;
    }

    public SuggestionKindModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kindId);
        dest.writeString(this.kindName);
        dest.writeString(this.parentId);
        dest.writeByte(this.selectFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the write order; any byte other than 0 restores selectFlag as true.
     */
    protected SuggestionKindModel(Parcel in) {
        this.kindId = in.readString();
        this.kindName = in.readString();
        this.parentId = in.readString();
        this.selectFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SuggestionKindModel> CREATOR = new Parcelable.Creator<SuggestionKindModel>() {
        @Override
        public SuggestionKindModel createFromParcel(Parcel source) {
            return new SuggestionKindModel(source);
        }

        @Override
        public SuggestionKindModel[] newArray(int size) {
            return new SuggestionKindModel[size];
        }
    };
}
