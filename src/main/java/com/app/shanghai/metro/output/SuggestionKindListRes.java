/*
 * Response wrapper holding the list of SuggestionKindModel entries returned in suggestionKindList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class SuggestionKindListRes extends BaseResponse2 {
    public List<SuggestionKindModel> suggestionKindList;
}
