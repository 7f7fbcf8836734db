/*
 * Keeps Handlers keyed by int id in a SparseArray and drives them with empty messages: startAll
 * sends what 2 to every stored handler, while stopIds sends what 3 only to the listed ids.
 */
package download;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

class HandlerPool implements HandlerStore {
    private final SparseArray<Handler> handlers = new SparseArray<Handler>();

    @Override
    public int size() {
        return handlers.size();
    }

    @Override
    public boolean contains(int id) {
        // An id counts as present only when a non-null handler is stored for it.
        return handlers.get(id) != null;
    }

    @Override
    public void startAll() {
        // Walks by index and reads each key back, so each stored handler gets exactly one start
        // message.
        for (int i = 0; i < handlers.size(); i++) {
            int handlerId = handlers.keyAt(i);
            Handler handler = handlers.get(handlerId);
            sendStartMessage(handler);
        }
    }

    @Override
    public void stopIds(List<Integer> ids) {
        for (Integer id : ids) {
            Handler handler = handlers.get(id);
            sendStopMessage(handler);
        }
    }

    private void sendStartMessage(Handler handler) {
        handler.sendEmptyMessage(2);
    }

    private void sendStopMessage(Handler handler) {
        handler.sendEmptyMessage(3);
    }
}
