/*
 * View contract for the suggestion list screen; the presenter calls showSuggestionList only for
 * responses whose errCode is "9999".
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.base.BaseView;

public interface SuggestListView extends BaseView {
    void showSuggestionList(SuggestionListRes res);
}
