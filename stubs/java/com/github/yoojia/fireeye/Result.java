// Stand-in for FireEye's test result (com.github.yoojia.fireeye.Result; not served).
package com.github.yoojia.fireeye;

public class Result {

    public final boolean passed;
    public final String message;

    public Result(boolean passed, String message) {
        this.passed = passed;
        this.message = message;
    }
}
