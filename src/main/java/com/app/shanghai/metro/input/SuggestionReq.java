/*
 * Feedback submission made Parcelable, holding a kind, the content, a contact name and mobile, and
 * a list of image IDs. writeToParcel writes the four strings and then the list, and the protected
 * Parcel constructor, reached through CREATOR, restores them in that same order.
 */
package com.app.shanghai.metro.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SuggestionReq implements Parcelable {
    public String kindId;
    public String suggestionContent;
    public String contactName;
    public String contactMobile;
    public List<String> imgIdList;

    /**
     * Leaves every field null.
     */
    public SuggestionReq() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kindId);
        dest.writeString(this.suggestionContent);
        dest.writeString(this.contactName);
        dest.writeString(this.contactMobile);
        // A null list is written as length -1 and is read back as null by createStringArrayList.
        dest.writeStringList(this.imgIdList);
    }

    public SuggestionReq(String kindId, String suggestionContent, String contactName, String contactMobile, List<String> imgIdList) {
        this.kindId = kindId;
        this.suggestionContent = suggestionContent;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.imgIdList = imgIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SuggestionReq(Parcel in) {
        this.kindId = in.readString();
        this.suggestionContent = in.readString();
        this.contactName = in.readString();
        this.contactMobile = in.readString();
        // Builds a new ArrayList, so the restored list is never the sender's instance.
        this.imgIdList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SuggestionReq> CREATOR = new Parcelable.Creator<SuggestionReq>() {
        @Override
        public SuggestionReq createFromParcel(Parcel source) {
            return new SuggestionReq(source);
        }

        @Override
        public SuggestionReq[] newArray(int size) {
            return new SuggestionReq[size];
        }
    };
}
