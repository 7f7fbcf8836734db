/*
 * Abstract presenter base tied to RouteView rather than RecommendRouteView; it adds no members.
 */
package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class RecommendRouteDetailBasePresenter extends BasePresenter<RouteView> {

}
