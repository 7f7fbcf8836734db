/*
 * Serializable payment option: title, description, logo, tips logo and its configId.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Payment implements Serializable {
    public String configTitle;
    public String configDesc;
    public String logo;
    public String tipsLogo;
    public String configId;
}
