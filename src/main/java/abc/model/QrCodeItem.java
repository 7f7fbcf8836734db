/*
 * An immutable code and its expiry. timeInvalid is a boxed Long that may be null, so unboxing it
 * without a check throws NullPointerException.
 */
package abc.model;

/**
 * A ride code to show and the time (epoch seconds, server clock) until which it is valid.
 */
public class QrCodeItem {
    private final String content;
    private final Long timeInvalid;

    public QrCodeItem(String content, Long timeInvalid) {
        this.content = content;
        this.timeInvalid = timeInvalid;
    }

    public String getContent() {
        return content;
    }

    public Long getTimeInvalid() {
        return timeInvalid;
    }
}
