/*
 * Response wrapper for one suggestion: contact name and mobile, kind id and name, content, date,
 * id, a navigation title, image id strings and ReplyModel replies.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class SuggestionRes extends BaseResponse2 {
    public String contactName;
    public String contactMobile;
    public String kindId;
    public String kindName;
    public String suggestionContent;
    public String suggestionDate;
    public String suggestionId;
    public String navTitle;

    public List<String> imgIdList;

    public List<ReplyModel> replyList;
}
