/*
 * Serializable name and value pair, both kept as strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class commonKeyValue implements Serializable {
    public String name;
    public String value;
}
