/*
 * Parcelable route option: display strings such as cost, duration and walking distance, a list of
 * Segment legs, notices, and three int fields dur, walk and change. writeToParcel and the
 * protected constructor must stay in lockstep, and the Creator feeds that constructor when Android
 * unparcels an instance. toString serves logging and leaves out the three int fields.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Transit implements Parcelable {
  public String transitNo;
  public String transitPoint;
  public String cost;
  public String duration;
  public String walkingDistance;
  public String nightflag;
  public String missed;
  public String transitInfo;
  public String runStatus;
  public String runInfo;
  public String lineStr;
  public List<Notice> noticeList;
  public List<Segment> segmentList;
  public int dur;
  public int walk;
  public int change;

  @Override
  public String toString() {
    return "Transit{" +
            "transitNo='" + transitNo + '\'' +
            ", transitPoint='" + transitPoint + '\'' +
            ", cost='" + cost + '\'' +
            ", duration='" + duration + '\'' +
            ", walkingDistance='" + walkingDistance + '\'' +
            ", nightflag='" + nightflag + '\'' +
            ", missed='" + missed + '\'' +
            ", transitInfo='" + transitInfo + '\'' +
            ", runStatus='" + runStatus + '\'' +
            ", runInfo='" + runInfo + '\'' +
            ", lineStr='" + lineStr + '\'' +
            ", noticeList=" + noticeList +
            ", segmentList=" + segmentList +
            '}';
  }

  public Transit() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.transitNo);
    dest.writeString(this.transitPoint);
    dest.writeString(this.cost);
    dest.writeString(this.duration);
    dest.writeString(this.walkingDistance);
    dest.writeString(this.nightflag);
    dest.writeString(this.missed);
    dest.writeString(this.transitInfo);
    dest.writeString(this.runStatus);
    dest.writeString(this.lineStr);
    dest.writeString(this.runInfo);
    dest.writeInt(this.dur);
    dest.writeInt(this.walk);
    dest.writeInt(this.change);
    dest.writeTypedList(this.segmentList);
  }

  /**
   * Reads fields in the same order that writeToParcel wrote them; swapping any two, for example
   * runInfo and lineStr, would put one field's text into the other.
   */
  protected Transit(Parcel in) {
    this.transitNo = in.readString();
    this.transitPoint = in.readString();
    this.cost = in.readString();
    this.duration = in.readString();
    this.walkingDistance = in.readString();
    this.nightflag = in.readString();
    this.missed = in.readString();
    this.transitInfo = in.readString();
    this.runStatus = in.readString();
    this.lineStr = in.readString();
    this.runInfo = in.readString();
    this.dur = in.readInt();
    this.walk = in.readInt();
    this.change = in.readInt();
    // Needs Segment.CREATOR to build each element; a segmentList written as null comes back as
    // null, not as an empty list.
    this.segmentList = in.createTypedArrayList(Segment.CREATOR);
  }

  public static final Creator<Transit> CREATOR = new Creator<Transit>() {
    @Override
    public Transit createFromParcel(Parcel source) {
      return new Transit(source);
    }

    @Override
    public Transit[] newArray(int size) {
      return new Transit[size];
    }
  };
}
