/*
 * Enum of two directions carrying the integer values 7 and 8, with a reverse lookup from an
 * integer.
 */
package abc.model;

public enum TransitDirection {
    进站(7), 出站(8);

    private int value;

    TransitDirection(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value other than 7 or 8, so callers must handle a missing direction.
     */
    public static TransitDirection fromInt(int val) {
        TransitDirection[] array = TransitDirection.values();
        int length = array.length;

        int i;
        for (i = 0; i < length; ++i) {
            TransitDirection direction = array[i];
            if (direction.getValue() == val) {
                return direction;
            }
        }

        return null;
    }
}
