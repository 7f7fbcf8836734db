/*
 * Plain key/value bean. The no-argument constructor and the setters let it be filled field by
 * field. The two-argument constructor leaves tag null, so code that splits tag on "/" must check
 * for null first.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

/**
 * Key/value item of the pickers; tag holds the "/"-separated sub items of a lost-property category.
 */
public class CodeBean implements Serializable {
    private String key;
    private String value;
    private String tag;

    public CodeBean() {
    }

    public CodeBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
