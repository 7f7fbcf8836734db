/*
 * View contract for the suggestion detail screen; showSuggestionDetail receives only responses
 * whose errCode is "9999".
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.output.SuggestionRes;
import com.app.shanghai.metro.base.BaseView;

public interface SuggestionDetailView extends BaseView {
    void showSuggestionDetail(SuggestionRes res);
}
