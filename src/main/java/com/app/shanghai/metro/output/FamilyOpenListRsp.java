/*
 * Response wrapper with two FamilyAccountModel lists, data and familyTicketList, plus the ints
 * familyTicketCount and limit, which default to 0.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class FamilyOpenListRsp extends BaseResponse2 {
    public List<FamilyAccountModel> data;
    public int familyTicketCount;
    public int limit;
    public List<FamilyAccountModel> familyTicketList;
}
