/*
 * Response that adds list, a list of ChannelPayDetail entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class ChannelPayRsp extends BaseResponse2 {
    public List<ChannelPayDetail> list;
}
