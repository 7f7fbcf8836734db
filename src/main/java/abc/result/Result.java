/*
 * Immutable pair of a value and its message, both fixed at construction.
 */
package abc.result;

/**
 * 一个结果值及说明：失败时data为空串或null，message说明原因
 */
public class Result<T> {

    public final T data;

    public final String message;

    public Result(T data, String message) {
        this.data = data;
        this.message = message;
    }
}
