/*
 * Response holding certBodyTyepList, a list of CertBodyType options, and declaring an explicit
 * empty constructor.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class CertBodyTypeRes extends BaseResponse2{

	public List<CertBodyType> certBodyTyepList;
	public CertBodyTypeRes(){}
}
