package com.app.shanghai.metro;

/**
 * A payment went through, so bill lists reload.
 */
public class PaySuccessEvent {
}
