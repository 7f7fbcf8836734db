/*
 * Serializable; isClick is a plain boolean, so a new picture starts out unchosen.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Selectable background picture of a day ticket; isClick marks the chosen one.
 */
public class DayTicketConfigDetaiPic implements Serializable {
    public String url;
    public boolean isClick;
}
