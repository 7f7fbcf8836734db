/*
 * Static hook whose onFinally only writes a debug log line marking the end of a request.
 */
package abc.support;

import com.torderix.sdk.core.util.LogUtils;

/**
 * Hook run when a request of the ride-code SDK has ended, after its outcome was delivered.
 */
public final class ResponseMapper {

    private ResponseMapper() {
    }

    public static void onFinally() {
        LogUtils.debug("-->request finished");
    }
}
