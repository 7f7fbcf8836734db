/*
 * Adds a url setter that returns the builder itself, so the inherited post-body setters chain
 * after it.
 */
package abc.builder;

/**
 * The builder HttpClientManager.newBuilder() hands out: set the url, then the post body.
 */
public class RequestBuilder extends PostJsonBuilder {

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }
}
