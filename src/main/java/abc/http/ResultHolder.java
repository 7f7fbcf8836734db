/*
 * Serializable holder of two independent string values with plain getters and setters; both start
 * as null.
 */
package abc.http;

import java.io.Serializable;

public class ResultHolder implements Serializable {
    private String firstValue;
    private String secondValue;

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String value) {
        firstValue = value;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String value) {
        secondValue = value;
    }
}
