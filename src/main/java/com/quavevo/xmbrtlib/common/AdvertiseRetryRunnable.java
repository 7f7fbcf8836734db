/*
 * Runnable that restarts advertising, when run, by calling startAdvertisingLoop on the owner
 * reached through the held AdvertiseHandler.
 */
package com.quavevo.xmbrtlib.common;

/**
 * 广播启动失败后重新开始广播循环
 */
class AdvertiseRetryRunnable implements Runnable {
    final AdvertiseHandler handler;

    AdvertiseRetryRunnable(AdvertiseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.startAdvertisingLoop();
    }
}
