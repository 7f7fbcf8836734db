/*
 * Serializable account balance and pledge amount, both kept as strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class MetroPayAccountInfo implements Serializable {
    public String accountBalance;
    public String pledgeAmount;
}
