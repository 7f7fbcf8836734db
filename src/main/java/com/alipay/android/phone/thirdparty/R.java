package com.alipay.android.phone.thirdparty;

public final class R {

	private R() {
	}

}
