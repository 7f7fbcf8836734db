/*
 * Describes one amount option. Besides being a BaseResponse2, it can travel between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor form a pair: the
 * constructor must read values in exactly the order they were written, and CREATOR ties that
 * constructor to the framework.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.shanghai.metro.base.BaseResponse2;

public class Amounts extends BaseResponse2 implements Parcelable {
    //金额配置ID
    public String configId;
    //金额标题
    public String configTitle;
    //概要描述
    public String configDesc;
    //实际充值金额
    public String amount;
    //是否为保证金
    public boolean isCashPledge;
    //是否允许修改
    public boolean enabledFlag;
    //虚拟金额
    public String depositLabel;
    //实付金额
    public String amountPayable;
    //优惠金额
    public String depositDiscountLabel;
    //优惠金额位置
    public String depositDiscountLabelPosition;

    /**
     * The discount label position is not written, so it arrives null on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.configId);
        dest.writeString(this.configTitle);
        dest.writeString(this.configDesc);
        dest.writeString(this.amount);
        // Booleans go out as one byte each, 1 or 0, and come back as true for any non-zero byte.
        dest.writeByte(this.isCashPledge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabledFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.depositLabel);
        dest.writeString(this.amountPayable);
        dest.writeString(this.depositDiscountLabel);
    }

    public Amounts() {
    }

    /**
     * Reads strings and bytes in the same sequence as writeToParcel. A new field must be added at
     * the same position in both methods, or every later value shifts.
     */
    protected Amounts(Parcel in) {
        this.configId = in.readString();
        this.configTitle = in.readString();
        this.configDesc = in.readString();
        this.amount = in.readString();
        this.isCashPledge = in.readByte() != 0;
        this.enabledFlag = in.readByte() != 0;
        this.depositLabel = in.readString();
        this.amountPayable = in.readString();
        this.depositDiscountLabel = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the written content holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<Amounts> CREATOR = new Creator<Amounts>() {
        @Override
        public Amounts createFromParcel(Parcel source) {
            return new Amounts(source);
        }

        @Override
        public Amounts[] newArray(int size) {
            return new Amounts[size];
        }
    };
}
