package abc.router;

/**
 * Navigation of a route screen, handed to route.presenter.MainThreadDispatcher; callers use it as a
 * type only.
 */
public interface RouteRouter {
}
