// Stand-in for mPaaS share com.alipay.mobile.common.share.ShareContent (not served): what is shared
// (title, text, content type, link, image as URL, local path or bytes, extra values). Serializable,
// as it travels in bundles and intent extras.
package com.alipay.mobile.common.share;

import java.io.Serializable;
import java.util.HashMap;

public class ShareContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String contentType;
    private String url;
    private String imgUrl;
    private String iconUrl;
    private String localImageUrl;
    private byte[] image;
    private HashMap<String, Object> extraInfo;
    private String extData;
    private String fileProviderAuthority;

    public ShareContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public HashMap<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(HashMap<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtData() {
        return extData;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    @Override
    public String toString() {
        return "ShareContent{title=" + title + ", content=" + content + ", contentType=" + contentType
                + ", url=" + url + ", imgUrl=" + imgUrl + ", iconUrl=" + iconUrl + ", localImageUrl="
                + localImageUrl + ", image=" + (image == null ? "null" : image.length + " bytes")
                + ", extraInfo=" + extraInfo + "}";
    }
}
