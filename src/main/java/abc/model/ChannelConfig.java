/*
 * An immutable pair of two strings, set once in the constructor. Neither is checked, so either may
 * be null.
 */
package abc.model;

/**
 * The user (guid) and the channel id of the record service.
 */
public class ChannelConfig {
    private final String guid;
    private final String channel;

    public ChannelConfig(String guid, String channel) {
        this.guid = guid;
        this.channel = channel;
    }

    public String getGuid() {
        return guid;
    }

    public String getChannel() {
        return channel;
    }
}
