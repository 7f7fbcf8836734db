package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Channel codes and status codes are zero-padded strings, for example "01" and "001".
 */
public class CQ_GetPayChannelList_payList implements Serializable{
	//01：支付宝 02：微信 03：银联 04：信用卡（银联） 05：建行 06：工行
	public String payChannel;
	//001：正常 002：停用
	public String status;
	public String contractNo;
	//支付通道优先级
	public String priority;
	
}
