/*
 * Immutable pair of a site id and a name. toString returns the name, so list adapters that call
 * toString display it directly.
 */
package abc.station;

/**
 * A station (site) of the Xiamen station picker; shown by its name.
 */
public class StationItem {
    private final String siteId;
    private final String siteName;

    public StationItem(String siteId, String siteName) {
        this.siteId = siteId;
        this.siteName = siteName;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    @Override
    public String toString() {
        return siteName;
    }
}
