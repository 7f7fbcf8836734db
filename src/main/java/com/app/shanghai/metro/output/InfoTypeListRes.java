/*
 * Response wrapper that adds an infoTypeList of InfoType entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class InfoTypeListRes extends BaseResponse2 {
    public ArrayList<InfoType> infoTypeList;//资讯类型集合
}
