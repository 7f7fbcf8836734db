/*
 * Response holding a list of WZPayData entries under list.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class WZPayListData  extends BaseResponse2 {
    public List<WZPayData> list;
}
