package com.app.shanghai.metro.output;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;


/**
 * Coupon entry. itemType selects the adapter view type. GRANTED, USED and EXPIRE are the state
 * constants, with values 1, 2 and 3.
 */
public class UserCoupon implements Serializable, MultiItemEntity, Comparable<UserCoupon> {
    public static final int EXPIRE = 3;
    public int itemType;
    public static final int GRANTED = 1;
    public static final int USED = 2;
    public String userId;

    /**
     * Sorts by defrayTime in descending order. When either coupon's defrayTime is 0, it is
     * first overwritten with that coupon's expiryTime, so sorting changes the objects'
     * field. Both this.defrayTime and o.defrayTime are filled in this way.
     */
    @Override
    public int compareTo(UserCoupon o) {
        if (o.defrayTime == 0) {
            o.defrayTime = o.expiryTime;
        }
        if (this.defrayTime == 0) {
            this.defrayTime = this.expiryTime;
        }
        return Long.compare(o.defrayTime, this.defrayTime);
    }

    public String couponCode;
    public String prizeId;
    public String prizeType;
    public String prizeName;
    public String prizeDesc;
    public float discountPercent;
    public String maxPrizeAmount;
    public long activeTime;
    public String prizeAmount;
    public String sponsors;
    public String useIntroduce;
    public String linkUrl;
    public long expiryTime;
    public long defrayTime;
    public String defrayState;
    public String remark;
    public String imgUrl;
    public String infoLink;
    public String linkType;
    public String flowId;
    public String defrayAmount;
    public String businessName;
    public String grantType;
    public String infoLinkType;

    /**
     * Required by MultiItemEntity, which lets the adapter pick a layout per item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
