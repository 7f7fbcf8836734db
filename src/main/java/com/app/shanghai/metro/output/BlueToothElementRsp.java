/*
 * Response whose data field holds a list of BlueToothElement entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

/**
 * 获取蓝牙APDU指令集返回实体
 */
public class BlueToothElementRsp extends BaseResponse2 {
    public List<BlueToothElement> data;
}
