/*
 * Single-method callback; implementations must accept a null MetroInfo argument.
 */
package com.torderix.yisdk.bluetooth;

/**
 * 蓝牙服务需要新的乘车码时，向宿主请求乘车信息（宿主再调用setMetroInfo）；参数为null时按当前信息请求
 */
public interface QrRequester {
    void request(MetroInfo current);
}
