/*
 * Builds a java.lang.reflect.Proxy for a presenter's view interface, so a test can see which view
 * methods the presenter called and with what arguments. Every call not answered in the handler
 * appends its name to calls and replaces that method's entry in lastArgs. As a result, calls keeps
 * the full order including repeats, while arg sees only the latest arguments. Tests call the
 * presenter, then waitFor a method name, then read arg. waitFor and idle pump Robolectric's main
 * looper so that results posted there reach the proxy.
 */
package com.app.shanghai.metro.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * A fake of any presenter view interface for the presenter tests: every call is recorded
 * with its arguments; context() is the test application and isDestory() is false.
 */
public final class RecordingViews<V> {

    public final V view;
    public final List<String> calls = new ArrayList<>();
    /**
     * Keyed by method name only, so overloads share one entry and each call overwrites the
     * previous arguments.
     */
    private final Map<String, Object[]> lastArgs = new LinkedHashMap<>();

    private RecordingViews(Class<V> type) {
        // The handler answers the Object methods itself, so comparing or hashing the proxy neither
        // records a call nor returns null.
        view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "context":
                    return RuntimeEnvironment.getApplication();
                case "isDestory":
                    return false;
                case "hashCode":
                    // hashCode must return an int; a null from the handler would throw when
                    // unboxed.
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "RecordingView";
                default:
                    calls.add(method.getName());
                    // Calls without arguments arrive with a null args array; the empty array keeps
                    // arg from hitting null, though any index there is still out of bounds.
                    lastArgs.put(method.getName(), args == null ? new Object[0] : args);
                    // Only methods returning void or a reference type can end here, since null
                    // cannot be unboxed to a primitive.
                    return null;
            }
        }));
    }

    public static <V> RecordingViews<V> of(Class<V> type) {
        return new RecordingViews<>(type);
    }

    /** The i-th argument of the last call of the method. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String method, int i) {
        // Throws NullPointerException if the method was never called, and
        // ArrayIndexOutOfBoundsException past its argument count.
        return (T) lastArgs.get(method)[i];
    }

    /** Runs the main looper until the method has been called (at most 10 seconds). */
    public void waitFor(String method) {
        // Ten seconds of wall-clock time; each pass idles the looper once and sleeps 5 ms so
        // background threads can post back.
        long deadline = System.currentTimeMillis() + 10000;
        while (!calls.contains(method) && System.currentTimeMillis() < deadline) {
            idle(1);
        }
        // The failure message lists every recorded call, which shows what happened instead.
        assertTrue(calls.toString(), calls.contains(method));
    }

    /**
     * Each pass runs the main-looper tasks that are due, then sleeps 5 ms. An interrupt restores
     * the flag and stops early.
     */
    public static void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
