/*
 * Fluent holder of a POST's url, text body, media type and id. Subclasses set url, and build hands
 * this builder to RequestCall, which reads the values through the getters.
 */
package abc.builder;

import abc.request.RequestCall;

import okhttp3.MediaType;

/**
 * Builds a POST of a text body (JSON by default) to the url; build() gives the call to execute.
 */
public abstract class PostJsonBuilder {

    private static final MediaType DEFAULT_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected String url;
    private String content = "";
    private MediaType mediaType = DEFAULT_TYPE;
    private int id;

    public PostJsonBuilder mediaType(MediaType mediaType) {
        // Null restores the JSON default instead of leaving the request with no type.
        this.mediaType = mediaType == null ? DEFAULT_TYPE : mediaType;
        return this;
    }

    public PostJsonBuilder content(String content) {
        // Null becomes an empty body, so getContent never returns null.
        this.content = content == null ? "" : content;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Id handed to every callback of this request, so one callback can tell requests apart.
     */
    public int getId() {
        return id;
    }
}
