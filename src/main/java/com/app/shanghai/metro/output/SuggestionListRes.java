/*
 * Paged response wrapper: a SuggestionListModel list with total and totalPage counts and a string
 * userNoViewNum.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class SuggestionListRes extends BaseResponse2 {

    public String userNoViewNum;
    public List<SuggestionListModel> suggestionList;

    public Integer total;
    public Integer totalPage;
}
