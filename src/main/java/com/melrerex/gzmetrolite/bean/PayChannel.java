/*
 * Holds one payment channel entry, every field a string with a matching getter and setter and no
 * validation.
 */
package com.melrerex.gzmetrolite.bean;

public class PayChannel {
	private String channel;//渠道
	private String content;
	/**
	 * isdefault, signstatus and vieworder stay text, so callers must compare or parse them;
	 * ordering by vieworder as strings, for example, puts "10" before "9".
	 */
	private String isdefault;
	private String name;
	private String signstatus;
	/**
	 * unsigntime is stored as given; no date format is parsed or checked here.
	 */
	private String unsigntime;
	private String vieworder;
	public String getChannel() {
		return channel;
	}
	public String getContent() {
		return content;
	}
	public String getIsdefault() {
		return isdefault;
	}
	public String getName() {
		return name;
	}
	public String getSignstatus() {
		return signstatus;
	}
	public String getUnsigntime() {
		return unsigntime;
	}
	public String getVieworder() {
		return vieworder;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSignstatus(String signstatus) {
		this.signstatus = signstatus;
	}
	public void setUnsigntime(String unsigntime) {
		this.unsigntime = unsigntime;
	}
	public void setVieworder(String vieworder) {
		this.vieworder = vieworder;
	}

}
