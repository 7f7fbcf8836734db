/*
 * Serializable response wrapper with an infoList of Info entries and a totalPage count kept as a
 * String.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.ArrayList;

public class InfoRes  extends BaseResponse2 implements Serializable {
    public ArrayList<Info> infoList;//资讯集合
    public String totalPage;
}
