/*
 * Serializable response carrying a single type string for the opening direction.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class OpeningDirectionResp implements Serializable {
    public String type;
}
