/*
 * Abstract presenter base that ties BasePresenter to SuggestionDetailView.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class SuggestionDetailBasePresenter extends BasePresenter<SuggestionDetailView> {
}
