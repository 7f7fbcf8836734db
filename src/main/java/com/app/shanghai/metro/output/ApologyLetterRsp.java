/*
 * Response carrying a list of ApologyLetter entries in apologyLetter.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

/**
 * 获取致歉信返回实体
 */
public class ApologyLetterRsp extends BaseResponse2 {
    public List<ApologyLetter> apologyLetter;
}
