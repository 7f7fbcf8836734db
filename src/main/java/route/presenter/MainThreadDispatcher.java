/*
 * The constructor creates a main-looper Handler and drops it, so the class holds no state and
 * offers no other methods.
 */
package route.presenter;

import abc.repository.RouteRepository;
import abc.router.RouteRouter;
import abc.view.RouteView;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {

    public MainThreadDispatcher(RouteView routeView, RouteRepository repository, RouteRouter router) {
        // 参数未被保存，仅创建一个主线程 Handler
        new Handler(Looper.getMainLooper());
    }
}
