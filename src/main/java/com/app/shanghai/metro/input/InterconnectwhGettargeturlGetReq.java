/*
 * Java-serializable request naming the target page whose URL is wanted.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class InterconnectwhGettargeturlGetReq implements Serializable {
    //目标页面
    public String targetPage;
}
