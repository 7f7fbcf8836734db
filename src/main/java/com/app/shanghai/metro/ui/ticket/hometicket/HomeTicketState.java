/*
 * Lists the states a family ticket's QR code can be in. Each constant pairs the wire value,
 * compared against server data, with a Chinese display label; CLOSE and CLOSED share the label 关闭.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

/**
 * 状态
 */
public enum HomeTicketState {
  OPEN("OPEN", "已开通"),
  CLOSE("CLOSE", "关闭"),
  CLOSED("CLOSED", "关闭"),
  CLOSEFAIL("CLOSEFAIL", "关闭失败"),
  INACTIVE("INACTIVE", "未开通");
  /**
   * Enum constants are process-wide singletons, so the setters below change the value for every
   * caller. Static fields elsewhere copy getState() only once, when their class loads.
   */
  private String state;
  private String configName;

  HomeTicketState(String state, String configName) {
    this.state = state;
    this.configName = configName;
  }

  public String getConfigName() {
    return configName;
  }

  public String getState() {
    return state;
  }

  public void setConfigName(String configName) {
    this.configName = configName;
  }

  public void setState(String state) {
    this.state = state;
  }
}
