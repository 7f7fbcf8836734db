/*
 * Cached authorization for one user, mapped to the user_authorization table with user_id as the
 * key. The server fills qrCode, createTime, codeNumber, warnDay, warnNumber and warrantValidtime.
 * QrCodeUtil derives endTime and endNumber locally and lowers both counters by one each time it
 * generates a code. Every value is a string and is parsed when read, so a null or non-numeric
 * value throws.
 */
package com.galvovex.metro.hs.model;

import com.galvovex.metro.hs.db.annotation.Column;
import com.galvovex.metro.hs.db.annotation.Table;

/**
 * 用户二维码数据
 */
@Table(name = "user_authorization")
public class UserAuthorization {
    @Column(isId = true, name = "user_id")
    private String  user_id   ; //用户ID
    @Column(name = "qrCode")
    private String  qrCode    ; //授权码二维码
    /**
     * Epoch seconds: createTime plus (warrantValidtime minus warnDay) days, e.g. 1000 + (7 − 2) ×
     * 86400 = 433000.
     */
    @Column(name = "endTime")
    private String  endTime   ; //离线有效截至时间
    /**
     * Offline generation continues until this reaches zero.
     */
    @Column(name = "codeNumber")
    private String  codeNumber; //离线有效截至次数
    @Column(name = "createTime")
    private String  createTime; //授权二维码创建时间
    @Column(name = "warnDay")
    private String  warnDay   ; //告警有效截至天数
    @Column(name = "warnNumber")
    private String  warnNumber; //告警有效截至次数
    @Column(name = "warrantValidtime")
    private String  warrantValidtime;//授权有效时长
    /**
     * Set to codeNumber minus warnNumber at download, e.g. 10 − 3 = 7. Online generation fetches a
     * new authorization once this reaches zero.
     */
    @Column(name = "endNumber")
    private String endNumber;

    public String getCodeNumber() {
        return codeNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWarnDay() {
        return warnDay;
    }

    public String getWarnNumber() {
        return warnNumber;
    }

    public String getWarrantValidtime() {
        return warrantValidtime;
    }

    public void setCodeNumber(String codeNumber) {
        this.codeNumber = codeNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWarnDay(String warnDay) {
        this.warnDay = warnDay;
    }

    public void setWarnNumber(String warnNumber) {
        this.warnNumber = warnNumber;
    }

    public void setWarrantValidtime(String warrantValidtime) {
        this.warrantValidtime = warrantValidtime;
    }
}
