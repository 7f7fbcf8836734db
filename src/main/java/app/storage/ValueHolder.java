/*
 * Process-wide holder for seven independent string slots, each backed by a static StringBuffer
 * that lives as long as the class. Every accessor is static and synchronized on the class, so a
 * reader never sees a value halfway through replacement.
 */
package app.storage;

public class ValueHolder {
    /**
     * The buffers are final, so each setter clears one buffer and refills it in place; before any
     * set, a getter returns "".
     */
    private final static StringBuffer firstValue = new StringBuffer();
    private final static StringBuffer secondValue = new StringBuffer();
    private final static StringBuffer thirdValue = new StringBuffer();
    private final static StringBuffer fourthValue = new StringBuffer();
    private final static StringBuffer fifthValue = new StringBuffer();
    private final static StringBuffer sixthValue = new StringBuffer();
    private final static StringBuffer seventhValue = new StringBuffer();

    public static synchronized String getFirstValue() {
        // toString returns a new String, so later sets do not change a value already returned.
        return firstValue.toString();
    }

    public static synchronized void setFirstValue(String firstValue) {
        // Clearing and appending run under the same lock as the getters, which keeps the swap
        // atomic for other accessors.
        ValueHolder.firstValue.delete(0, ValueHolder.firstValue.length());
        // StringBuffer.append(String) adds the text "null" for a null argument, so
        // setFirstValue(null) makes getFirstValue return "null".
        ValueHolder.firstValue.append(firstValue);
    }

    public static synchronized String getSecondValue() {
        return secondValue.toString();
    }

    public static synchronized void setSecondValue(String secondValue) {
        ValueHolder.secondValue.delete(0, ValueHolder.secondValue.length());
        ValueHolder.secondValue.append(secondValue);
    }

    public static synchronized String getThirdValue() {
        return thirdValue.toString();
    }

    public static synchronized void setThirdValue(String thirdValue) {
        ValueHolder.thirdValue.delete(0, ValueHolder.thirdValue.length());
        ValueHolder.thirdValue.append(thirdValue);
    }

    public static synchronized String getFourthValue() {
        return fourthValue.toString();
    }

    public static synchronized void setFourthValue(String fourthValue) {
        ValueHolder.fourthValue.delete(0, ValueHolder.fourthValue.length());
        ValueHolder.fourthValue.append(fourthValue);
    }

    public static synchronized String getFifthValue() {
        return fifthValue.toString();
    }

    public static synchronized void setFifthValue(String fifthValue) {
        ValueHolder.fifthValue.delete(0, ValueHolder.fifthValue.length());
        ValueHolder.fifthValue.append(fifthValue);
    }

    public static synchronized String getSixthValue() {
        return sixthValue.toString();
    }

    public static synchronized void setSixthValue(String sixthValue) {
        ValueHolder.sixthValue.delete(0, ValueHolder.sixthValue.length());
        ValueHolder.sixthValue.append(sixthValue);
    }

    public static synchronized String getSeventhValue() {
        return seventhValue.toString();
    }

    public static synchronized void setSeventhValue(String seventhValue) {
        // Follows the same clear-then-append steps and null rule as the other six setters.
        ValueHolder.seventhValue.delete(0, ValueHolder.seventhValue.length());
        ValueHolder.seventhValue.append(seventhValue);
    }
}
