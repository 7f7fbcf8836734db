/*
 * Response holding an ArrayList of Amounts options. The list is null until set.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class AmountsListRes extends BaseResponse2 {
	public ArrayList<Amounts> amountsList;
	public AmountsListRes(){}
}
