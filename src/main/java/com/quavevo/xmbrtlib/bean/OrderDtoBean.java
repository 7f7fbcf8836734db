/*
 * A serializable carrier for a make-up fare order request. The outer bean holds ticketSign,
 * transFlag and sign, plus the nested OrderDTOBean with the trip details. Every value is a String
 * with a plain getter and setter, so formats for times, fees and addresses are whatever the caller
 * writes. Nothing here computes, checks or orders anything; callers fill the fields, and whatever
 * reads the bean does so through these accessors.
 */
package com.quavevo.xmbrtlib.bean;

import java.io.Serializable;

/**
 * 补票订单请求：订单明细orderDTO及其签名
 */
public class OrderDtoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * None of the top-level values is derived from another here, so the caller must set each one
     * that is needed.
     */
    private String ticketSign;
    private String transFlag;
    private String sign;
    /**
     * Held by reference, so changes made to the instance after setOrderDTO show up through
     * getOrderDTO.
     */
    private OrderDTOBean orderDTO;

    public String getTicketSign() {
        return ticketSign;
    }

    public void setTicketSign(String ticketSign) {
        this.ticketSign = ticketSign;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public OrderDTOBean getOrderDTO() {
        return orderDTO;
    }

    public void setOrderDTO(OrderDTOBean orderDTO) {
        this.orderDTO = orderDTO;
    }

    /**
     * 订单明细，签名覆盖其全部字段（serialVersionUID除外）
     */
    public static class OrderDTOBean implements Serializable {

        /**
         * The nested class has its own serialVersionUID because it is serialized as a separate
         * class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Every field starts as null and stays null until its setter runs; no defaults are filled
         * here.
         */
        private String userId;
        private String area;
        private String industry;
        private String enterSite;
        /**
         * enterTime and exitTime are plain Strings, so their format and time zone are whatever the
         * caller writes.
         */
        private String enterTime;
        private String exitSite;
        private String exitTime;
        /**
         * thisFee and thisSum are Strings as well; no parsing, arithmetic or check between them
         * happens in this class.
         */
        private String thisFee;
        private String consumptionNum;
        private String qrcodeNum;
        /**
         * Stored as given, with no length or hex check.
         */
        private String bluetoothAddr;
        /**
         * Only stored here; this bean neither computes nor verifies any signature.
         */
        private String consumptionSign;
        /**
         * Separate from the outer bean's transFlag, so setting one does not change the other.
         */
        private String transFlag;
        private String userToken;
        private String makeUpFlag;
        private String thisSum;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getEnterSite() {
            return enterSite;
        }

        public void setEnterSite(String enterSite) {
            this.enterSite = enterSite;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }

        public String getExitSite() {
            return exitSite;
        }

        public void setExitSite(String exitSite) {
            this.exitSite = exitSite;
        }

        public String getExitTime() {
            return exitTime;
        }

        public void setExitTime(String exitTime) {
            this.exitTime = exitTime;
        }

        public String getThisFee() {
            return thisFee;
        }

        public void setThisFee(String thisFee) {
            this.thisFee = thisFee;
        }

        public String getConsumptionNum() {
            return consumptionNum;
        }

        public void setConsumptionNum(String consumptionNum) {
            this.consumptionNum = consumptionNum;
        }

        public String getQrcodeNum() {
            return qrcodeNum;
        }

        public void setQrcodeNum(String qrcodeNum) {
            this.qrcodeNum = qrcodeNum;
        }

        public String getBluetoothAddr() {
            return bluetoothAddr;
        }

        public void setBluetoothAddr(String bluetoothAddr) {
            this.bluetoothAddr = bluetoothAddr;
        }

        public String getConsumptionSign() {
            return consumptionSign;
        }

        public void setConsumptionSign(String consumptionSign) {
            this.consumptionSign = consumptionSign;
        }

        public String getTransFlag() {
            return transFlag;
        }

        public void setTransFlag(String transFlag) {
            this.transFlag = transFlag;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getMakeUpFlag() {
            return makeUpFlag;
        }

        public void setMakeUpFlag(String makeUpFlag) {
            this.makeUpFlag = makeUpFlag;
        }

        public String getThisSum() {
            return thisSum;
        }

        public void setThisSum(String thisSum) {
            this.thisSum = thisSum;
        }
    }
}
