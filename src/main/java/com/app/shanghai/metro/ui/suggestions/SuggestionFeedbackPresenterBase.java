/*
 * Abstract presenter base that ties BasePresenter to SuggestionFeedbackView.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class SuggestionFeedbackPresenterBase extends BasePresenter<SuggestionFeedbackView> {
}
