/*
 * Response that adds one list of MessageGroupModel entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class MessageGroupRes extends BaseResponse2{
    public List<MessageGroupModel> messageGroupList;
}
