/*
 * Java-serializable order list query in which page and pageSize both default to 0.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class InterconnectwhOrderlistqueryGetReq implements Serializable {
    public  int page;

    public int pageSize;


}
