/*
 * Serializable ride pay type with a status code and label, tips and logo, and a credit
 * authorisation link.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TravelTypeModel implements Serializable {
    public String code;
    public String statusLabel;
    public String configName;
    public String statusCode;
    public String tipsLogo;
    public String tips;
    public String creditAuthLink;
}
