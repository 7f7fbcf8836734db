package app.io;

import java.util.ArrayDeque;
import java.util.Queue;

final class Util {
    private Util() {
    }

    /**
     * An empty queue with room for size elements before it grows.
     */
    static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<T>(size);
    }
}
