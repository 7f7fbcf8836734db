package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class SuggestionBasePresenter extends BasePresenter<SuggestionView> {
}
