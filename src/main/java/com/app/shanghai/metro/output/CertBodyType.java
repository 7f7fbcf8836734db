/*
 * One selectable certification option with ID, name, description, code, logo and tips, all stored
 * as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class CertBodyType extends BaseResponse2{
	public String configId;
	public String configName;
	public String configDesc;
	public String code;//实时修改code代码，传回进行多认证识别
	public String logo;//384*384
	public String tips;
}
