/*
 * Parcelable list item for one suggestion, holding its id, summary text and a count field; the
 * Creator rebuilds it from a Parcel through the protected constructor.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionListModel implements Parcelable {

    public String suggestionId;
    public String suggestionSummary;
    public int noViewNum;

    public SuggestionListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.suggestionId);
        dest.writeString(this.suggestionSummary);
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected SuggestionListModel(Parcel in) {
        this.suggestionId = in.readString();
        this.suggestionSummary = in.readString();
    }

    public static final Parcelable.Creator<SuggestionListModel> CREATOR = new Parcelable.Creator<SuggestionListModel>() {
        @Override
        public SuggestionListModel createFromParcel(Parcel source) {
            return new SuggestionListModel(source);
        }

        @Override
        public SuggestionListModel[] newArray(int size) {
            return new SuggestionListModel[size];
        }
    };
}
