/*
 * toString returns codeName, so any list or adapter that renders items through toString shows the
 * name, and a null codeName gives null.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * One news category: its code and its name, which labels the category's tab.
 */
public class InfoType implements Serializable {
    public String codeValue;
    public String codeName;

    @Override
    public String toString() {
        return codeName;
    }
}
