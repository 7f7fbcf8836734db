/*
 * Hands the host's authorization back as result code, data and message strings.
 */
package com.torderix.yisdk.yisdkinterface;

/**
 * 宿主完成授权后回传授权结果
 */
public interface OnYXAuthApplyCallBack {
    void needAuthCallBack(String resultCode, String resultData, String resultMessage);
}
