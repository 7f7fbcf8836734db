/*
 * Serializable news item with a picture, title texts, URL, short content and its infoId.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TInfo implements Serializable {
    public String imageUrl;
    public String titleContent;
    public String tinyTitle;
    public String infoTitle;
    public String infoUrl;
    public String tinyContent;
    public String infoId;
}
