/*
 * Persistent row holding one user's key pair and its validity window, stored through DbManagerImpl
 * in a table keyed by user ID. Every field is a String, which DbManagerImpl requires because it
 * reads columns back with getString. Saving the same user ID again replaces the existing row.
 */
package com.galvovex.metro.hs.model;

import com.galvovex.metro.hs.db.annotation.Column;
import com.galvovex.metro.hs.db.annotation.Table;

/**
 * 用户密钥：私钥（Base64，内容为十六进制文本）用于二维码签名，公钥用于查询授权码。
 * endTime为本地算出的有效截至时间（秒）。
 */
@Table(name = "user_key_check")
public class UserKeyCheck {
    /**
     * The only isId column, so it becomes the table's primary key and decides which row a save
     * replaces.
     */
    @Column(isId = true, name = "user_id")
    private String user_id;      //用户ID
    @Column(name = "public_key")
    private String public_key;   //公钥
    @Column(name = "private_key")
    private String private_key;  //私钥
    /**
     * Column names match the field names exactly, and where() accepts only these annotated names.
     */
    @Column(name = "createTime")
    private String createTime;   //密钥创建时间 yyyyMMddHHmmss
    @Column(name = "validTime")
    private String validTime;    //有效天数
    @Column(name = "warnDay")
    private String warnDay;      //提前告警天数
    /**
     * Stored as text, so a query that compares it in SQL compares strings rather than numbers;
     * convert it to a number before checking it against the current time.
     */
    @Column(name = "endTime")
    private String endTime;      //有效截至时间（秒）

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getWarnDay() {
        return warnDay;
    }

    public void setWarnDay(String warnDay) {
        this.warnDay = warnDay;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
