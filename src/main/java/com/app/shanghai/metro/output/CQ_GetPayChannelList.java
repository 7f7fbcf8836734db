/*
 * Serializable response that adds payList, a list of ChannelPayDetail payment channels.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class CQ_GetPayChannelList  extends BaseResponse2 implements Serializable{

    public List<ChannelPayDetail> payList;
}
