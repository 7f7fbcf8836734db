/*
 * Abstract presenter base that ties BasePresenter to SuggestListView.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class SuggestListBasePresenter extends BasePresenter<SuggestListView> {
}
