/*
 * Reports single events as text pairs and batches of results as one object list.
 */
package callback;

import java.util.List;

public interface ListCallback {

    void onEvent(String event, String info);

    void onBatch(List<Object> results);
}
