/*
 * Serializable list entry with an id, a name and its count kept as text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class LostFindMainItem implements Serializable {
    public String count;
    public String name;
    public String id;
}
