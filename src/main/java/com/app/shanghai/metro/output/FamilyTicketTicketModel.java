/*
 * Response wrapper holding limit, familyTicketCount and familyTicketList; both counts are boxed
 * Integers and may be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class FamilyTicketTicketModel extends BaseResponse2 {
    public Integer limit;
    public Integer familyTicketCount;
    public List<FamilyAccountModel> familyTicketList;
}
