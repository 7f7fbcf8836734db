/*
 * Code and message are fixed at construction, while data is set later and stays null until then.
 * The no-argument form means success, 200 with an empty message.
 */
package abc.model;

/**
 * Result of a record-service call: code 200 with data, or an error code with its message.
 */
public class Response2<T> {
    private final int code;
    private final String message;
    private T data;

    public Response2() {
        this(200, "");
    }

    public Response2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
