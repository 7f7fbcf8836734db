/*
 * Serializable advertisement entry that mixes server fields, stored mostly as strings, with
 * localImagePath, which the app fills itself. Numeric settings such as displayNumber and type are
 * ints, while codes such as bizType and displayType stay strings, so comparisons against the codes
 * in the field comments must use string equality.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * banner广告响应实体类
 */
public class BannerAd implements Serializable {
    public String bizType;// 01-启屏 02-Home页 03-快捷 04-我的
    public String clickType; //广告类型: 1:外部链接,2:公司内部,3:活动
    public String clickUrl; //点击跳转
    public String creativeId;
    public String positionId;
    public String configId;
    public String imageUrl;
    public String videoImage;
    public String adsId;
    public String title;
    public String is_popup;
    public String tinyTitle;
    public String tinyContent;
    public String spotId;
    public String redirectParam; //跳转参数
    public String buryingPoint; //埋点
    public int displayNumber; //展示全数
    public int type; //图片和视频的展示类型 0:图片，1:视频
    public BuryingPointModel buryingPointModel;
    public String localImagePath;// 本地地址,这个不是响应里的数据
    public String schemaRedirectParam;
    public String displayType; //展示类型1-当天多次，2-终身多次 3-当天单次，4-终身单次
    public String showPosition; // 12-banner广告
    public String displayRule;
    public String showType;
   public String invalidTime;
   public String effectTime;
}
