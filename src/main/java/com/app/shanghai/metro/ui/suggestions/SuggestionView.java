package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SuggestionKindListRes;

public interface SuggestionView extends BaseView {
	void showKindList(SuggestionKindListRes suggestionKindListRes);

	void showMessage(String url);

	void showFilteredKinds(SuggestionKindListRes suggestionKindListRes);

	void showRedPoint(String userNoViewNum);

}
