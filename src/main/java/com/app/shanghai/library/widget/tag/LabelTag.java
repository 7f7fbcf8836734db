/*
 * Value holder: the constructors set the three strings, and no method changes them afterwards.
 * equals and hashCode both use all three fields and allow null, so equal tags behave as one key in
 * hash sets and maps.
 */
package com.app.shanghai.library.widget.tag;

import java.io.Serializable;

/**
 * One tag of a TagListView: the title it shows and the content it stands for (for a place tag,
 * its "longitude,latitude"), with an optional id. Two tags with the same id, title and content
 * are equal.
 */
public class LabelTag implements Serializable {

    private String id;
    private String title;
    private String content;

    public LabelTag(String title, String content) {
        // Leaves id null; such a tag equals only tags whose id is also null.
        this(null, title, content);
    }

    public LabelTag(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LabelTag)) {
            return false;
        }
        LabelTag other = (LabelTag) o;
        return same(id, other.id) && same(title, other.title) && same(content, other.content);
    }

    private static boolean same(Object a, Object b) {
        // Null-safe comparison: two nulls are equal, and null against a value is not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 and each step multiplies by 31, using the same fields as equals,
        // so equal tags hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
