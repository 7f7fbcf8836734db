/*
 * Response holding a list of applyInfo entries under applyList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;


public class applyInfoResp extends BaseResponse2{
    public List<applyInfo> applyList;
}
