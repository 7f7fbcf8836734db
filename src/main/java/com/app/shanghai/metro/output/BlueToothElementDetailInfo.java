/*
 * Serializable flat record in which each element code has its own string field, so a new code
 * needs a new field; openway is carried alongside.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Descriptions collected per element code (WC, TR, EX, WA, ES, ST, TXT, ESST) for one side.
 */
public class BlueToothElementDetailInfo implements Serializable {
    public String WC;
    public String TR;
    public String EX;
    public String WA;
    public String ES;
    public String ST;
    public String TXT;
    public String ESST;
    public String openway;
}
