/*
 * Response that adds one ArrayList of RecevingCategory entries, named recevingCategoryList, to
 * BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class RecevingListSubCategory extends BaseResponse2 {
    public ArrayList<RecevingCategory> recevingCategoryList;
}
