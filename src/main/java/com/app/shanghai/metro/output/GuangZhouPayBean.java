/*
 * Public-field holder for one payment option; isdefault, vieworder and signstatus are kept as
 * Strings.
 */
package com.app.shanghai.metro.output;

public class GuangZhouPayBean {

    public String isdefault;
    public String name;
    public String channel;
    public String content;
    public String vieworder;
    public String signstatus;
}
