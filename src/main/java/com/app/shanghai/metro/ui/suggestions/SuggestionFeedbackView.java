/*
 * View contract for the feedback screen, adding showError for message display.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BaseView;

public interface SuggestionFeedbackView extends BaseView {
    void showError(String msg);
}
