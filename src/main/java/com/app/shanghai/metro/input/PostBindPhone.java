/*
 * A plain holder of five public strings, each null until the caller sets it, with nothing in the
 * class checking them.
 */
package com.app.shanghai.metro.input;

/**
 * Binds the third-party account of an unfinished quick login (loginKey, loginSource) to a phone:
 * mobile with its country code area and the SMS verifyCode sent for binding.
 */
public class PostBindPhone {
    public String area;
    public String mobile;
    public String verifyCode;
    public String loginKey;
    public String loginSource;
}
