/*
 * Serializable market card: picture, titles, and a button with its title, type and URL.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TMarketModel implements Serializable {
    public String imageUrl;
    public String btnTitle;
    public String textTitle;
    public String title;
    public String btnType;
    public String btnUrl;
}
