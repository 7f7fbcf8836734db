/*
 * Serializable reply wrapper holding only the reply's text content.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class ReplyModel implements Serializable {
    public String replyContent;
}
