/*
 * Package-private registry of the running download handlers, keyed by int task id.
 */
package download;

import java.util.List;

/**
 * Keeps the handlers of the running downloads by task id.
 */
interface HandlerStore {
    int size();

    boolean contains(int id);

    void startAll();

    void stopIds(List<Integer> ids);
}
