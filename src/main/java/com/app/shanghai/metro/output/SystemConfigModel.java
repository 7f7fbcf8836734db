/*
 * Serializable config entry: a status string and its description.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class SystemConfigModel implements Serializable {
    public String configStatus;
    public String configDesc;
}
