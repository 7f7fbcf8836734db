// Stand-in for the DingTalk share SDK's message.DDWebpageMessage (not served).
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}
