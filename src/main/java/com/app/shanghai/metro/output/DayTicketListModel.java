/*
 * Public-field holder for one day ticket list entry, with an id, several text and URL fields, and
 * a pictureJson string left unparsed here.
 */
package com.app.shanghai.metro.output;

public class DayTicketListModel  {

    public String amountsConfigId;

    public String name;

    public String depict;

    public String tips;

    public String logoUrl;

    public String code;

    public String icon;

    public String tipLogo;

    public String remark1;

    public String pictureJson;
}
