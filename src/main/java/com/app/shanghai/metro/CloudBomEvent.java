/*
 * Mutable event holder whose fields are assigned after construction and default to 0.
 */
package com.app.shanghai.metro;

/**
 * State of the cloud ticket office: type 1 is entry, enabled 1 means the gate can be used, and
 * seconds is the time left.
 */
public class CloudBomEvent {
    public int type;
    public int enabled;
    public int seconds;
}
