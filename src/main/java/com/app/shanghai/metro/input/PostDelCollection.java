/*
 * Delete-collection request naming the item by its type, id and flag.
 */
package com.app.shanghai.metro.input;

public class PostDelCollection {
    public String collectType;
    public String collectId;
    public String collectFlag;
}
