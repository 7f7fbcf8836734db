/*
 * Serializable response whose isSame is a boxed Boolean, so it may be null when absent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class CheckUnionUserMsgModel extends BaseResponse2 implements Serializable{
    public  Boolean isSame;//true/false也就是相同或者不同
}
