// Stand-in for mPaaS push com.alipay.pushsdk.data.MPPushMsg (not served): one push message, read from
// the message data as a JSON object whose keys are the getter names (title, content, url, iconUrl,
// imageUrl, params, pushStyle). Serializable, as it travels in intent extras.
package com.alipay.pushsdk.data;

import org.json.JSONObject;

import java.io.Serializable;

public class MPPushMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String msgKey;
    private String title;
    private String content;
    private String url;
    private String iconUrl;
    private String imageUrl;
    private String params;
    private int pushStyle;

    /**
     * Unparsable or empty data gives a message with only its key set.
     */
    public static MPPushMsg create(String msgData, String msgKey) {
        MPPushMsg msg = new MPPushMsg();
        msg.msgKey = msgKey;
        if (msgData != null && msgData.length() > 0) {
            try {
                JSONObject json = new JSONObject(msgData);
                msg.title = json.optString("title", null);
                msg.content = json.optString("content", null);
                msg.url = json.optString("url", null);
                msg.iconUrl = json.optString("iconUrl", null);
                msg.imageUrl = json.optString("imageUrl", null);
                msg.params = json.optString("params", null);
                msg.pushStyle = json.optInt("pushStyle", 0);
            } catch (Exception ignored) {
            }
        }
        return msg;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParams() {
        return params;
    }

    public int getPushStyle() {
        return pushStyle;
    }
}
