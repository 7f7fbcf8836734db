/*
 * A single string field carries every batch number at once.
 */
package com.app.shanghai.metro.input;

/**
 * Reports letters as read: their batch numbers, joined with commas.
 */
public class MessageSyncreadbatchnoGetReq {
    public String batchNo;
}
