/*
 * Serializable icon entry: title, image URL, type, forward URL and a short content.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Icon implements Serializable {
    public String iconTitle;
    public String iconUrl;
    public String iconType;
    public String fowardUrl;
    public String tinyContent;
}
