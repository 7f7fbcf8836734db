/*
 * Callback set for gate data: one method per transaction kind with its bean, an int error code,
 * and a raw byte array.
 */
package com.quavevo.xmbrtlib.listener;

import com.quavevo.xmbrtlib.bean.TransactionBean;

/**
 * 闸机交易数据处理结果
 */
public interface OnDataProcessListener {
    void onBom(TransactionBean bom);

    void onEnter(TransactionBean enter);

    void onExit(TransactionBean exit);

    void onProcessError(int errorCode);

    void onSend(byte[] value);
}
