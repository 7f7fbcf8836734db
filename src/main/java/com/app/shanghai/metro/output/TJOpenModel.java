/*
 * Serializable response wrapper whose only added field is the string data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class TJOpenModel extends BaseResponse2 implements  Serializable {
    public String data;
}
