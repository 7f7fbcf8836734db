/*
 * Example: codes A, B and C in that order are sent as "A,B,C".
 */
package com.app.shanghai.metro.output;

/**
 * Request of metropay.saveTravelTypeOrder: the ride pay type codes in charging order, joined by
 * commas.
 */
public class MetropaySavetraveltypeorderPostReq {
    public String travelTypeCodeList;
}
