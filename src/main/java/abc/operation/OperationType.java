/*
 * Enum with a single constant, GENCODE, whose getCode returns the string "gencode".
 */
package abc.operation;

/**
 * Operation types of the analytics events.
 */
public enum OperationType {
    GENCODE("gencode");

    private final String code;

    OperationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
