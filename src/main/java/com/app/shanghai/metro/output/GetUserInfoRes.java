/*
 * Response wrapper holding a user profile (nickname, avatar, mobile, certification and card flags,
 * service-open flags and family account state) together with view state such as the current page,
 * QR code index and QR type. Fields are public and most also have a getter and setter; both paths
 * read and write the same field, so code may mix them. It implements Serializable, and its own
 * fields are all Strings or primitives. toString reports only part of the profile.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class GetUserInfoRes extends BaseResponse2 implements Serializable {

    public String nickname; // 用户昵称
    /**
     * hasPassword and most of the yes/no fields here are Strings, not booleans, so code has to
     * compare text values; this class does not fix which spellings are used.
     */
    public String hasPassword; // 是否设置了支付密码
    /**
     * The bean accessor pair for this field is isShowHelp() and setShowHelp, so bean-style tools
     * see the property as showHelp rather than isShowHelp.
     */
    public boolean isShowHelp;// 是否展示帮助
    public String avatar;
    public String userMobile;
    public String userCertStatus;//实名认证状态
    public String isCertBody;//是否绑定实体卡
    public String isCertBodyType;//是否绑定实体卡类型
    public String isPayDeposit;//是否可以收取购票手续费
    public String metropayType; //Metropay类型
    public String gender;
    public String level;
    public String userId;

    /**
     * Starts at 0 and has no accessors, so only direct field access reads or writes it.
     */
    public int isLvBo = 0;
    /**
     * openClickType has no accessors. currentPage and currentQrCodeIndex default to 0 and have a
     * getter and setter below.
     */
    public int openClickType;
    public int currentPage;
    public int currentQrCodeIndex;

    /**
     * The accessors for currentQrType are declared right here, before the remaining fields.
     */
    public String currentQrType;

    public void setCurrentQrType(String currentQrType) {
        this.currentQrType = currentQrType;
    }

    public String getCurrentQrType() {
        return currentQrType;
    }

    /**
     * All four isOpen flags are Strings with plain accessors below; no value is checked.
     */
    public String isOpenNingBo;
    public String isOpenSjBusAlipay;
    public String isOpenSjBusUnion;
    public String isOpenMetropay;
    /**
     * Starts at -1, not 0, so an object that was never given a value holds -1, and a check for 0
     * will not match that default state.
     */
    public int isActiveFamily = -1;// 家庭账户激活状态
    public String cardNickName;// 家庭账户昵称

    /**
     * Has no accessors and defaults to 0.
     */
    public int couponCount;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentQrCodeIndex() {
        return currentQrCodeIndex;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentQrCodeIndex(int currentQrCodeIndex) {
        this.currentQrCodeIndex = currentQrCodeIndex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCardNickName() {
        return cardNickName;
    }

    public String getGender() {
        return gender;
    }

    public String getHasPassword() {
        return hasPassword;
    }

    public int getIsActiveFamily() {
        return isActiveFamily;
    }

    public String getIsCertBody() {
        return isCertBody;
    }

    public String getIsCertBodyType() {
        return isCertBodyType;
    }

    public String getIsOpenMetropay() {
        return isOpenMetropay;
    }

    public String getIsOpenNingBo() {
        return isOpenNingBo;
    }

    public String getIsOpenSjBusAlipay() {
        return isOpenSjBusAlipay;
    }

    public String getIsOpenSjBusUnion() {
        return isOpenSjBusUnion;
    }

    public String getIsPayDeposit() {
        return isPayDeposit;
    }

    public String getLevel() {
        return level;
    }

    public String getMetropayType() {
        return metropayType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserCertStatus() {
        return userCertStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * For a boolean field, Java bean rules allow the getter to be named isShowHelp.
     */
    public boolean isShowHelp() {
        return isShowHelp;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardNickName(String cardNickName) {
        this.cardNickName = cardNickName;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setIsActiveFamily(int isActiveFamily) {
        this.isActiveFamily = isActiveFamily;
    }

    public void setIsCertBody(String isCertBody) {
        this.isCertBody = isCertBody;
    }

    public void setIsCertBodyType(String isCertBodyType) {
        this.isCertBodyType = isCertBodyType;
    }

    public void setIsOpenMetropay(String isOpenMetropay) {
        this.isOpenMetropay = isOpenMetropay;
    }

    public void setIsOpenNingBo(String isOpenNingBo) {
        this.isOpenNingBo = isOpenNingBo;
    }

    public void setIsOpenSjBusAlipay(String isOpenSjBusAlipay) {
        this.isOpenSjBusAlipay = isOpenSjBusAlipay;
    }

    public void setIsOpenSjBusUnion(String isOpenSjBusUnion) {
        this.isOpenSjBusUnion = isOpenSjBusUnion;
    }

    public void setIsPayDeposit(String isPayDeposit) {
        this.isPayDeposit = isPayDeposit;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMetropayType(String metropayType) {
        this.metropayType = metropayType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Writes the isShowHelp field even though the setter is named setShowHelp.
     */
    public void setShowHelp(boolean isShowHelp) {
        this.isShowHelp = isShowHelp;
    }

    public void setUserCertStatus(String userCertStatus) {
        this.userCertStatus = userCertStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    @Override
    public String toString() {
        // Builds a debug string from thirteen fields. userId, cardNickName, isActiveFamily,
        // isLvBo, couponCount, the view-state fields and every open flag except isOpenMetropay are
        // left out, so this output never shows them.
        return "GetUserInfoRes{" +
                "nickname='" + nickname + '\'' +
                ", hasPassword='" + hasPassword + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userCertStatus='" + userCertStatus + '\'' +
                ", gender='" + gender + '\'' +
                ", level='" + level + '\'' +
                ", isOpenMetropay='" + isOpenMetropay + '\'' +
                ", isCertBody='" + isCertBody + '\'' +
                ", metropayType='" + metropayType + '\'' +
                ", isCertBodyType='" + isCertBodyType + '\'' +
                ", isPayDeposit='" + isPayDeposit + '\'' +
                ", isShowHelp=" + isShowHelp +
                '}';
    }
}
