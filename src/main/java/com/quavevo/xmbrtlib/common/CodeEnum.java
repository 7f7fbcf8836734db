/*
 * Describes a fixed-layout byte record of 24 fields, each with a sequence number and a byte
 * length; eALL stands for the whole record. Offsets are computed by summing the lengths of earlier
 * fields, so declaration order must match position order.
 */
package com.quavevo.xmbrtlib.common;

public enum CodeEnum {
    /**手机操作系统标识**/
    eOSType(0,1),
    /**蓝牙MAC地址**/
    eBleMac(1,6),
    /**用户识别码**/
    eUserID(2,10),
    /**用户授权码**/
    eUserAuth(3,4),
    /**银行MAC地址**/
    eBankMac(4,4),
    /**城市码**/
    eCity(5,2),
    /**行业码**/
    eIndustry(6,2),
    /**商户号**/
    eMerchantNum(7,4),
    /**商户识别码**/
    eMerchantID(8,10),
    /**券类型**/
    eCardType(9,2),
    /**券数量**/
    eCardCnt(10,2),
    /**入站标识**/
    eTransFlag(11,1),
    /**进站站点**/
    eEntSite(12,4),
    /**进站时间**/
    eEntTime(13,4),
    /**出站站点**/
    eExtSite(14,4),
    /**出站时间**/
    eExtTime(15,4),
    /**交易金额**/
    eTransMoney(16,2),
    /**当前会话累计金额**/
    eThisSum(17,4),
    /**当前会话累计次数**/
    eThisCount(18,2),
    /**保留字**/
    eRfu(19,8),
    /**银行数据校验码**/
    eMac(20,4),
    /**用户订单信息**/
    eFactor(21,8),
    /**券过期时间**/
    eExpire(22,4),
    /**APP数据校验码**/
    eAppMac(23,4),

    /**
     * Length 0 is a placeholder, because getLength computes eALL's size as the sum of all other
     * fields, which is 100 bytes.
     */
    eALL(24,0);

    private int position;
    private int length;

    CodeEnum(int position,int length) {
        this.position = position;
        this.length = length;
    }

    /**获取起始位置的下标（前面所有字段长度之和）**/
    public int getIndex(){
        int i=0;
        if (this.position!=0){
            for (CodeEnum ce : CodeEnum.values()) {
                if (ce.getPosition()==this.position){
                    break;
                }
                i+=ce.getLength();
            }
        }
        return i;
    }

    /**获取代码类指定长度**/
    public int getLength(){
        // Skips eALL inside the loop, so the sum never recurses.
        if (this.position==CodeEnum.eALL.getPosition()){
            int ln=0;
            for (CodeEnum codeEnum : CodeEnum.values()) {
                if (codeEnum.equals(CodeEnum.eALL)){
                    continue;
                }
                ln+=codeEnum.getLength();
            }
            return ln;
        }
        return this.length;
    }

    public int getPosition() {
        return position;
    }

}
