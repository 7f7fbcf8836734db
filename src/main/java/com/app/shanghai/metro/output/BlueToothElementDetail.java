/*
 * One element entry: its element code, a description and a local text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class BlueToothElementDetail implements Serializable {
    public String element;
    public String desc;
    public String local;
}
