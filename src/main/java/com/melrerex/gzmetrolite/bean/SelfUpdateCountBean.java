/*
 * Immutable record of one self-service exit: month, day and timestamp, all fixed at construction.
 */
package com.melrerex.gzmetrolite.bean;

/**
 * 一次自助出站记录：月（1~12）、日和时间戳
 */
public class SelfUpdateCountBean {

    private int month;
    private int day;
    private long time;

    public SelfUpdateCountBean(int month, int day, long time) {
        this.month = month;
        this.day = day;
        this.time = time;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public long getTime() {
        return time;
    }
}
