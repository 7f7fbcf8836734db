package com.belnovik.subwaycode.sdk.common.service;

/**
 * 这个类是指SDK各个服务
 */
public interface SdkService {

}
