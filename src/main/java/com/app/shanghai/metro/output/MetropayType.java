/*
 * Serializable ride pay type: code, name, logos, tips text and an isOpen flag that defaults to
 * false.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class MetropayType implements Serializable {
    public String code;
    public String tipsLogo;
    public String tips;
    public String configName;
    public String logo;
    public boolean isOpen;
}
