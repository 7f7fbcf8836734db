package com.quavevo.xmbrtlib.exception;

/**
 * 二维码异常类型
 */
public enum XMBRTQRCodeExceptionType {
    /**
     * 二维码生成失败（字段长度错误、MAC计算失败、编码失败）
     */
    CREATE_ERROR
}
