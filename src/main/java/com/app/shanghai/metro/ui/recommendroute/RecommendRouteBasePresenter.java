/*
 * Abstract presenter base tied to RecommendRouteView; it declares no members of its own.
 */
package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class RecommendRouteBasePresenter extends BasePresenter<RecommendRouteView> {

}
