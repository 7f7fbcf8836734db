/*
 * Mutable event holder posted on the EventBus, carrying the new pay way as text.
 */
package com.app.shanghai.metro;

/**
 * The default pay way shown for the Tianjin account changed.
 */
public class PayStatusEvent {
    public String payWay;

    public PayStatusEvent(String payWay) {
        this.payWay = payWay;
    }
}
