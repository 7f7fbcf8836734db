/*
 * Serializable model with no fields, so its instances carry no data.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class LineLoadModel implements Serializable {
}
