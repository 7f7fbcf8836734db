/*
 * Response that adds one ArrayList of RecevingCategory entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class RecevingListCategory extends BaseResponse2 {
    public ArrayList<RecevingCategory> recevingCategories;
}
