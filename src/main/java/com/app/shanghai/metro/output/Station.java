/*
 * Carries one station's fields as public mutable state, is serializable through java.io, and
 * reports its itemType through MultiItemEntity so a multi-type list adapter can pick how to render
 * it. Apart from the plain fields, only the enabled flag has a rule: setEnable writes through only
 * while isSet is 0.
 */
package com.app.shanghai.metro.output;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class Station implements Serializable, MultiItemEntity {
    public static final int NORMAL_TYPE0=0;
    public static final int NORMAL_TYPE1=1;
    public static final int NORMAL_TYPE2=2;
    public static final int NORMAL_TYPE3=3;
    public static final int NORMAL_TYPE4=4;
    public static final int NORMAL_TYPE5=5;
    public static final int NORMAL_TYPE6=6;
    public String  stNo="";
    public String  st_no;
    public String  st_name_en;
    public String stName="";
    public String clickLine="";
    public boolean isArrive;
    public boolean isLocation;
    public boolean isArriveStation;
    public boolean isFirst;
    public int showArrivePosition;
    public Station downStation;
    public Station(){}
    /**
     * Sets the value that getItemType later returns; the no-argument constructor leaves it at 0.
     */
    public Station(int itemType){
        this.itemType=itemType;
    }
    public int upOrDown;
    public boolean isDown;
    public boolean isEnd;
    private boolean isEnable;
    public int isSet;
    public String lines;
    public String location;
    public String firstLetter;
    public boolean isEnable() {
        return isEnable;
    }
    /**
     * Ignored whenever isSet is non-zero, so once isSet is set the enabled state is frozen; for
     * example, with isSet=1, setEnable(true) leaves isEnable unchanged.
     */
    public void setEnable(boolean enable) {
        if(isSet==0){
            isEnable = enable;
        }
    }

    public String nextStNo;
    public String pinyin;
    public String distance;
    public ArrayList<Service> serviceList;
    public String isForked;
    public String isTransfer;
    public ArrayList<Line> lineList;
    public TrainDetail  trainDetail;
    public int itemType;

    @Override
    public String toString() {
        return "Station{" +
                "stName='" + stName + '\'' +
                ", isArrive=" + isArrive +
                ", isArriveStation=" + isArriveStation +
                '}';
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
