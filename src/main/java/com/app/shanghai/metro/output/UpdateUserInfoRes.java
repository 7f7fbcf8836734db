/*
 * Response type adding no fields of its own to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class UpdateUserInfoRes extends BaseResponse2 {

}
