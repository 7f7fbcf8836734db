/*
 * Serializable letter whose fields are all strings; effectTime must be parsed as a long before any
 * date formatting.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * One apology letter; effectTime is a millisecond time stamp sent as text.
 */
public class ApologyLetter implements Serializable {
    public String letterTitle;
    public String effectTime;
    public String letterContext;
    public String letterSeal;
    public String letterInvocing;
}
