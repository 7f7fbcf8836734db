// Stand-in for the DingTalk share SDK's message.DDZhiFuBaoMesseage (not served): an Alipay link.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDZhiFuBaoMesseage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}
