/*
 * Generic reply envelope: QrCodeUtil parses server JSON into it and serializes its own results
 * through it with Gson, setting rtStatus to SUCCESS or FAIL and branching on rtCode.
 */
package com.galvovex.metro.hs.model;

public class BaseResponse<T> {
    private String rtCode;                           //返回代码
    /**
     * Null in every failure reply that QrCodeUtil builds; callers test it to decide whether to go
     * on.
     */
    private T     rtData;                            //返回数据
    private String rtMessage;                        //返回消息内容
    private String rtStatus;                         //返回状态结果 SUCCESS 成功 FAIL 失败

    public String getRtCode() {
        return rtCode;
    }

    public T getRtData() {
        return rtData;
    }

    public String getRtMessage() {
        return rtMessage;
    }

    public String getRtStatus() {
        return rtStatus;
    }

    public void setRtCode(String rtCode) {
        this.rtCode = rtCode;
    }

    public void setRtData(T rtData) {
        this.rtData = rtData;
    }

    public void setRtMessage(String rtMessage) {
        this.rtMessage = rtMessage;
    }

    public void setRtStatus(String rtStatus) {
        this.rtStatus = rtStatus;
    }
}
