/*
 * Gives a bridge method access to its page: the hosting Activity, the EventDispatcher that keeps
 * H5 callback ids per event, and the native HeaderBar.
 */
package com.torderix.unicomsdk.jsbridge;

import android.app.Activity;

import com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity;

import java.util.function.Consumer;

/**
 * 桥接方法的运行环境：所在的页面、页面事件分发和标题栏
 */
public interface JsBridgeContext {

    /**
     * 页面事件：H5登记某事件的回调号，事件发生时原生以该回调号应答
     */
    interface EventDispatcher {
        void dispatch(String event, String callbackId);

        void clearEvent(String event);
    }

    /**
     * 原生标题栏
     */
    interface HeaderBar {
        /**
         * @param show        是否显示
         * @param index       按钮位置，0为右侧第一个
         * @param textOrImage 按钮文字或图片地址
         * @param params      点击时回传给H5的参数
         */
        void setHeaderButton(boolean show, int index, String textOrImage, String params);

        void setTitle(String title, String subTitle, boolean loading, String extra);
    }

    /**
     * May return any Activity; runWithActivity narrows it to the hybrid one.
     */
    Activity getActivity();

    EventDispatcher getEventDispatcher();

    HeaderBar getHeaderBar();

    /**
     * 所在页面是BwtYXHybirdActivity时执行action，否则执行otherwise
     */
    default void runWithActivity(JsBridgeContext context, Consumer<BwtYXHybirdActivity> action, Runnable otherwise) {
        // Uses the context argument, not this; a null context, a null Activity or any other
        // Activity type all run otherwise.
        Activity activity = context == null ? null : context.getActivity();
        if (activity instanceof BwtYXHybirdActivity) {
            // action receives the same Activity, already typed as BwtYXHybirdActivity.
            action.accept((BwtYXHybirdActivity) activity);
        } else {
            otherwise.run();
        }
    }
}
