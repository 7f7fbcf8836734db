/*
 * Static null checks and null-safe equality whose failures throw exceptions with trimmed stack
 * traces. checkNotNull, checkNotNullParameter and throwUninitialized each build an exception and
 * pass it through sanitizeStackTrace before throwing. That method removes every frame from the top
 * down to the last one of this class, so the trace begins at the calling code. The private
 * constructor keeps the class from being instantiated.
 */
package abc.runtime;

import kotlin.UninitializedPropertyAccessException;

import java.util.Arrays;

public class Intrinsics {
    private Intrinsics() {
    }

    /**
     * Null-safe comparison: two nulls count as equal, and otherwise first.equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj != null) {
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException(message + " must not be null");
        sanitizeStackTrace(illegalStateException);
        throw illegalStateException;
    }

    public static void checkNotNullParameter(Object obj, String parameterName) {
        if (obj == null) {
            throwParameterIsNull(parameterName);
        }
    }

    private static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        sanitizeStackTrace(throwable, Intrinsics.class.getName());
        return throwable;
    }

    /**
     * Keeps only the frames after the last one whose class equals classNameToDrop. For a trace
     * [Intrinsics.checkNotNull, Caller.run, Main.main], lastIntrinsic becomes 0 and the result is
     * [Caller.run, Main.main]. If no frame matches, lastIntrinsic stays -1 and the whole trace is
     * kept.
     */
    static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
        return throwable;
    }

    public static void throwUninitialized() {
        UninitializedPropertyAccessException throwable = new UninitializedPropertyAccessException();
        sanitizeStackTrace(throwable);
        throw throwable;
    }

    private static void throwParameterIsNull(String parameterName) {
        // On JVMs that report getStackTrace itself at index 0, index 3 skips it, this method and
        // checkNotNullParameter, so the message names the method that passed the null.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: " + "method " + className + "." + methodName + ", parameter " + parameterName);
        sanitizeStackTrace(exception);
        throw exception;
    }
}
