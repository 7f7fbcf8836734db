/*
 * Serializable pairing of a code string with its EntranceInfo.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class qCodeModel implements Serializable {
    public String qCode;
    public EntranceInfo entrance;
}
