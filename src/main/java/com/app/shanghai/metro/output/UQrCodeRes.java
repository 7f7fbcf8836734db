/*
 * Response with many string fields, a Long accountBalance, a Boolean hideTopRightMenu and a nested
 * button structure of three levels.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class UQrCodeRes extends BaseResponse2 implements Serializable {

  public String vaildHours;
  /**
   * Boxed types, so accountBalance and hideTopRightMenu are null when absent rather than 0 or
   * false.
   */
  public Long accountBalance;
  public String stationCode1;
  public String accountToken;
  public String extendMac;
  public String processKey;
  public String serialNumber;
  public String metroUid;
  public String cardChildType;
  public String dataMac;
  public String cardType;
  public String refreshInterval;
  public String rangeMark;
  public String identification;
  public String channelMac;
  public String accountCertCode;
  public String activeTime;
  public String stationCode2;
  public String factor;
  public String channelCode;
  public String mobile;

  public String remark;

  public String rtnCode;
  public String rtnMsg;

  public String desc;

  public Boolean hideTopRightMenu;

  public QrButtonModelBean qrButtonModel;

  /**
   * Each nested class implements Serializable, so Java serialization of the outer response can
   * reach qrButtonModel, its qrCodeButtonModel and the link entries. If any level drops it,
   * serializing a response with that level filled in throws NotSerializableException.
   */
  public static class QrButtonModelBean implements Serializable {

    public String contentType;
    public String title;
    public String mention;
    public String msg;
    public QrCodeButtonModelBean qrCodeButtonModel;

    public static class QrCodeButtonModelBean implements Serializable {

      public String buttonName;
      public List<LinksBean> links;

      public static class LinksBean implements Serializable {

        public String linkType;
        public String linkUrl;
      }
    }
  }
}
