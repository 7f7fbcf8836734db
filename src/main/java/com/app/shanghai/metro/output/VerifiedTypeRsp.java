/*
 * Response holding a list of VerifiedType entries under verifiedTypeList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class VerifiedTypeRsp extends BaseResponse2 {

  public List<VerifiedType> verifiedTypeList;
}
