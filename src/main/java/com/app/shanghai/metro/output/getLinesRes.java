/*
 * Response holding a list of Line entries under lineList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class getLinesRes extends BaseResponse2 {
    public ArrayList<Line> lineList;
}
