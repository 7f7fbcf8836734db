/*
 * Serializable; there is one instance per lineNo, and the toilet position is kept both as a
 * default text and as an English text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Per-line station information: level diagram pictures, lifts, toilets.
 */
public class BaseInfo implements Serializable {
    public String lineNo;
    public String statPic;
    public String elevator;
    public String toiletPosition;
    public String toiletPositionEn;
}
