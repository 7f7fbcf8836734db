/*
 * Paged query for day-ticket records, selected by account, record ID or group code.
 */
package com.app.shanghai.metro.input;

/**
 * pageNum and size both default to 0, so callers must set them within the ranges noted on those
 * fields.
 */
public class DayticketRecordlistPostReq {

    //	支交易账号构成的openId。与记录ID和团购码三者必须存在一个
    public String metroPayType;
    //	该充值记录的ID,与metroPayType和团购码三者必须存在一个

    public String recordId;
//    数值 >=1     1
    //查询第几页，从1开始
    public int pageNum;

//    数值 1- 100   10
    //每页查询条数
    public int size;

    //true:支付查询有效的票据，false：查询全部
    public boolean effective;

    //团购码,与recordId,metroPayType三者必须存在一个
    public String code;
}
