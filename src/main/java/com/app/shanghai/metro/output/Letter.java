/*
 * Serializable; every field, readStatus and sendTime included, is a string, so the read state and
 * the time have to be parsed by whoever uses them.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * One letter of the message centre: its batch number, title, text, send time
 * ("yyyy-MM-dd HH:mm:ss") and readStatus ("1" once read).
 */
public class Letter implements Serializable {
    public String batchNo;
    public String title;
    public String content;
    public String sendTime;
    public String readStatus;
}
