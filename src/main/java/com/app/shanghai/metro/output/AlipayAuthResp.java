/*
 * Response whose added field, aliUid, carries a single string identifier.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class AlipayAuthResp extends BaseResponse2 {
	public String aliUid;
}
