/*
 * Serializable response wrapper that adds an iconList of Icon entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.ArrayList;

public class IconRes extends BaseResponse2 implements Serializable{
    public ArrayList<Icon> iconList; //ICON集合
}
