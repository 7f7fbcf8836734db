/*
 * Response that adds a FamilyAccountModel list and four int counters or flags to BaseResponse2;
 * because they are primitives, the ints read 0 when never assigned.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class SpecialInfoRsp extends BaseResponse2 {

    /**
     * 其他用户支付的家人免费码充值信息
     */
    public List<FamilyAccountModel> familyTicketList;

    /**
     * 1免费码是否生效【0:生效 1:未生效且未获得资格 2:未期望生效且已获得资格】**
     */
    public int daily_ticket;

    public int trible_daily_ticket;

    /**
     * 向家人账号充值免费码个数总数****
     */
    public int familyTicketCount;

    /**
     * 1是否触碰上限了【1没到，2碰到】******
     */
    public int limit;
}
