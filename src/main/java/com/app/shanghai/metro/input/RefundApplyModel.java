/*
 * Serializable so screens can pass it along; amount, time and status all stay strings, so nothing
 * here parses or checks them.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * One refund application: what is refunded ("balance" or "deposit"), how much, when it was asked
 * for and how far it has got. The wallet screens also hand an unsent one to the refund screen.
 */
public class RefundApplyModel implements Serializable {
    public String refundType;
    public String refundAmount;
    public String applyTime;
    public String refundStatus;
}
